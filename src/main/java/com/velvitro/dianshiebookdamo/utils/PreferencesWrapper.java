/*
 * Reads and writes booleans in the app's default shared preferences, staging writes in one editor
 * until commit.
 */
package com.velvitro.dianshiebookdamo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The default preference file; set values are written by commit.
 */
public class PreferencesWrapper {
    private final SharedPreferences mPrefs;
    /**
     * The editor is created by the first set after a commit and dropped by commit, so each commit
     * writes a fresh batch. Values set but not yet committed are not seen by getBooleanValue.
     */
    private SharedPreferences.Editor mEditor;

    public PreferencesWrapper(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        return mPrefs.getBoolean(key, defaultValue);
    }

    public void setBooleanValue(String key, boolean value) {
        if (mEditor == null) {
            mEditor = mPrefs.edit();
        }
        mEditor.putBoolean(key, value);
    }

    public void commit() {
        if (mEditor != null) {
            // commit writes synchronously; with nothing staged, the method does nothing.
            mEditor.commit();
            mEditor = null;
        }
    }
}
