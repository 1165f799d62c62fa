/*
 * Quit-dialog confirm handler for the media page. It tells the page's media fragment that it no
 * longer needs to play.
 */
package com.meltara.speech.voicereadsdk.listener;

import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceMediaIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.fragment.TopMarkFragment;

/**
 * Giving up on the media page stops its player.
 */
public class MediaQuitConfirmListener implements TopMarkFragment.OnQuitDialogConfirmClickListener {

    public final SpeechVoiceMediaIntroduceActivity activity;

    public MediaQuitConfirmListener(SpeechVoiceMediaIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // setNeedPlay(false) is the only call made, so the fragment's handling of that flag
        // decides when playback halts.
        activity.mediaFragment.setNeedPlay(false);
    }
}
