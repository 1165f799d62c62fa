/*
 * Process-wide singleton holding the downloaded APK path in memory only; apkPath starts empty and
 * the context argument is unused.
 */
package com.drabevia.sdk.mduisdk.utils;

import android.content.Context;

/**
 * 下载的APK路径
 */
public class AppPrefs {
    private static AppPrefs instance;
    public String apkPath = "";

    public static synchronized AppPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new AppPrefs();
        }
        return instance;
    }
}
