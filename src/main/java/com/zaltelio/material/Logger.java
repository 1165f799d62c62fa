/*
 * Debug logging that the public static enabled flag can switch off globally.
 */
package com.zaltelio.material;

import android.util.Log;

public class Logger {
    public static boolean enabled = true;

    public static void d(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }
}
