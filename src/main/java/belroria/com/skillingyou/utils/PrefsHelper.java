package belroria.com.skillingyou.utils;

import android.content.Context;
import android.content.SharedPreferences;

import belroria.com.skillingyou.sharedata.Sharedata;

/**
 * Reads and writes the app's preference file, Sharedata.MyPREFERENCES ("skillingyou"), so values
 * stored here and values stored directly with getSharedPreferences("skillingyou") are the same.
 * Each value keeps the type it was saved with.
 */
public class PrefsHelper {

    SharedPreferences sharedPreferences;

    public PrefsHelper(Context context) {
        sharedPreferences = context.getSharedPreferences(Sharedata.MyPREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Stores Boolean, Integer, Long and Float values as such and anything else as its text. A null
     * value removes the key.
     */
    public void savePref(String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * Returns the stored value, or null when the key is absent. The type follows the caller's
     * use (a cast, or a String parameter). The bound keeps String.valueOf(getPref(key)) on
     * String.valueOf(Object).
     */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<?>> T getPref(String key) {
        return (T) sharedPreferences.getAll().get(key);
    }

    /**
     * Returns defValue when the key is absent.
     */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<?>> T getPref(String key, T defValue) {
        if (!sharedPreferences.contains(key)) {
            return defValue;
        }
        return (T) sharedPreferences.getAll().get(key);
    }
}
