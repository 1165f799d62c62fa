/*
 * Holds an activity and its list's layout manager so that each run scrolls the activity's guide
 * list one item past the first visible one, looping back to the start.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.read;

import androidx.recyclerview.widget.LinearLayoutManager;

public class GuideScrollRunnable implements Runnable {
    public final SpeechVoiceReadPaperGuideFailureActivity activity;
    public final LinearLayoutManager layoutManager;

    @Override
    public void run() {
        // The modulo wraps the target so the scroll cycles: with 3 items and item 2 first visible,
        // (2 + 1) % 3 = 0, so the list scrolls back to the top.
        this.activity.recyclerView.smoothScrollToPosition((this.layoutManager.findFirstVisibleItemPosition() + 1) % this.activity.adapter.data.size());
    }

    public GuideScrollRunnable(SpeechVoiceReadPaperGuideFailureActivity speechVoiceReadPaperGuideFailureActivity, LinearLayoutManager linearLayoutManager) {
        this.activity = speechVoiceReadPaperGuideFailureActivity;
        this.layoutManager = linearLayoutManager;
    }
}
