/*
 * Counts a reward text up from +0 to the reward amount over 800 ms as one step of a component
 * sequence. When the count ends it sets the final text and signals completion with finish.
 */
package com.meltara.speech.voicereadsdk.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.sequence.ComponentItem;

/**
 * Step that counts the reward text up from "+0" to the reward amount.
 */
public class RewardTextAnimator extends ComponentItem {

    public final TextView textView;
    public final AdReward adReward;
    public ValueAnimator animator;

    public RewardTextAnimator(TextView textView, AdReward adReward) {
        this.textView = textView;
        this.adReward = adReward;
    }

    @Override
    public void start() {
        animator = ValueAnimator.ofFloat(0f, adReward.rewardCount);
        animator.setDuration(800);
        // Each frame shows the amount truncated to an int, so a reward of 2.5 counts +0, +1, +2.
        animator.addUpdateListener(animation -> textView.setText("+" + (int) (float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The last frame is replaced by the formatted amount so fractions appear, e.g.
                // +2.5 instead of +2.
                textView.setText("+" + adReward.getFormatRewardCount());
                finish();
            }
        });
        animator.start();
    }

    @Override
    public void release() {
        // The animator is null until start has run. On Android, cancel also fires onAnimationEnd,
        // which sets the final text and calls finish.
        if (animator != null) {
            animator.cancel();
        }
    }
}
