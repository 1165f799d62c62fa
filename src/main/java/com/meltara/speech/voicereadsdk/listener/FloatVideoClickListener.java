/*
 * Click handler for the floating video. It ends the web location page with RESULT_OK and puts the
 * top mark fragment's state into the result intent for the page that started it.
 */
package com.meltara.speech.voicereadsdk.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

/**
 * Tapping the floating video goes back to the material page with the reward state.
 */
public class FloatVideoClickListener implements View.OnClickListener {

    public final SpeechWebLocationActivity activity;

    public FloatVideoClickListener(SpeechWebLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The fragment fills the intent before setResult, so the caller receives its data.
        activity.topMarkFragment.applyIntent(intent);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        // Zero for both animations closes the page without a transition.
        activity.overridePendingTransition(0, 0);
    }
}
