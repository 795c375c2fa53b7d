package helpers;

import android.app.Fragment;
import android.os.Bundle;

// Hands a content fragment the name of the string array it shows.
public final class FragmentArgs {

    public static void setSectionArgument(String key, String value, Fragment fragment) {
        Bundle args = new Bundle();
        args.putString(key, value);
        fragment.setArguments(args);
    }
}
