/*
 * Receives a task's landing page details from the server while a loading dialog shows; on either
 * outcome the dialog is dismissed first.
 */
package com.meltara.speech.voicereadsdk.ui.activity.easily;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.dialog.LoadingDialog;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.callback.ApiError;
import com.meltara.speech.voicereadsdk.util.ToastUtils;

/**
 * A task's details from the server: kept on the task, then the selection goes on.
 */
public class TaskDetailCallback extends ApiCallback<LandingPageDetails> {

    public final LoadingDialog dialog;
    public final ClickContinuation continuation;

    public TaskDetailCallback(SpeechVoiceEasilyListActivity.EasilyAdapter adapter, LoadingDialog dialog, ClickContinuation continuation) {
        this.dialog = dialog;
        this.continuation = continuation;
    }

    @Override
    public void onSuccess(LandingPageDetails data) {
        dialog.dismiss();
        // The details are stored on the continuation's task before run hands the selection to the
        // adapter's updateTasks.
        continuation.taskData.setLandingPageDetails(data);
        continuation.run();
    }

    @Override
    public void onError(ApiError error) {
        // On failure only the message is shown; the continuation never runs, so updateTasks is not
        // called from here.
        dialog.dismiss();
        ToastUtils.show(error.message, false);
    }
}
