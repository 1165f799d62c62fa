package com.meltara.speech.voicereadsdk.landing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.LandingPageActivityBase;

/**
 * When the screen comes back on, the step guide is brought in line with the install state, which
 * may have changed while it was off.
 */
public class ScreenStateReceiver extends BroadcastReceiver {

    public final LandingPageActivityBase activity;

    public ScreenStateReceiver(LandingPageActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()) && activity.landingHelper != null) {
            activity.landingHelper.updateStatus(activity.getLandingStatus());
        }
    }
}
