/*
 * Holds one process-wide store over the "dg_user_info" private preferences file: put commits a
 * typed value, and get reads one back by the type of its default. The instance is built lazily in
 * InstanceHolder, and its constructor reads appContext, so init must run before the first
 * getInstance.
 */
package com.ca.http.util;

import android.content.Context;
import android.content.SharedPreferences;

public class UserInfoStore {
    public static final String PREF_NAME = "dg_user_info";

    private static    Context appContext;

    private SharedPreferences preferences;

    private SharedPreferences.Editor editor;

    /**
     * If appContext is null here, the holder's initialization fails, and later accesses to it fail
     * too.
     */
    private UserInfoStore() {
        preferences = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static UserInfoStore init(Context context) {
        // Later init calls update appContext but return the instance already built.
        appContext =context.getApplicationContext();
        return InstanceHolder.INSTANCE;
    }

    public static UserInfoStore getInstance() {
        return InstanceHolder.INSTANCE;
    }


    public SharedPreferences getPreferences() {
        return preferences;
    }

    public void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    public void setEditor(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    /**
     * Values of other types, or null, are skipped, but commit still runs and also writes any edits
     * left pending on the shared editor.
     */
    public UserInfoStore put(String key, Object value) {
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }
        editor.commit();
        return this;
    }

    /**
     * The default's runtime type picks the reader, so get("n", 0) returns an Integer; a null or
     * unsupported default returns null.
     */
    public <T> T get(String key, Object defaultValue) {
        if (defaultValue instanceof String) {
            return (T) preferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(preferences.getInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(preferences.getBoolean(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(preferences.getLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(preferences.getFloat(key, (Float) defaultValue));
        }
        return null;
    }


    private static class InstanceHolder {
        static UserInfoStore INSTANCE = new UserInfoStore();
    }

}
