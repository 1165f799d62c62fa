package com.meltara.speech.voicereadsdk.data;

/**
 * Animation frame handed from the animator to the drawer.
 */
public class AnimationValue {
}
