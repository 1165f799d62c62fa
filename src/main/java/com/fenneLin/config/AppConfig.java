package com.fenneLin.config;

import android.content.Context;

/**
 * SDK state, set by YmConfig when the SDK starts and by the load manager from the caller's activity.
 */
public class AppConfig {
    public static boolean sdkInitialized;
    public static boolean tbsInitialized;
    public static String appName;
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context c) {
        context = c.getApplicationContext();
        appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
