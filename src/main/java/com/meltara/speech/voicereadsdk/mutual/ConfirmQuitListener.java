/*
 * Confirming the quit reports the red-packet quit-dialog exit event with the ad's details, then
 * asks the shared ActivityUtils instance to exit all activities.
 */
package com.meltara.speech.voicereadsdk.mutual;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceOpenActivity;
import com.meltara.speech.voicereadsdk.util.ActivityUtils;
import com.meltara.speech.voicereadsdk.util.EventTracker;

/**
 * Giving up in the quit dialog closes every page of the ad.
 */
public class ConfirmQuitListener implements View.OnClickListener {

    public final SpeechVoiceOpenActivity activity;

    public ConfirmQuitListener(SpeechVoiceOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The event is sent before exitAll, while this page's ad details are still at hand.
        EventTracker.report("red_packet_quit_dialog_exit", activity.details);
        ActivityUtils.Holder.INSTANCE.exitAll();
    }
}
