package util;

import android.content.Context;
import android.text.TextUtils;

import utils.NetworkChecker;

// A user with a paid account, a user's or a reviewer's, sees no ads.
public final class AdGate {

    public static boolean isAdFree(Context context) {
        return TextUtils.equals(NetworkChecker.getPreference(context, "User"), "YES")
                || TextUtils.equals(NetworkChecker.getPreference(context, "Reviewer"), "YES");
    }
}
