/*
 * Callback for the read-paper page's status update request. Success is left to SimpleCallback, and
 * only onError is overridden, to show the error's message as a toast.
 */
package com.meltara.speech.voicereadsdk.listener;

import com.meltara.speech.voicereadsdk.callback.ApiError;
import com.meltara.speech.voicereadsdk.http.SimpleCallback;
import com.meltara.speech.voicereadsdk.ui.activity.landing.read.SpeechVoiceReadPaperLandingActivity;
import com.meltara.speech.voicereadsdk.util.ToastUtils;

/**
 * Answer to the read-paper task's status update: a failure is told to the user.
 */
public class OnLoginFailedHandler extends SimpleCallback<Object> {

    public final SpeechVoiceReadPaperLandingActivity activity;

    public OnLoginFailedHandler(SpeechVoiceReadPaperLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiError error) {
        // No toast appears once the page is finishing, because the answer can arrive after the
        // user has left.
        if (!activity.isFinishing()) {
            ToastUtils.show(error.message);
        }
    }
}
