/*
 * Resets the load-more layout's scroll animator to null and its load state to 0 when the
 * scroll-back animation ends.
 */
package com.meltara.speech.voicereadsdk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceLoadMoreLayout;

/**
 * Clears the load-more layout's animator once it has scrolled back.
 */
public class LoadMoreAnimatorListener extends AnimatorListenerAdapter {

    public final XlxVoiceLoadMoreLayout layout;

    public LoadMoreAnimatorListener(XlxVoiceLoadMoreLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Runs after a cancel too, since cancelling an Animator also calls onAnimationEnd on its
        // listeners.
        layout.scrollAnimator = null;
        layout.loadState = 0;
    }
}
