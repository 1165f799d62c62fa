/*
 * Mutable settings holder for a page indicator. Its fields are public and written directly, and
 * three of them also have getters.
 */
package com.meltara.speech.voicereadsdk.indicator;

import com.meltara.speech.voicereadsdk.animation.AnimationType;

/**
 * Sizes, colours and animation of a page indicator.
 */
public class IndicatorConfig {

    public int radius;
    public int strokeWidth;
    public float scaleFactor;
    public int selectedColor;
    public int unselectedColor;
    /**
     * Index of the highlighted page; nothing here checks it against the page count.
     */
    public int selectedPosition;
    public AnimationType animationType;
    public Orientation orientation;

    public AnimationType getAnimationType() {
        return animationType;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }
}
