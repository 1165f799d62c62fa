/*
 * Performer for an easy task that opens the task's own landing page. perform first makes sure the
 * task data holds its landing details, loading them from the server behind a loading dialog when
 * they are missing. It then launches the activity that LandingPageRouter picks and marks the task
 * as started. executeTask reports the reward and then marks the task completed.
 */
package com.meltara.speech.voicereadsdk.task;

import android.app.Activity;
import android.content.Intent;

import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskData;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.callback.ApiError;
import com.meltara.speech.voicereadsdk.common.ActivityLauncher;
import com.meltara.speech.voicereadsdk.dialog.LoadingDialog;
import com.meltara.speech.voicereadsdk.helper.LandingPageRouter;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.net.ApiClient;
import com.meltara.speech.voicereadsdk.ui.activity.easily.performer.BaseTaskPerformer;
import com.meltara.speech.voicereadsdk.util.ToastUtils;

/**
 * Advert type "5": the task's own landing page opens; back from it the task counts as done.
 */
public class NativeTaskPerformer extends BaseTaskPerformer {

    public final Activity activity;
    public final LoadingDialog dialog;

    public NativeTaskPerformer(Activity activity, ActivityLauncher launcher, LoadingDialog dialog, AdvertDistributeDetails advertDetails, EasilyTaskData taskData) {
        super(launcher, taskData);
        this.activity = activity;
        this.dialog = dialog;
    }

    /** The router needs the task's own landing details; a task of the list has none until they are loaded. */
    @Override
    public void perform(final int type) {
        if (taskData.getLandingPageDetails() == null) {
            dialog.show();
            ApiClient.Holder.instance.queryLandingPage(taskData.getLogId(), taskData.getAdvertTypeData().getTagId()).enqueue(new ApiCallback<LandingPageDetails>() {
                @Override
                public void onSuccess(LandingPageDetails data) {
                    dialog.dismiss();
                    // Stored on the task data, so the perform call below takes the launching
                    // branch instead of loading again.
                    taskData.setLandingPageDetails(data);
                    perform(type);
                }

                @Override
                public void onError(ApiError error) {
                    dialog.dismiss();
                    // On error the dialog closes and the task is neither opened nor marked as
                    // started, so the user can try again.
                    ToastUtils.show(error.message, false);
                }
            });
            return;
        }
        Intent intent = new Intent(activity, LandingPageRouter.getLandingClass(taskData.transformToLandingPage()));
        // The landing activity receives the converted details under the same extra key that the
        // slogan page uses.
        intent.putExtra("extra_landing_page_details", taskData.transformToLandingPage());
        launchActivity(intent);
        // Set only after the launch and only on this branch, so a failed load leaves the flag
        // unchanged.
        taskData.setTaskStarted(true);
    }

    @Override
    public void executeTask() {
        // The reward report goes out before the task is marked completed.
        reportGetReward(taskData);
        markCompleted(taskData);
    }
}
