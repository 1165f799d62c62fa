/*
 * Process-wide singleton holding the cached H5 file path in memory only; it starts empty, is lost
 * when the process ends, and ignores the context.
 */
package com.drabevia.sdk.mduisdk.utils;

import android.content.Context;

/**
 * 缓存的H5文件路径
 */
public class CachePrefs {
    private static CachePrefs instance;
    public String cachedFilePath = "";

    public static synchronized CachePrefs getInstance(Context context) {
        if (instance == null) {
            instance = new CachePrefs();
        }
        return instance;
    }
}
