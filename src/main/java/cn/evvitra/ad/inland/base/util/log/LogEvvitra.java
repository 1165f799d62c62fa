/*
 * Logs a message at error level under a fixed tag.
 */
package cn.evvitra.ad.inland.base.util.log;

import android.util.Log;

public class LogEvvitra {

    private static final String TAG = "LogEvvitra";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
