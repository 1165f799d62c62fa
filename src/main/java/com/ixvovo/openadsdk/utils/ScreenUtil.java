/*
 * Returns the width or height of the current display metrics in pixels, read from the context's
 * resources.
 */
package com.ixvovo.openadsdk.utils;

import android.content.Context;

public final class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
