/*
 * Flow step that starts a lifecycle-bound countdown of 30 seconds and finishes immediately, so the
 * later steps run while it counts. A record start on the voice button cancels the countdown. If
 * the countdown runs out first, the activity's showGuide is called. release cancels the countdown
 * too.
 */
package com.meltara.speech.voicereadsdk.steps;

import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.component.LifecycleCountDownTimer;
import com.meltara.speech.voicereadsdk.flow.ComponentItem;
import com.meltara.speech.voicereadsdk.mutual.VoiceBaseActivity;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

/**
 * Red-packet mode: when the user has not started reading within 30 seconds, the page asks whether
 * to quit. The count-down runs beside the next steps.
 */
public class QuitCountDownComponent extends ComponentItem {

    /**
     * Countdown length in milliseconds: 30000 is 30 seconds.
     */
    public static final long QUIT_MILLIS = 30000;

    public final VoiceBaseActivity activity;
    public final XlxVoiceCustomVoiceImage voiceImage;
    public final LifecycleCountDownTimer timer;

    public QuitCountDownComponent(Lifecycle lifecycle, VoiceBaseActivity activity, AdvertDistributeDetails details,
                                  XlxVoiceCustomVoiceImage voiceImage, TextView tipsView) {
        this.activity = activity;
        this.voiceImage = voiceImage;
        timer = new LifecycleCountDownTimer(lifecycle, QUIT_MILLIS) {
            @Override
            public void onFinish() {
                activity.showGuide();
            }
        };
    }

    @Override
    public void start() {
        timer.start();
        // This listener stays in the voice button's list, so any record start, including later
        // ones, calls cancel on the timer.
        voiceImage.listeners.add(new XlxVoiceCustomVoiceImage.DefaultVoiceRecordListener() {
            @Override
            public void onRecordStart() {
                timer.cancel();
            }
        });
        // Finishing right after starting the timer lets the next steps begin while the countdown
        // still runs.
        finish();
    }

    @Override
    public void release() {
        timer.cancel();
    }
}
