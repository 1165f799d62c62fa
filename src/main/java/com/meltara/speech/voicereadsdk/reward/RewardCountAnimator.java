package com.meltara.speech.voicereadsdk.reward;

import android.widget.TextView;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.flow.ComponentItem;
import com.meltara.speech.voicereadsdk.sequence.ComponentManager;

import java.util.ArrayList;

/**
 * Step that counts the reward up from "+0" to its amount. Runs the animator step of the sequence pages as a step of this flow.
 */
public class RewardCountAnimator extends ComponentItem {

    public final TextView textView;
    public final AdReward adReward;
    public ComponentManager sequence;

    public RewardCountAnimator(TextView textView, AdReward adReward) {
        this.textView = textView;
        this.adReward = adReward;
    }

    @Override
    public void start() {
        ArrayList<com.meltara.speech.voicereadsdk.sequence.ComponentItem> steps = new ArrayList<>();
        steps.add(new com.meltara.speech.voicereadsdk.animator.RewardTextAnimator(textView, adReward));
        steps.add(new com.meltara.speech.voicereadsdk.sequence.ComponentItem() {
            @Override
            public void start() {
                RewardCountAnimator.this.finish();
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
