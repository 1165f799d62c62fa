package com.meltara.speech.voicereadsdk.listener;

import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.ui.activity.landing.read.SpeechVoiceReadPaperLandingActivity;

/**
 * Answer to the read-paper page's history query: more reads than before, after the user confirmed
 * the task, complete it.
 */
public class OnHistoryCallback extends ApiCallback<Integer> {

    public final SpeechVoiceReadPaperLandingActivity activity;

    public OnHistoryCallback(SpeechVoiceReadPaperLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer readTimes) {
        if (readTimes != null && readTimes > activity.historyReadTimes) {
            activity.historyReadTimes = readTimes;
            if (activity.dialogConfirmed && !activity.isFinishing()) {
                activity.handleComplete();
            }
        }
    }
}
