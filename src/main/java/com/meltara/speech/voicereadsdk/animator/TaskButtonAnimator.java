package com.meltara.speech.voicereadsdk.animator;

import android.app.Activity;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.meltara.speech.voicereadsdk.sequence.ComponentItem;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceVerticalTextSwitcher;

/**
 * Last step of the entrance: the reward icon's light fades and the task button comes up; type 1
 * springs it in, any other type grows it plainly. The button then rolls its texts.
 */
public class TaskButtonAnimator extends ComponentItem {

    public final Activity activity;
    public final View iconBg;
    public final XlxVoiceVerticalTextSwitcher button;
    public final int type;

    public TaskButtonAnimator(Activity activity, View iconView, View iconBg, XlxVoiceVerticalTextSwitcher button, int type) {
        this.activity = activity;
        this.iconBg = iconBg;
        this.button = button;
        this.type = type;
    }

    @Override
    public void start() {
        iconBg.animate().alpha(0f).setDuration(300);
        button.setScaleX(0.8f);
        button.setScaleY(0.8f);
        button.animate().scaleX(1f).scaleY(1f).setDuration(300)
                .setInterpolator(type == 1 ? new OvershootInterpolator() : null)
                .withEndAction(() -> {
                    if (!activity.isFinishing()) {
                        button.startAutoSwitch();
                    }
                    finish();
                });
    }

    @Override
    public void release() {
        iconBg.animate().cancel();
        button.animate().cancel();
    }
}
