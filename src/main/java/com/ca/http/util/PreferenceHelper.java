/*
 * Wraps one private SharedPreferences file, chosen by name at construction, with typed writers and
 * readers. Each writer applies one change through commit(), which writes synchronously before
 * returning, and each reader falls back to a fixed default when the key is absent.
 */
package com.ca.http.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    public static final String KEY_HAVE_PATH_DOWNLOAD = "IsHavePathDownLoad";

    public static final String BASE_URL = "http://downloads.example";

    public static final String KEY_PATH_INFO = "pathInfo";

    public static final String PREF_NAME = "app";

    private SharedPreferences prefs;

    public PreferenceHelper(Context ctx, String name) {
        prefs = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putString2(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public void putInt2(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public void putFloat2(String key, float value) {
        prefs.edit().putFloat(key, value).commit();
    }

    public void putBoolean2(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public void putLong2(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }


    public void remove2(String key) {
        prefs.edit().remove(key).commit();
    }

    /**
     * A missing key reads as -1, the same as a stored -1.
     */
    public float getFloat(String key) {
        return prefs.getFloat(key, -1);
    }

    /**
     * An absent string reads as an empty string rather than null.
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    /**
     * Same lookup as getBoolean, but an absent key reads as true.
     */
    public boolean getBooleanOrTrue(String key) {
        return prefs.getBoolean(key, true);
    }

    /**
     * Returns -1 when the key is absent; getIntOrDefault lets the caller choose that fallback
     * instead.
     */
    public int getInt(String key) {
        return prefs.getInt(key, -1);
    }

    public int getIntOrDefault(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key) {
        return prefs.getLong(key, -1l);
    }

    public long getLongOrDefault(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }
}
