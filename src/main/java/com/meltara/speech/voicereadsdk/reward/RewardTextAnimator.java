package com.meltara.speech.voicereadsdk.reward;

import android.app.Activity;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.flow.ComponentItem;
import com.meltara.speech.voicereadsdk.sequence.ComponentManager;

import java.util.ArrayList;

/**
 * Step that makes the reward text swell and settle back. Runs the animator step of the sequence pages as a step of this flow.
 */
public class RewardTextAnimator extends ComponentItem {

    public final Activity activity;
    public final TextView textView;
    public ComponentManager sequence;

    public RewardTextAnimator(Activity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void start() {
        ArrayList<com.meltara.speech.voicereadsdk.sequence.ComponentItem> steps = new ArrayList<>();
        steps.add(new com.meltara.speech.voicereadsdk.animator.RewardCountAnimator(activity, textView));
        steps.add(new com.meltara.speech.voicereadsdk.sequence.ComponentItem() {
            @Override
            public void start() {
                RewardTextAnimator.this.finish();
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
