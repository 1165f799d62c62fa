package com.meltara.speech.voicereadsdk.animator;

import android.app.Activity;
import android.view.View;

import com.meltara.speech.voicereadsdk.sequence.ComponentItem;

/**
 * Step that draws the eye to the reward count: the view swells and settles back.
 */
public class RewardCountAnimator extends ComponentItem {

    public final View countView;

    public RewardCountAnimator(Activity activity, View countView) {
        this.countView = countView;
    }

    @Override
    public void start() {
        countView.animate().scaleX(1.3f).scaleY(1.3f).setDuration(200).withEndAction(() ->
                countView.animate().scaleX(1f).scaleY(1f).setDuration(200).withEndAction(this::finish));
    }
}
