/*
 * Static read and write helpers over one private SharedPreferences file, "colorful_common", which
 * is fetched from the application context on every call.
 */
package im.velnetro.colorful.util;

import android.content.Context;
import android.content.SharedPreferences;

import im.velnetro.colorful.app.ColorfulApplication;

public class PrefsUtil {
    private static SharedPreferences getPrefs() {
        return ColorfulApplication.getAppContext().getSharedPreferences("colorful_common", Context.MODE_PRIVATE);
    }

    public static void remove(String key) {
        // commit writes synchronously; remove discards the success flag, while the put methods
        // return it.
        getPrefs().edit().remove(key).commit();
    }

    public static boolean putFloat(String key, float vaule) {
        // Each put opens its own editor and commits one key, returning false if the write to disk
        // failed.
        return getPrefs().edit().putFloat(key, vaule).commit();
    }

    public static boolean putInt(String key, int vaule) {
        return getPrefs().edit().putInt(key, vaule).commit();
    }

    public static boolean putLong(String key, long vaule) {
        return getPrefs().edit().putLong(key, vaule).commit();
    }

    public static boolean putString(String key, String value) {
        return getPrefs().edit().putString(key, value).commit();
    }

    public static boolean putBoolean(String key, boolean value) {
        return getPrefs().edit().putBoolean(key, value).commit();
    }

    public static float getFloat(String key, float defaultValue) {
        // The getters return the default when the key is absent and throw ClassCastException if
        // the key was stored under another type.
        return getPrefs().getFloat(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }
}
