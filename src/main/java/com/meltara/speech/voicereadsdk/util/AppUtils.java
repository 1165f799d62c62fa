/*
 * Reads the host app's display label from its application info through the package manager, as a
 * string.
 */
package com.meltara.speech.voicereadsdk.util;

import android.content.Context;

/**
 * Facts about the host app.
 */
public class AppUtils {

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
