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
    public final XlxVoiceCustomVoiceImage voiceImage;
    public final IAudioStrategy player;
    public final VoiceRecorder recorder;
    public final SpeechEngine speechEngine;
    public final View guideTip;
    public final View guideView;

    public GuideStepItem(AdvertDistributeDetails details, XlxVoiceCustomVoiceImage voiceImage, IAudioStrategy player,
                         VoiceRecorder recorder, SpeechEngine speechEngine, View guideTip, View guideView) {
        this.details = details;
        this.voiceImage = voiceImage;
        this.player = player;
        this.recorder = recorder;
        this.speechEngine = speechEngine;
        this.guideTip = guideTip;
        this.guideView = guideView;
    }

    @Override
    public void start() {
        if (guideTip != null) {
            guideTip.setVisibility(View.VISIBLE);
        }
        String audio = details.getReadPackageConfig().getStarGuideAudio();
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
        onPlayEnd();
    }

    @Override
    public void release() {
        player.clearMediaListener(this);
    }
}
