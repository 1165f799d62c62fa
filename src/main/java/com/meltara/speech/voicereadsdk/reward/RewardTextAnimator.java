package com.meltara.speech.voicereadsdk.reward;

import android.app.Activity;
import android.widget.TextView;

/**
 * Step that makes the reward text swell and settle back: the animator step of the sequence pages.
 */
public class RewardTextAnimator extends SequenceStepAdapter {

    public RewardTextAnimator(Activity activity, TextView textView) {
        super(new com.meltara.speech.voicereadsdk.animator.RewardCountAnimator(activity, textView));
    }
}
