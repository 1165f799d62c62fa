/*
 * Reading step of the read-to-open page. ReadStepItem's start shows the slogan and hooks the voice
 * button. This subclass then sets the timer line to ask the user to read the password to open the
 * red packet. Recording, checking and rewarding all come from ReadStepItem.
 */
package com.meltara.speech.voicereadsdk.steps;

import android.view.View;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.component.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.mutual.VoiceRecorder;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

/**
 * Reading step of the read-to-open page; the timer line shows the reward.
 */
public class FinishStepItem extends ReadStepItem {

    public final TextView timerView;

    public FinishStepItem(AdvertDistributeDetails details, XlxVoiceCustomVoiceImage voiceImage, IAudioStrategy player, VoiceRecorder recorder,
                          TextView stepView, TextView hintView, TextView tipsView, View guideTip, TextView timerView) {
        // The voice button's context is passed on as the context; ReadStepItem requests the
        // microphone permission only when that context is an Activity.
        super(voiceImage.getContext(), details, voiceImage, player, recorder, stepView, hintView, tipsView, guideTip);
        this.timerView = timerView;
    }

    @Override
    public void start() {
        super.start();
        timerView.setText("读出口令拆红包");
    }
}
