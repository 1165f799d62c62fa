/*
 * Wraps android.util.Log at error level under the tag catDev, with a static debug switch that
 * gates the message-only and throwable overloads.
 */
package com.cat.sdk.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class DeveloperLog {

    private static final String TAG = "catDev";

    public static boolean debug = false;


    public static void enableDebug(Context context, boolean enable) {
        // debug is also enabled when log.txt exists in the app's files dir
        boolean file = false;
        // With a null context the file check is skipped, so only enable decides.
        if (context != null) {
            File f = new File(context.getFilesDir(), "log.txt");
            file = f.exists();
        }
        debug = enable || file;
    }

    public static void LogE(String message) {
        if (!debug) {
            return;
        }
        Log.e(TAG, message);
    }

    public static void LogE(String tag, String message) {
        // For example, tag RSSplashAdapter logs under catDev:RSSplashAdapter.
        tag = TAG + ":" + tag;
        Log.e(tag, message);
    }

    public static void LogE(String message, Throwable throwable) {
        if (!debug) {
            return;
        }
        Log.e(TAG, message, throwable);
    }

}
