/*
 * Coordinates one task at a time for the hosting activity: startTask picks a TaskPerformer from
 * the task's advert type, and resumes and perform calls are forwarded to it. The constructor
 * registers this object as a lifecycle observer so that ON_RESUME reaches onResume. This object is
 * also the PerformerListener handed to each performer, and the performers cast it back to reach
 * the TaskEventListener in listener. The loading dialog, launcher and distribute details are
 * created or stored once and shared by every performer built here.
 */
package com.meltara.speech.voicereadsdk.ui.activity.easily.performer;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.meltara.speech.voicereadsdk.common.ActivityLauncher;
import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskData;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.dialog.LoadingDialog;
import com.meltara.speech.voicereadsdk.task.NativeTaskPerformer;

public class EasilyTaskPerformer implements LifecycleObserver, TaskPerformer.PerformerListener, ExperiencePerformer.ExperienceCallback {

    public final Lifecycle lifecycle;
    public final ActivityLauncher launcher;
    public AdvertDistributeDetails advertDetails;
    public TaskPerformer currentPerformer;
    public TaskEventListener listener;

    public Activity activity;

    public void startTask(EasilyTaskData data) {
        // Releasing the previous performer first detaches its listener, and for the experience
        // performer its download listener too, so it stops reporting into this coordinator.
        if (currentPerformer != null) {
            currentPerformer.release();
        }

        // Types "3", "5" and "15" get dedicated performers. Any other value, including null, falls
        // through to UnsupportedPerformer, which only shows a toast.
        if (TextUtils.equals("3", data.getAdvertType())) {
            currentPerformer = new ExperiencePerformer(activity, launcher, loadingDialog, lifecycle, advertDetails, data);
        } else if (TextUtils.equals("5", data.getAdvertType())) {
            currentPerformer = new NativeTaskPerformer(activity, launcher, loadingDialog, advertDetails, data);
        } else if (TextUtils.equals("15", data.getAdvertType())) {
            currentPerformer = new ResultTaskPerformer(activity, loadingDialog, advertDetails, data);
        } else {
            currentPerformer = new UnsupportedPerformer(activity, data.getAdvertType());
        }
        currentPerformer.setCallback(this);
        // Only the experience performer needs this second reference, which it uses to forward
        // open, progress and close events from its download.
        if (currentPerformer instanceof ExperiencePerformer) {
            ((ExperiencePerformer) currentPerformer).callback = this;
        }
    }

    /**
     * Does nothing until startTask has run.
     */
    public void performTask(int type) {
        if (currentPerformer != null) {
            currentPerformer.perform(type);
        }
    }

    public LoadingDialog loadingDialog;

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (currentPerformer != null) {
            currentPerformer.onResume();
        }
    }

    public EasilyTaskPerformer(AppCompatActivity activity, ActivityLauncher launcher, AdvertDistributeDetails distributeDetails) {
        lifecycle = activity.getLifecycle();
        lifecycle.addObserver(this);
        this.activity = activity;
        this.launcher = launcher;
        this.advertDetails = distributeDetails;
        loadingDialog = new LoadingDialog(activity);
    }

    public interface TaskEventListener {
        void onOpen();

        void onProgress(int second);

        void onComplete();

        void onPartial(int totalIncreaseTime);

        void onClose();
    }
}
