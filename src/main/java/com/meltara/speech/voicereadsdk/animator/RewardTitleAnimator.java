/*
 * Shows an entry banner over the activity. A frame holding the title picture, with the reward text
 * centred on it, is added to the content view. It grows from nothing in 300 ms, is held for 800 ms
 * and fades out in 300 ms. It is then removed before finish ends the step. release lets an owner
 * take the banner down early.
 */
package com.meltara.speech.voicereadsdk.animator;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.sequence.ComponentItem;

/**
 * Entry step of a reward page: the reward title picture with the reward pops in over the page,
 * stays a moment and fades out.
 */
public class RewardTitleAnimator extends ComponentItem {

    public final Activity activity;
    public final AdReward adReward;
    public final int drawableRes;
    public View titleView;

    public RewardTitleAnimator(Activity activity, AdReward adReward, int drawableRes) {
        this.activity = activity;
        this.adReward = adReward;
        this.drawableRes = drawableRes;
    }

    @Override
    public void start() {
        FrameLayout layout = new FrameLayout(activity);
        ImageView image = new ImageView(activity);
        image.setImageResource(drawableRes);
        layout.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView text = new TextView(activity);
        text.setText(adReward.getRewardInfo());
        text.setTextSize(24);
        layout.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The banner is stored before it is attached so that release can find and remove it.
        titleView = layout;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(layout,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Scale starts at zero so the banner stays invisible until the grow animation runs.
        layout.setScaleX(0f);
        layout.setScaleY(0f);
        layout.animate().scaleX(1f).scaleY(1f).setDuration(300).withEndAction(() ->
                layout.animate().alpha(0f).setStartDelay(800).setDuration(300).withEndAction(() -> {
                    // The banner is removed before finish, so the next step starts with it already
                    // gone.
                    release();
                    finish();
                }));
    }

    @Override
    public void release() {
        // The parent check makes release do nothing before start or after an earlier removal, so
        // calling it twice is harmless.
        if (titleView != null && titleView.getParent() != null) {
            ((ViewGroup) titleView.getParent()).removeView(titleView);
        }
    }
}
