/*
 * Thin wrapper over the single SharedPreferences file used for the shelf, reading progress and
 * user id. init must run before any getInstance call, because getInstance returns the field as it
 * is and that field is null until then. Calling init again replaces the instance with one opened
 * on the new name and mode.
 */
package com.velvitro.dianshiebookdamo.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preference file, set up once by AppApplication.initPrefs.
 */
public class SharedPreferencesUtil {
    private static SharedPreferencesUtil sInstance;
    private final SharedPreferences mPrefs;

    private SharedPreferencesUtil(Context context, String name, int mode) {
        mPrefs = context.getSharedPreferences(name, mode);
    }

    public static void init(Context context, String name, int mode) {
        sInstance = new SharedPreferencesUtil(context, name, mode);
    }

    public static SharedPreferencesUtil getInstance() {
        return sInstance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPrefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply changes the in-memory values at once and writes to disk in the background, so a
        // get right after a put sees the new value.
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return mPrefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return mPrefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }
}
