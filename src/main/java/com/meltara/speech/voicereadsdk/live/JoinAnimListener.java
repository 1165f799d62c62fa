/*
 * Animator listener for a live room hint. When its entry animation ends, it asks the activity to
 * hide the view after a delay and passes isAlpha on to choose how.
 */
package com.meltara.speech.voicereadsdk.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoH5Activity;

/**
 * Once a hint has slid in, has the live room hide it after its stay.
 */
public class JoinAnimListener extends AnimatorListenerAdapter {

    public final SpeechVoiceLiveVideoH5Activity activity;
    public final View view;
    /**
     * Passed to hideHintDelayed unchanged.
     */
    public final boolean isAlpha;

    public JoinAnimListener(SpeechVoiceLiveVideoH5Activity activity, View view, boolean isAlpha) {
        this.activity = activity;
        this.view = view;
        this.isAlpha = isAlpha;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // isDestroyed is checked instead of isFinishing, so a page that is finishing but not yet
        // destroyed still schedules the hide.
        if (!activity.isDestroyed()) {
            activity.hideHintDelayed(view, isAlpha);
        }
    }
}
