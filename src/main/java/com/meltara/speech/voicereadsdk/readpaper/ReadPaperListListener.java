/*
 * Receives the read-paper list's completion callback and shows the activity's all-rewards dialog,
 * the same one ConfirmClickListener opens when no unread plan is left.
 */
package com.meltara.speech.voicereadsdk.readpaper;

import com.meltara.speech.voicereadsdk.ui.activity.landing.read.SpeechVoiceReadPaperListActivity;
import com.meltara.speech.voicereadsdk.ui.fragment.ReadPaperListFragment;

/**
 * Every plan read: the page tells the user to collect the rewards.
 */
public class ReadPaperListListener implements ReadPaperListFragment.OnReadPaperListener {

    public final SpeechVoiceReadPaperListActivity activity;

    public ReadPaperListListener(SpeechVoiceReadPaperListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReadComplete() {
        activity.showAllRewardDialog();
    }
}
