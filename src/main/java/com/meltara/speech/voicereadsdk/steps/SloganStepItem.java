/*
 * Reading step of the slogan page. ReadStepItem's start shows the slogan and hooks the voice
 * button. This subclass then sets the tip line to say that reading the password correctly earns
 * the reward. Recording, checking and rewarding all come from ReadStepItem.
 */
package com.meltara.speech.voicereadsdk.steps;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.component.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.mutual.VoiceRecorder;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

/**
 * Reading step of the slogan page; the tip line names the reward.
 */
public class SloganStepItem extends ReadStepItem {

    public final TextView tipView;

    public SloganStepItem(Activity activity, TextView tipView, TextView timerView, AdvertDistributeDetails details, XlxVoiceCustomVoiceImage voiceImage,
                          IAudioStrategy player, VoiceRecorder recorder, TextView stepView, TextView hintView, TextView tipsView, View guideTip) {
        // The page activity is passed as the context, so a denied press can ask it for the
        // microphone permission.
        super(activity, details, voiceImage, player, recorder, stepView, hintView, tipsView, guideTip);
        this.tipView = tipView;
    }

    @Override
    public void start() {
        super.start();
        tipView.setText("读对口令即可领取奖励");
    }
}
