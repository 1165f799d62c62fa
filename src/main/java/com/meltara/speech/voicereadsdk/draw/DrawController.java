package com.meltara.speech.voicereadsdk.draw;

import com.meltara.speech.voicereadsdk.data.AnimationValue;

/**
 * Holds the animation frame the indicator draws next.
 */
public class DrawController {

    public AnimationValue value;
}
