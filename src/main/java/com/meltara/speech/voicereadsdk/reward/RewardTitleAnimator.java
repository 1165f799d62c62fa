package com.meltara.speech.voicereadsdk.reward;

import android.app.Activity;

import com.meltara.speech.voicereadsdk.bean.AdReward;

/**
 * Entry step: the reward title picture pops in and fades out (the animator step of the sequence
 * pages).
 */
public class RewardTitleAnimator extends SequenceStepAdapter {

    public RewardTitleAnimator(Activity activity, AdReward adReward, int drawableRes) {
        super(new com.meltara.speech.voicereadsdk.animator.RewardTitleAnimator(activity, adReward, drawableRes));
    }
}
