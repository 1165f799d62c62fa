/*
 * Lazily created singleton wrapping the configSpName SharedPreferences of the application context.
 * Its getters fall back to "", 0 or false for missing keys, and its setters write asynchronously
 * with apply.
 */
package com.drabevia.sdk.mduisdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabevia.sdk.mduisdk.SdkConstants;

/**
 * SDK配置存储
 */
public class PrefsStore {
    private static PrefsStore instance;
    private final SharedPreferences sp;

    private PrefsStore(Context context) {
        // The application context is taken so the singleton never keeps an Activity alive.
        sp = context.getApplicationContext().getSharedPreferences(SdkConstants.configSpName, Context.MODE_PRIVATE);
    }

    public static synchronized PrefsStore getInstance(Context context) {
        // synchronized, so concurrent first calls still create a single instance.
        if (instance == null) {
            instance = new PrefsStore(context);
        }
        return instance;
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    /**
     * Lets callers pass their own default, e.g. null, to tell a missing key from an empty value.
     */
    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and disk in the background; a read right after sees the new
        // value, but a process kill before the disk write can lose it.
        sp.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return sp.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
