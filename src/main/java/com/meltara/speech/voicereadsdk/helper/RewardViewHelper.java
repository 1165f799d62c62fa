package com.meltara.speech.voicereadsdk.helper;

import android.app.Activity;
import android.content.Context;

import com.meltara.speech.voicereadsdk.landing.LandingViewBinding;

/**
 * What the external landing page fills its intro, tag and recommend areas with: its context and views.
 */
public class RewardViewHelper {

    public final Context context;
    public final LandingViewBinding viewHolder;

    public RewardViewHelper(Activity activity, LandingViewBinding viewHolder) {
        this.context = activity;
        this.viewHolder = viewHolder;
    }
}
