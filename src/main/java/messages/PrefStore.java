package messages;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * The account store: the saved credentials and keys, kept in one preferences file so that every
 * screen that makes a store sees the same values. Byte arrays are kept as Base64 text.
 */
public final class PrefStore {

    public final SharedPreferences preferences;

    public PrefStore(Context context, int mode) {
        this.preferences = context.getSharedPreferences("IdStore", mode);
    }

    // null when unset
    public String getValue(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public byte[] getBytes(String key) {
        String value = preferences.getString(key, null);
        return value == null ? null : Base64.decode(value, Base64.NO_WRAP);
    }

    public void writeBytes(String key, byte[] value) {
        putString(key, value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
