/*
 * Animation listener on the live room's goods strip. When the animation ends and the page is still
 * open, the activity fills the strip from the accessory given at construction. Start and repeat do
 * nothing.
 */
package com.meltara.speech.voicereadsdk.live;

import android.view.animation.Animation;

import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoH5Activity;

/**
 * When the empty goods strip has shrunk away, fills it with the first goods.
 */
public class AccessoryAnimListener implements Animation.AnimationListener {

    public final SpeechVoiceLiveVideoH5Activity activity;
    public final LiveVideoAccessory accessory;

    public AccessoryAnimListener(SpeechVoiceLiveVideoH5Activity activity, LiveVideoAccessory accessory) {
        this.activity = activity;
        this.accessory = accessory;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animation can end after the page has begun finishing, and updateGoods is skipped in
        // that case.
        if (!activity.isFinishing()) {
            activity.updateGoods(accessory);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
