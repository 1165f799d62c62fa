package com.meltara.speech.voicereadsdk.values;

import com.meltara.speech.voicereadsdk.animation.AnimationValue;

/**
 * Capsule indicator frame: bar ends and thickness.
 */
public class CapsuleValue extends AnimationValue {

    public int rectStart;
    public int rectEnd;
    public int thickness;
}
