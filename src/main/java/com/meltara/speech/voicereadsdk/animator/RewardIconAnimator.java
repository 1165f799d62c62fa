package com.meltara.speech.voicereadsdk.animator;

import android.view.View;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.sequence.ComponentItem;

/**
 * Step that brings in the reward icon: its light turns behind it while the icon grows to full size,
 * then the reward text it points at fades in.
 */
public class RewardIconAnimator extends ComponentItem {

    public final View iconView;
    public final View iconBg;
    public final TextView endView;

    public RewardIconAnimator(View iconView, View iconBg, TextView endView) {
        this.iconView = iconView;
        this.iconBg = iconBg;
        this.endView = endView;
    }

    @Override
    public void start() {
        iconBg.setRotation(0f);
        iconBg.animate().rotation(180f).setDuration(600);
        iconView.setScaleX(0.3f);
        iconView.setScaleY(0.3f);
        iconView.animate().scaleX(1f).scaleY(1f).setDuration(400).withEndAction(() -> {
            endView.setAlpha(0f);
            endView.animate().alpha(1f).setDuration(200).withEndAction(this::finish);
        });
    }

    @Override
    public void release() {
        iconView.animate().cancel();
        iconBg.animate().cancel();
        endView.animate().cancel();
    }
}
