package com.meltara.speech.voicereadsdk.animation;

/**
 * Value of an indicator animation at one frame.
 */
public class AnimationValue {
}
