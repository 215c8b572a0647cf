/*
 * One lazily built helper wraps the application's SharedPreferences file and a single shared
 * Editor. Reads go straight to the preferences, stores apply through the editor, and commit forces
 * the pending edits to disk. The helper is rebuilt whenever the application instance it was made
 * for has changed.
 */
package com.video.lizhi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.video.lizhi.GameVideoApplication;

/**
 * The app's key/value settings, kept in one SharedPreferences file of the application. A store is
 * seen by the next read at once; commit() writes the file to disk before it returns.
 */
public class PreferenceHelper {

    private static final String NAME = "lizhi_share_data";

    /**
     * Guarded by the synchronized ins(); the fields are final, so the instance is fixed once
     * built.
     */
    private static PreferenceHelper instance;

    private final Context context;
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    private PreferenceHelper(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // One editor is shared by all stores, so edits from different callers go out together.
        editor = preferences.edit();
    }

    /**
     * The helper of the running application (a new one when the application was started anew).
     */
    public static synchronized PreferenceHelper ins() {
        // Compared by identity: a new application object means a new helper with that context,
        // never one bound to an old instance.
        if (instance == null || instance.context != GameVideoApplication.instance) {
            instance = new PreferenceHelper(GameVideoApplication.instance);
        }
        return instance;
    }

    public String getStringShareData(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBooleanShareData(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getIntShareData(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void storeShareStringData(String key, String value) {
        // apply updates memory at once and writes to disk in the background; commit afterwards
        // forces the write.
        editor.putString(key, value).apply();
    }

    public void storeBooleanShareData(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public void storeIntShareData(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public boolean commit() {
        // Returns false when the write to disk fails.
        return editor.commit();
    }
}
