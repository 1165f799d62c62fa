/*
 * Eagerly created singleton holding the application Context passed to init; getContext returns
 * null until init runs, and each init call replaces the stored context.
 */
package com.drabevia.sdk.mduisdk.utils;

import android.content.Context;

/**
 * 保存SDK使用的应用Context
 */
public class SdkManager {
    private static final SdkManager instance = new SdkManager();
    private Context context;

    public static SdkManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Stores the application context so a passed-in Activity is not retained.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
