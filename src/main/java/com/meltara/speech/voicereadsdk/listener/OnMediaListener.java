/*
 * Media listener for the strategy guide's video. It ignores the end of playback and hides the
 * video's frame when playback fails.
 */
package com.meltara.speech.voicereadsdk.listener;

import android.view.View;

import com.meltara.speech.voicereadsdk.component.media.IMediaListener;
import com.meltara.speech.voicereadsdk.ui.activity.landing.read.SpeechVoiceReadPaperGuideFailureActivity;

/**
 * The strategy guide's video loops; a video that fails to play is hidden.
 */
public class OnMediaListener implements IMediaListener {

    public final SpeechVoiceReadPaperGuideFailureActivity activity;

    public OnMediaListener(SpeechVoiceReadPaperGuideFailureActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing when playback ends, so any replay is left to the player.
     */
    @Override
    public void onPlayEnd() {
    }

    @Override
    public void onPlayError() {
        // GONE also takes the frame's space out of the layout, so the rest of the guide moves up.
        activity.ratioFrame.setVisibility(View.GONE);
    }
}
