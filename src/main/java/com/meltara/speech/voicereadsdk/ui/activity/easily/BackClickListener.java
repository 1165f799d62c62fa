package com.meltara.speech.voicereadsdk.ui.activity.easily;

import android.view.View;

/**
 * Back arrow of the easy-task page: leaves the list.
 */
public class BackClickListener implements View.OnClickListener {

    public final SpeechVoiceEasilyListActivity activity;

    public BackClickListener(SpeechVoiceEasilyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
