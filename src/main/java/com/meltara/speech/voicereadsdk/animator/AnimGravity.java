package com.meltara.speech.voicereadsdk.animator;

/**
 * Where list items grow from when they are added or removed.
 */
public enum AnimGravity {
    CENTER
}
