package com.meltara.speech.voicereadsdk.anim;

/**
 * The point of an item that its scale animations keep in place.
 */
public enum AnimGravity {
    CENTER
}
