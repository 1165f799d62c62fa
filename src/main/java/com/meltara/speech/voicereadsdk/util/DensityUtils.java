package com.meltara.speech.voicereadsdk.util;

import android.content.res.Resources;

/**
 * dp to pixels by the system's display density.
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
