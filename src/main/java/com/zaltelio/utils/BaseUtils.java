/*
 * Stores the application context passed to init statically; getContext returns null until init has
 * run.
 */
package com.zaltelio.utils;

import android.content.Context;

public class BaseUtils {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
