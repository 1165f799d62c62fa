/*
 * Runs an app-experience task: the user installs a given app and opens it from here, and the
 * server checks the time spent before the user comes back. The AdDownloader set up in the
 * constructor handles download and auto-install and calls back into this class. Once the app is
 * installed, perform launches it, stores the start time and marks the task started. The base
 * class's onResume then calls executeTask, which sends the elapsed seconds for checking and marks
 * the task completed or partly done. If the app becomes ready while the activity is below STARTED,
 * pendingResume defers the launch to the next resume.
 */
package com.meltara.speech.voicereadsdk.ui.activity.easily.performer;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.meltara.speech.voicereadsdk.common.ActivityLauncher;
import com.meltara.speech.voicereadsdk.common.AdRewardFactory;
import com.meltara.speech.voicereadsdk.common.TrackingReporter;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskData;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertTypeData;
import com.meltara.speech.voicereadsdk.download.AdDownloader;
import com.meltara.speech.voicereadsdk.dialog.LoadingDialog;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.callback.ApiError;
import com.meltara.speech.voicereadsdk.http.SimpleCallback;
import com.meltara.speech.voicereadsdk.net.ApiClient;
import com.meltara.speech.voicereadsdk.util.AppUtils;
import com.meltara.speech.voicereadsdk.util.LandingPageOpener;
import com.meltara.speech.voicereadsdk.util.ToastUtils;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class ExperiencePerformer extends BaseTaskPerformer implements AdDownloader.DownloadListener {

    /**
     * Set by onAdReady when the app became ready in the background. onResume consumes it
     * atomically, so the deferred launch happens at most once.
     */
    public final AtomicBoolean pendingResume = new AtomicBoolean(false);
    public AdvertDistributeDetails advertDetails;
    /**
     * Same object as the base class's taskData.
     */
    public final EasilyTaskData taskData2;
    public Context context;
    public LoadingDialog dialog;
    public String tagId;
    public AdDownloader downloadManager;
    public AdReward adReward;
    /**
     * Set just before the task is marked started, so executeTask measures from the launch of the
     * installed app.
     */
    public long startTime;
    public Lifecycle lifecycle;
    /**
     * Assigned by EasilyTaskPerformer.startTask and cast back to it to reach its
     * TaskEventListener.
     */
    public ExperienceCallback callback;

    public ExperiencePerformer(
            Context context,
            ActivityLauncher launcher,
            LoadingDialog dialog,
            Lifecycle lifecycle,
            AdvertDistributeDetails advertDetails,
            EasilyTaskData taskData) {
        super(launcher, taskData);
        this.context = context;
        this.dialog = dialog;
        this.taskData2 = taskData;
        this.lifecycle = lifecycle;
        this.advertDetails = advertDetails;

        downloadManager = AdDownloader.create(context, taskData.getAdId(), taskData.getLogId(), taskData.getPackageName());
        downloadManager.setAutoInstall(true);
        downloadManager.addListener(this);
        tagId = taskData.getAdvertTypeData().getTagId();
        downloadManager.setTagId(tagId);
        adReward = AdRewardFactory.create(taskData.getAdvertTypeData().getRewardOne());
    }

    @Override
    public void release() {
        super.release();
        downloadManager.removeListener(this);
    }

    @Override
    public void perform(int type) {
        // This class passes type 1 from onAdReady and onResume. A call with any other type still
        // goes on during a download and reaches the landing page below.
        if (downloadManager.isDownloading() && type == 1) {
            // 自动上报的时候不在下载中响应事件
            return;
        }

        if (downloadManager.isInstalled()) {
            // The launch intent must exist and resolve to an activity; otherwise a toast naming
            // the ad id is shown and the task is not started.
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(taskData2.getPackageName());
            Toast toast = null;
            if (launchIntentForPackage != null && launchIntentForPackage.resolveActivity(context.getPackageManager()) != null) {
                launchActivity(launchIntentForPackage);
                startTime = SystemClock.elapsedRealtime();
                taskData2.setTaskStarted(true);
                ApiClient apiClient = ApiClient.ApiClientHolder.instance;
                HashMap<String, Object> map = new HashMap<>();
                map.put("tagId", tagId);
                apiClient.service.reportExperienceStart(apiClient.buildRequestBody(map)).enqueue(new SimpleCallback<>());
                String experienceRewardTip = taskData2.getAdvertTypeData().getPageConfig().getExperienceRewardTip();
                toast = Toast.makeText(context, formatTip(experienceRewardTip), Toast.LENGTH_SHORT);
            } else {
                toast = Toast.makeText(context, String.format("应用打开失败(%s)", taskData2.getAdId()), Toast.LENGTH_SHORT);
            }
            toast.show();
        } else {
            // When the app is not installed, the landing page is opened with this downloader
            // attached, under the event name landing_download_click.
            LandingPageOpener.open(context, downloadManager, taskData2.transformToLandingPage(), "landing_download_click");
        }
    }

    @Override
    public void executeTask() {
        // Integer division truncates: a start at 10,000 ms and a resume at 45,500 ms give 35
        // seconds.
        final int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        dialog.show();
        ApiClient.ApiClientHolder.instance.checkExperience(tagId, 2, seconds).enqueue(new ApiCallback<ExperienceCheckResult>() {
            @Override
            public void onSuccess(ExperienceCheckResult expResult) {
                dialog.dismiss();
                // A passed check reports the reward event and tracking, then marks the task
                // completed. A failed check reports progress with the server's needSecond value.
                if (expResult.isResult()) {
                    reportGetReward(taskData2);
                    AdvertTypeData advertTypeData = taskData2.getAdvertTypeData();
                    TrackingReporter.report(advertTypeData.getOpenTagId(), advertTypeData.getTamOne(), advertDetails.getTrackId());
                    markCompleted(taskData2);
                } else {
                    markInProgress(taskData2, expResult.getNeedSecond());
                }
            }

            @Override
            public void onError(ApiError error) {
                dialog.dismiss();
                ToastUtils.showMessage(error.message, false);
                // Besides showing the message, error code 8013 is treated the same as a passed
                // check.
                if (error.code == 8013) {
                    markCompleted(taskData2);
                }
            }
        });
    }

    @Override
    public void onResume() {
        // getAndSet clears the flag in both branches. If the app became ready in the background
        // and no launch is in progress, it is launched now; otherwise the base logic decides
        // whether to run the check.
        if (pendingResume.getAndSet(false) && !taskData2.isTaskStarted()) {
            perform(1);
        } else {
            super.onResume();
        }
    }

    @Override
    public void onAdReady(String packageName) {
        // In the foreground the ready app is launched at once. In the background a preparation tip
        // is shown instead, and the launch waits for onResume.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            perform(1);
        } else {
            String prepareExperienceTips = taskData2.getAdvertTypeData().getPageConfig().getPrepareExperienceTips();
            Toast toast = Toast.makeText(context, formatTip(prepareExperienceTips), Toast.LENGTH_SHORT);
            toast.show();
            pendingResume.set(true);
        }
    }

    @Override
    public void onAdStart() {
        // Open, close and progress events are forwarded only when startTask has set callback and
        // the owner has a listener.
        if (callback != null) {
            EasilyTaskPerformer.TaskEventListener listener = ((EasilyTaskPerformer) callback).listener;
            if (listener != null) {
                listener.onOpen();
            }
        }
    }

    @Override
    public void onAdClose() {
        if (callback != null) {
            EasilyTaskPerformer.TaskEventListener listener = ((EasilyTaskPerformer) callback).listener;
            if (listener != null) {
                listener.onClose();
            }
        }
    }

    @Override
    public void onAdProgress(int second) {
        if (callback != null) {
            EasilyTaskPerformer.TaskEventListener listener = ((EasilyTaskPerformer) callback).listener;
            if (listener != null) {
                listener.onProgress(second);
            }
        }
    }

    /**
     * Null or empty tips give an empty string. Otherwise ${appName} and ${rewardName} are replaced
     * with the host app name and the reward info before the HTML is parsed.
     */
    public final CharSequence formatTip(String tip) {
        if (TextUtils.isEmpty(tip)) {
            return "";
        }
        return Html.fromHtml(tip.replace("${appName}", AppUtils.getAppName(context)).replace("${rewardName}", adReward.getRewardInfo()));
    }

    // Marker for the owner that receives the download events
    public interface ExperienceCallback {
    }

}
