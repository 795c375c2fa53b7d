package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

/**
 * Network state, the string preferences in the "InformationForm" file, and the folder the audio
 * files are downloaded to.
 */
public class NetworkChecker {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // An unset preference reads "".
    public static String getPreference(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void setPref(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    // Ends with a separator, so a file name can be appended.
    public static String getStoragePath(Context context) {
        File dir = new File(context.getFilesDir(), "audio");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("InformationForm", Context.MODE_PRIVATE);
    }
}
