/*
 * Writes a message and its throwable to the Android error log under one fixed tag.
 */
package cn.evvitra.ad.inland.base;

import android.util.Log;

public class ExceptionLogger {

    private static final String TAG = "EvvitraException";

    public static void log(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
