package com.meltara.speech.voicereadsdk.readpaper;

import com.meltara.speech.voicereadsdk.flow.ComponentItem;
import com.meltara.speech.voicereadsdk.ui.activity.landing.read.SpeechVoiceReadPaperListActivity;

/**
 * Last step of the read-paper page's entry: the task button starts turning its texts.
 */
public class EnterAnimationEndStep extends ComponentItem {

    public final SpeechVoiceReadPaperListActivity activity;

    public EnterAnimationEndStep(SpeechVoiceReadPaperListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
        activity.confirmSwitcher.startAutoSwitch();
        finish();
    }
}
