package com.meltara.speech.voicereadsdk.effect;

import android.view.View;

/**
 * A view that fades in and out to draw the eye.
 */
public class ViewFadeUtils {

    public static void startFade(View view) {
        com.meltara.speech.voicereadsdk.anim.ViewFadeUtils.startFade(view);
    }
}
