/*
 * Thin logging helper that sends debug, info and error messages to android.util.Log under one
 * fixed tag.
 */
package com.wd.topon.videoplayer.util;

import android.util.Log;

/**
 * 播放器日志
 */
public class L {

    private static final String TAG = "VideoPlayer";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
