package com.meltara.speech.voicereadsdk.values;

import com.meltara.speech.voicereadsdk.animation.AnimationValue;

/**
 * Line indicator frame: where the selected bar starts and ends.
 */
public class LineValue extends AnimationValue {

    public int rectStart;
    public int rectEnd;
}
