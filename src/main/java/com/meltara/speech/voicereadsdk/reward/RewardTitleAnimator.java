package com.meltara.speech.voicereadsdk.reward;

import android.app.Activity;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.flow.ComponentItem;
import com.meltara.speech.voicereadsdk.sequence.ComponentManager;

import java.util.ArrayList;

/**
 * Entry step: the reward title picture pops in and fades out. Runs the animator step of the sequence pages as a step of this flow.
 */
public class RewardTitleAnimator extends ComponentItem {

    public final Activity activity;
    public final AdReward adReward;
    public final int drawableRes;
    public ComponentManager sequence;

    public RewardTitleAnimator(Activity activity, AdReward adReward, int drawableRes) {
        this.activity = activity;
        this.adReward = adReward;
        this.drawableRes = drawableRes;
    }

    @Override
    public void start() {
        ArrayList<com.meltara.speech.voicereadsdk.sequence.ComponentItem> steps = new ArrayList<>();
        steps.add(new com.meltara.speech.voicereadsdk.animator.RewardTitleAnimator(activity, adReward, drawableRes));
        steps.add(new com.meltara.speech.voicereadsdk.sequence.ComponentItem() {
            @Override
            public void start() {
                RewardTitleAnimator.this.finish();
            }
        });
        sequence = new ComponentManager(steps);
        sequence.start();
    }

    @Override
    public void release() {
        if (sequence != null) {
            sequence.release();
        }
    }
}
