package com.meltara.speech.voicereadsdk.text;

import android.view.View;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceVerticalTextSwitcher;

/**
 * Progress look of a rolling button: its text takes the given colour and a glow that grows with the
 * percent, from min to max pixels.
 */
public class TextAnimUtils {

    public static void apply(XlxVoiceVerticalTextSwitcher switcher, int percent, int color, int min, int max) {
        float radius = min + (max - min) * Math.max(0, Math.min(100, percent)) / 100f;
        for (int i = 0; i < switcher.getChildCount(); i++) {
            View child = switcher.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setShadowLayer(radius, 0, 0, color);
            }
        }
    }

    public static void clear(XlxVoiceVerticalTextSwitcher switcher) {
        for (int i = 0; i < switcher.getChildCount(); i++) {
            View child = switcher.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setShadowLayer(0, 0, 0, 0);
            }
        }
    }
}
