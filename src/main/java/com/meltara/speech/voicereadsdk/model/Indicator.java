package com.meltara.speech.voicereadsdk.model;

/**
 * State of a page indicator shared by its drawer and animator.
 */
public class Indicator {
}
