/*
 * Starts the switcher's automatic text rolling by handing off to its own startAutoSwitch.
 */
package com.meltara.speech.voicereadsdk.anim;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceVerticalTextSwitcher;

/**
 * Starts a switcher's rolling texts.
 */
public class SwitchAnimUtils {

    public static void start(XlxVoiceVerticalTextSwitcher switcher) {
        switcher.startAutoSwitch();
    }
}
