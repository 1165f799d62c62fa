/*
 * Flow step that shows the guide tip, when one is given, and plays the start guide audio from the
 * ad's read package config. Without the server-audio switch or without a URL, it finishes at once.
 * Otherwise it registers as the player's media listener. It finishes when playback ends or fails,
 * removing itself from the player first so later playback events no longer reach it.
 */
package com.meltara.speech.voicereadsdk.steps;

import android.text.TextUtils;
import android.view.View;

import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.component.media.IMediaListener;
import com.meltara.speech.voicereadsdk.component.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.flow.ComponentItem;
import com.meltara.speech.voicereadsdk.mutual.SpeechEngine;
import com.meltara.speech.voicereadsdk.mutual.VoiceRecorder;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

/**
 * Plays the server's guide audio with the guide tip shown (where given); the step ends when the
 * audio ends or fails.
 */
public class GuideStepItem extends ComponentItem implements IMediaListener {

    public final AdvertDistributeDetails details;
    public final IAudioStrategy player;
    public final View guideTip;

    public GuideStepItem(AdvertDistributeDetails details, XlxVoiceCustomVoiceImage voiceImage, IAudioStrategy player,
                         VoiceRecorder recorder, SpeechEngine speechEngine, View guideTip, View guideView) {
        this.details = details;
        this.player = player;
        this.guideTip = guideTip;
    }

    @Override
    public void start() {
        if (guideTip != null) {
            guideTip.setVisibility(View.VISIBLE);
        }
        String audio = details.getReadPackageConfig().getStarGuideAudio();
        // The switch and a non-empty URL are both needed. When either is missing the step ends at
        // once, and the guide tip stays visible.
        if (!details.getReadPackageConfig().isUseServiceGuideStartAudio() || TextUtils.isEmpty(audio)) {
            finish();
            return;
        }
        player.setMediaListener(this);
        player.play(audio);
    }

    @Override
    public void onPlayEnd() {
        player.clearMediaListener(this);
        finish();
    }

    @Override
    public void onPlayError() {
        // An error ends the step just as a normal end does, so audio that fails to play never
        // holds up the flow.
        onPlayEnd();
    }

    @Override
    public void release() {
        // Removing the listener on release keeps a playback end that comes after the page is torn
        // down from calling finish.
        player.clearMediaListener(this);
    }
}
