package com.meltara.speech.voicereadsdk.helper;

/**
 * Marks landing pages that show the material's background picture.
 */
public interface LandingPageListener {
}
