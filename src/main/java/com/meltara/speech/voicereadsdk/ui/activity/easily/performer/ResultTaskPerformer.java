/*
 * Handles advert type "15" tasks whose outcome comes back as an activity result. perform shows the
 * shared loading dialog and asks the server to start the task, passing this performer to
 * TaskStartCallback to handle the response. The outcome is read later in onActivityResult under
 * request code 4742. There the extras either complete the task or store the rewards already
 * received and report partial progress. It has no resume or release behaviour.
 */
package com.meltara.speech.voicereadsdk.ui.activity.easily.performer;

import android.app.Activity;
import android.content.Intent;

import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskData;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.dialog.LoadingDialog;
import com.meltara.speech.voicereadsdk.net.ApiClient;
import com.meltara.speech.voicereadsdk.task.TaskStartCallback;

public class ResultTaskPerformer implements TaskPerformer {

    public final EasilyTaskData taskData;
    public final LoadingDialog dialog;
    public final AdvertDistributeDetails advertDetails;
    public Activity activity;
    public PerformerListener listener;

    public ResultTaskPerformer(Activity activity, LoadingDialog dialog, AdvertDistributeDetails advertDetails, EasilyTaskData taskData) {
        this.activity = activity;
        this.dialog = dialog;
        this.advertDetails = advertDetails;
        this.taskData = taskData;
    }

    @Override
    public void perform(int type) {
        dialog.show();
        ApiClient.ApiClientHolder.instance.requestTaskStart(taskData.getLogId(), taskData.getAdvertTypeData().getTagId())
                .enqueue(new TaskStartCallback(this));
    }

    @Override
    public void setCallback(PerformerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResume() {

    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes other than 4742 are left for other handlers. A 4742 result always counts as
        // consumed, even when it is cancelled or has no data.
        if (requestCode != 4742) {
            return false;
        }

        // Only RESULT_OK with data changes anything.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Completion sets status 2 and calls onComplete, the same steps as
            // BaseTaskPerformer.markCompleted.
            if (data.getBooleanExtra("extra_result_task_complete", false)) {
                if (listener != null) {
                    EasilyTaskPerformer performer = (EasilyTaskPerformer) listener;
                    taskData.setTaskStatus(2);
                    EasilyTaskPerformer.TaskEventListener eventListener = performer.listener;
                    if (eventListener != null) {
                        eventListener.onComplete();
                    }
                }
            } else {
                // Otherwise the received tam and rewards are copied into the advert data, an
                // untouched status 0 becomes 1, and onPartial gets 0 because no time is measured
                // here.
                taskData.getAdvertTypeData().setHasGetTam(data.getStringExtra("extra_result_has_get_tam"));
                taskData.getAdvertTypeData().setRewardHasGet(data.getParcelableArrayListExtra("extra_result_reward_has_get"));
                if (listener != null) {
                    EasilyTaskPerformer performer = (EasilyTaskPerformer) listener;
                    if (taskData.getTaskStatus() == 0) {
                        taskData.setTaskStatus(1);
                    }
                    EasilyTaskPerformer.TaskEventListener eventListener = performer.listener;
                    if (eventListener != null) {
                        eventListener.onPartial(0);
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void release() {

    }

}
