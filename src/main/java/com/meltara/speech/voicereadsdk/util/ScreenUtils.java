/*
 * Returns the display height in pixels from the display metrics of the context's resources.
 */
package com.meltara.speech.voicereadsdk.util;

import android.content.Context;

/**
 * Screen sizes.
 */
public class ScreenUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
