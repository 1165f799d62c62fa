package com.meltara.speech.voicereadsdk.task;

import android.app.Activity;
import android.content.Intent;

import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskData;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.common.ActivityLauncher;
import com.meltara.speech.voicereadsdk.dialog.LoadingDialog;
import com.meltara.speech.voicereadsdk.helper.LandingPageRouter;
import com.meltara.speech.voicereadsdk.ui.activity.easily.performer.BaseTaskPerformer;

/**
 * Advert type "5": the task's own landing page opens; back from it the task counts as done.
 */
public class NativeTaskPerformer extends BaseTaskPerformer {

    public final Activity activity;

    public NativeTaskPerformer(Activity activity, ActivityLauncher launcher, LoadingDialog dialog, AdvertDistributeDetails advertDetails, EasilyTaskData taskData) {
        super(launcher, taskData);
        this.activity = activity;
    }

    @Override
    public void perform(int type) {
        Intent intent = new Intent(activity, LandingPageRouter.getLandingClass(taskData.transformToLandingPage()));
        intent.putExtra("extra_landing_page_details", taskData.transformToLandingPage());
        launchActivity(intent);
        taskData.setTaskStarted(true);
    }

    @Override
    public void executeTask() {
        reportGetReward(taskData);
        markCompleted(taskData);
    }
}
