/*
 * Read-only facade over the utils package store. It is a lazily created singleton that forwards
 * getString, so missing keys come back as "".
 */
package com.drabevia.sdk.mduisdk.util;

import android.content.Context;

/**
 * 页面读取SDK配置 (same store as utils.PrefsStore)
 */
public class PrefsStore {
    private static PrefsStore instance;
    private final com.drabevia.sdk.mduisdk.utils.PrefsStore store;

    private PrefsStore(Context context) {
        store = com.drabevia.sdk.mduisdk.utils.PrefsStore.getInstance(context);
    }

    public static synchronized PrefsStore getInstance(Context context) {
        // The context of the first call is the only one used; later callers' contexts are ignored.
        if (instance == null) {
            instance = new PrefsStore(context);
        }
        return instance;
    }

    public String getString(String key) {
        return store.getString(key);
    }
}
