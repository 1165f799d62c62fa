/*
 * Thin wrapper over android.util.Log. Verbose, info and warn always log; debug checks the public
 * static debugEnabled flag on each call, so changing the flag takes effect at once.
 */
package com.ixvovo.openadsdk.log;

import android.util.Log;

/**
 * SDK logging; debug lines only when debugEnabled.
 */
public final class AdLog {

    public static boolean debugEnabled = false;

    public static void log(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
