/*
 * Logs plain messages at debug level and messages with a throwable as warnings.
 */
package com.fenneLin.utils;

import android.util.Log;

public class AdLogger {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }
}
