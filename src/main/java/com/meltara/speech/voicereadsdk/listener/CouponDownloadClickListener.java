/*
 * Click handler for the coupon page's button. It runs the page's shared download action with
 * source 0, the user-click value; CouponGuideCallback runs the same action with source 1.
 */
package com.meltara.speech.voicereadsdk.listener;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceCouponIntroduceActivity;
import com.meltara.speech.voicereadsdk.util.SingleClickListener;

/**
 * The coupon page's button, clicked by the user (from 0).
 */
public class CouponDownloadClickListener extends SingleClickListener {

    public final SpeechVoiceCouponIntroduceActivity activity;

    public CouponDownloadClickListener(SpeechVoiceCouponIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        SpeechVoiceCouponIntroduceActivity.handleDownloadAction(activity, 0);
    }
}
