package com.meltara.speech.voicereadsdk.livead;

import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.ui.activity.landing.exposure.SpeechVoiceLiveAdActivity;

/**
 * Answer to the live page's "back from the live room" report: the server counts the visit, so the
 * task is done and the page returns to the SDK's flow.
 */
public class ReportResponseCallback extends ApiCallback<Object> {

    public final SpeechVoiceLiveAdActivity activity;

    public ReportResponseCallback(SpeechVoiceLiveAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        if (!activity.isFinishing()) {
            activity.rewardCpa = true;
            activity.handleComplete();
        }
    }
}
