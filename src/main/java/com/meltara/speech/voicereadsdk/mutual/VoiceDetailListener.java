package com.meltara.speech.voicereadsdk.mutual;

import android.view.View;

import com.meltara.speech.voicereadsdk.guide.GuideOverlay;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceOpenActivity;

/**
 * A tap on the voice button in the guide: the guide closes and the user goes on reading.
 */
public class VoiceDetailListener implements View.OnClickListener {

    public final GuideOverlay.Builder builder;

    public VoiceDetailListener(SpeechVoiceOpenActivity activity, GuideOverlay.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.overlay.dismiss();
    }
}
