package com.meltara.speech.voicereadsdk.reward;

import android.widget.TextView;

import com.meltara.speech.voicereadsdk.bean.AdReward;

/**
 * Step that counts the reward up from "+0" to its amount: the animator step of the sequence pages.
 */
public class RewardCountAnimator extends SequenceStepAdapter {

    public RewardCountAnimator(TextView textView, AdReward adReward) {
        super(new com.meltara.speech.voicereadsdk.animator.RewardTextAnimator(textView, adReward));
    }
}
