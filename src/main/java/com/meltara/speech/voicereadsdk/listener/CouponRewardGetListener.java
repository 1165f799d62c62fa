/*
 * Reward listener for the coupon page's top mark. It shows a toast saying that the reward has
 * arrived.
 */
package com.meltara.speech.voicereadsdk.listener;

import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceCouponIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.fragment.TopMarkFragment;
import com.meltara.speech.voicereadsdk.util.ViewUtil2;

/**
 * Tells the user on the coupon page that the reward arrived.
 */
public class CouponRewardGetListener implements TopMarkFragment.OnRewardGetListener {

    public final SpeechVoiceCouponIntroduceActivity activity;

    public CouponRewardGetListener(SpeechVoiceCouponIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardGet() {
        // The toast text is a fixed string and carries no details of the reward.
        ViewUtil2.showToast(activity, "奖励已到账");
    }
}
