/*
 * Static put and get helpers over one private SharedPreferences file, so callers pass only a
 * context, a key and a value. Each put opens its own editor and commits synchronously. Each get
 * returns the stored value, or the given default when the key is absent.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

    /**
     * Every helper reads and writes this single file, so renaming it would leave values already
     * saved unreachable.
     */
    private static final String PREFS_NAME = "appShareprefrence";

    /* #####################  共用于设置取值  ##################### */

    private static SharedPreferences getPrefs(Context context) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new editor, so puts are never batched and every put is its own disk
     * write.
     */
    private static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }


    /* #####################  api  ##################### */

    // 存
    public static void putInt(Context context, String key, int value) {
        // commit() writes on the calling thread and returns a success flag that is discarded here,
        // so a put made on the main thread blocks it until the write finishes.
        getEditor(context).putInt(key, value).commit();
    }

    // 取
    public static int getInt(Context context, String key, int defValue) {
        // Returns defValue when the key is missing. A key stored under another type throws
        // ClassCastException, and the same holds for the other getters.
        return getPrefs(context).getInt(key, defValue);
    }

    // 存
    public static void putString(Context context, String key, String value) {
        getEditor(context).putString(key, value).commit();
    }

    // 取
    public static String getString(Context context, String key,
                                    String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    // 存
    public static void putBoolean(Context context, String key, boolean value) {
        getEditor(context).putBoolean(key, value).commit();
    }

    // 取
    public static boolean getBoolean(Context context, String key,
                                      boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    // 存
    public static void putLong(Context context, String key, long value) {
        getEditor(context).putLong(key, value).commit();
    }

    // 取
    public static long getLong(Context context, String key, long defValue) {
        return getPrefs(context).getLong(key, defValue);
    }

    // 存
    public static void putFloat(Context context, String key, float value) {
        getEditor(context).putFloat(key, value).commit();
    }

    // 取
    public static float getFloat(Context context, String key, float defValue) {
        return getPrefs(context).getFloat(key, defValue);
    }
}
