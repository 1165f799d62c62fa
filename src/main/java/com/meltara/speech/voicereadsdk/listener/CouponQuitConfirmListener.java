/*
 * Quit-dialog confirm handler for the coupon page. It stops the download button from switching its
 * texts automatically.
 */
package com.meltara.speech.voicereadsdk.listener;

import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceCouponIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.fragment.TopMarkFragment;

/**
 * Giving up on the coupon page stops its button's rolling texts.
 */
public class CouponQuitConfirmListener implements TopMarkFragment.OnQuitDialogConfirmClickListener {

    public final SpeechVoiceCouponIntroduceActivity activity;

    public CouponQuitConfirmListener(SpeechVoiceCouponIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The button is read from the activity when the dialog is confirmed, so it must be set by
        // then.
        activity.downloadButton.stopAutoSwitch();
    }
}
