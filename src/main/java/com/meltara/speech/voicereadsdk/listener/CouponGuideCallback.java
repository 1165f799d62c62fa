/*
 * Flow callback for the end of the coupon page's guide. A FlowProgress flag shared with its owner
 * makes sure the automatic download action runs no more than once.
 */
package com.meltara.speech.voicereadsdk.listener;

import com.meltara.speech.voicereadsdk.flow.FlowProgress;
import com.meltara.speech.voicereadsdk.flow.FlowStarter;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceCouponIntroduceActivity;

/**
 * At the end of the coupon page's guide the button's action runs by itself (from 1), once.
 */
public class CouponGuideCallback implements FlowStarter.Callback {

    public final SpeechVoiceCouponIntroduceActivity activity;
    public final FlowProgress progress;

    public CouponGuideCallback(SpeechVoiceCouponIntroduceActivity activity, FlowProgress progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void onFlowEnd() {
        // A second onFlowEnd returns here, because the flag is set before the action runs.
        if (progress.finished) {
            return;
        }
        progress.finished = true;
        // Source 1 marks the automatic path, unlike the 0 that CouponDownloadClickListener passes.
        SpeechVoiceCouponIntroduceActivity.handleDownloadAction(activity, 1);
    }
}
