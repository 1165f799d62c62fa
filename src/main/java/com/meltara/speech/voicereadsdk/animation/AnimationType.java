/*
 * Names the kinds of animation a page indicator can use.
 */
package com.meltara.speech.voicereadsdk.animation;

public enum AnimationType {
    SCALE, SCALE_DOWN, FILL
}
