/*
 * Handles the server's reply to a result-task start request for the given performer. Both outcomes
 * first dismiss the performer's loading dialog. On success, the task's landing page details take
 * the returned URL as their ad URL and SpeechWebLocationActivity opens with them. On failure, the
 * server's message is shown as a toast.
 */
package com.meltara.speech.voicereadsdk.task;

import android.content.Intent;

import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.callback.ApiError;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;
import com.meltara.speech.voicereadsdk.ui.activity.easily.performer.ResultTaskPerformer;
import com.meltara.speech.voicereadsdk.util.ToastUtils;

/**
 * The server started a result task: its page opens for request 4742, whose result tells the
 * outcome.
 */
public class TaskStartCallback extends ApiCallback<String> {

    public final ResultTaskPerformer performer;

    public TaskStartCallback(ResultTaskPerformer performer) {
        this.performer = performer;
    }

    @Override
    public void onSuccess(String url) {
        performer.dialog.dismiss();
        // The web page opens on the URL the server returned for this start.
        LandingPageDetails details = performer.taskData.transformToLandingPage();
        details.adUrl = url;
        Intent intent = new Intent(performer.activity, SpeechWebLocationActivity.class);
        intent.putExtra("extra_landing_page_details", details);
        // Request code 4742 sends the page's result back to onActivityResult of
        // performer.activity.
        performer.activity.startActivityForResult(intent, 4742);
    }

    @Override
    public void onError(ApiError error) {
        performer.dialog.dismiss();
        ToastUtils.show(error.message, false);
    }
}
