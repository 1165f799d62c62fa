/*
 * Wrappers over android.util.Log at error, debug and info level. The logging methods write only to
 * Logcat, without consulting tags or uploadUrl, and "" + msg logs a null message as "null".
 */
package com.drabevia.sdk.mduisdk.utils;

import android.util.Log;

/**
 * SDK日志；tags/uploadUrl come from the server's log_config
 */
public class Logger {
    public static String tags = "";
    public static String uploadUrl = "";

    public static void error(String tag, String msg) {
        Log.e(tag, "" + msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, "" + msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, "" + msg);
    }
}
