/*
 * Click handler that reloads the web view and spins the refresh icon.
 */
package com.meltara.speech.voicereadsdk.listener;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

/**
 * Reloads the web landing page, turning the refresh icon once.
 */
public class RefreshClickListener implements View.OnClickListener {

    public final SpeechWebLocationActivity activity;

    public RefreshClickListener(SpeechWebLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(activity.refreshAnimation);
        activity.webView.reload();
        // The animation is cleared after 800 ms, whether or not the reload has finished.
        v.postDelayed(v::clearAnimation, 800);
    }
}
