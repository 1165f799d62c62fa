/*
 * Base screen for a reward ad landing page. It drives the advertised app's download, a timed wait
 * before the download web page opens, and a try-the-app experience whose result is checked with
 * the server when the user comes back. The experience runs through startExperienceState: in
 * onStop, state 2 shows the reward tip and calls requestExperience, which sets the state to 3,
 * while state 1 schedules the auto-begin task instead. In onResume, a state of 3 or more checks
 * the installed app, posts the experience check and then resets the state. Subclasses get results
 * through the abstract callbacks, and rewardCpa and startExperienceState survive recreation
 * through the saved instance state.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.multiple;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.reward.AssistNotifyRewardHelper;
import com.meltara.speech.voicereadsdk.reward.AutoBeginExperienceTask;
import com.meltara.speech.voicereadsdk.reward.ExperienceCheckCallback;
import com.meltara.speech.voicereadsdk.reward.RewardNotifyTask;
import com.meltara.speech.voicereadsdk.reward.AdRewardFactory;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.DownloadH5Config;
import com.meltara.speech.voicereadsdk.bean.DownloadInfo;
import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertTypeData;
import com.meltara.speech.voicereadsdk.bean.resp.landing.AdvertTypeConfig;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.base.BaseActivity2;
import com.meltara.speech.voicereadsdk.download.AdDownloader;
import com.meltara.speech.voicereadsdk.report.AdEventTracker;
import com.meltara.speech.voicereadsdk.callback.ApiCallback;
import com.meltara.speech.voicereadsdk.callback.ApiError;
import com.meltara.speech.voicereadsdk.net.ApiClient;
import com.meltara.speech.voicereadsdk.net.EventTracker;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;
import com.meltara.speech.voicereadsdk.util.ActivityUtils;
import com.meltara.speech.voicereadsdk.util.AppUtils;
import com.meltara.speech.voicereadsdk.util.JsonUtils;
import com.meltara.speech.voicereadsdk.util.ListUtils;
import com.meltara.speech.voicereadsdk.util.PermissionChecker;
import com.meltara.speech.voicereadsdk.util.ToastUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * downloadController is dereferenced without a null check in onResume, onStop, onDestroy,
 * canReward and the download click, so a subclass must set it before any of these run.
 */
public abstract class BaseLandingActivity extends BaseActivity2 implements AdDownloader.DownloadListener {
    /**
     * Runs pendingAction and autoBeginTask on the main thread; onDestroy removes pendingAction and
     * cancelAutoBegin removes autoBeginTask, so neither fires after the activity is destroyed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public AdDownloader downloadController;
    public LandingPageDetails landingPageDetails;
    /**
     * rewardPending blocks a second requestReward while a wait is still posted; waitFinished, set
     * once the first wait ends, makes later calls open the download page at once.
     */
    public boolean rewardPending = false;
    public boolean waitFinished  = false;
    public Runnable pendingAction;
    /**
     * Read when beginExperience succeeds: a value above zero posts the reward notification that
     * many seconds plus three later, and zero or less posts nothing.
     */
    public int  waitSeconds;
    public Call<HttpResponse<Object>> verifyCall;
    public AdvertDistributeDetails advertDetails;
    public AdvertTypeConfig        advertTypeConfig;
    public boolean rewardCpa;
    public boolean downloadClickReported;
    /**
     * 1 arms the auto-begin task in onStop, 2 shows the reward tip in onStop, and 3 or more makes
     * onResume check the experience; onResume resets it to 0 or 1.
     */
    public int startExperienceState;
    /**
     * Elapsed-realtime mark set when the experience begins; zero means no experience was timed, so
     * the check reports a duration of 0.
     */
    public long startElapsedTime;
    public Call<HttpResponse<Object>> experienceCall;
    public Runnable autoBeginTask;
    public AssistNotifyRewardHelper rewardNotifier;
    public BroadcastReceiver receiver;

    /**
     * While downloading, a click pauses only if autoPause is true and canDownloadPause is 1; for
     * example, autoPause true with canDownloadPause 0 shows the downloading tip instead.
     */
    public void handleDownloadClick(boolean autoPause) {
        boolean currentlyDownloading = downloadController.isDownloading();

        if (currentlyDownloading) {
            boolean canPause = landingPageDetails.getCanDownloadPause() == 1;
            if (autoPause && canPause) {
                downloadController.pause();
            } else {
                ToastUtils.show(advertTypeConfig.getPageConfig().getDownloadingClickTip());
            }
        } else {
            // Every page of this base is a LandingPageActivityBase: the download starts and that
            // page's pause tip hides.
            LandingPageActivityBase activity = (LandingPageActivityBase) this;
            DownloadInfo info = DownloadInfo.createFromAdvertDetails(activity.landingPageDetails);
            activity.downloadController.start(info);
            activity.viewBinding.pauseTipView.setVisibility(View.GONE);
            activity.viewBinding.downloadButton.setAlpha(1.0F);
        }
    }

    /**
     * 体验检查结果回调
     */
    public abstract void onExperienceChecked(ExperienceCheckResult result);

    /**
     * 等待状态改变回调，等待开始时为 false，等待结束后为 true
     */
    public abstract void onWaitStateChanged(boolean finished);

    /**
     * 实验状态改变回调
     */
    public abstract void onExperienceStateChanged(int state);

    /**
     * 用户体验完应用返回，检查结果之前回调
     */
    public void onExperienceFinished() {
    }

    /**
     * Uses rewardTwo when the factory reports a countdown reward for this ad type and rewardOne
     * otherwise; every reward text in this class comes from here.
     */
    public AdReward getAdReward() {
        AdvertTypeData advertTypeData = advertDetails.getAdvertTypeData();
        boolean useRewardTwo = AdRewardFactory.hasCountdownReward(advertTypeData);
        return AdRewardFactory.toAdReward(
                useRewardTwo ? advertTypeData.getRewardTwo() : advertTypeData.getRewardOne()
        );
    }

    /**
     * 检查是否可以发放奖励
     */
    public boolean canReward() {
        // All three conditions must hold; on failure, error 11 is reported with each flag, so the
        // log shows which one blocked the reward.
        boolean isActivityInStackTop = ActivityUtils.StackUtils.INSTANCE.isActivityInStackTop(this);
        boolean ok = !isFinishing() && downloadController.isInstalled() && isActivityInStackTop;
        if (!ok) {
            AdEventTracker.reportError(
                    11,
                    String.format("isFinishing = %b, isInstall = %b, isActivityInStackTop = %b",
                            isFinishing(), downloadController.isInstalled(), isActivityInStackTop),
                    advertDetails.getAdId()
            );
        }
        return ok;
    }

    public final void openDownloadH5Page() {
        DownloadH5Config config = advertTypeConfig.getDownloadH5Config();
        // A missing H5 config yields empty tips, so the rewardName replacement runs on an empty
        // string instead of throwing.
        String tips = (config != null ? config.getTips() : "")
                .replace("${rewardName}", getAdReward().getRewardInfo());
        SpeechWebViewActivity.start(
                this, landingPageDetails.getAdUrl(), landingPageDetails, tips);
    }

    /**
     * 显示体验激励提示
     */
    public void showExperienceRewardTip() {
        // Sent before the toast so the experience state is already 3 and the start time is
        // recorded by the time the user leaves for the app.
        requestExperience();
        String rewardTip = advertTypeConfig.getPageConfig().getExperienceRewardTip()
                .replace("${appName}", AppUtils.getAppName(this))
                .replace("${rewardName}", getAdReward().getRewardInfo());
        Toast.makeText(this, Html.fromHtml(rewardTip), Toast.LENGTH_LONG).show();
    }

    /**
     * 上报下载点击事件（防重）
     */
    public void reportDownloadClick() {
        // The flag is not saved in the instance state, so the click is reported once per activity
        // instance and again after recreation.
        if (downloadClickReported) return;
        AdEventTracker.reportAppInfo(BaseAppInfo.createFromAdvertDetails(advertDetails));

        EventTracker.trackWithParams("landing_download_click", Collections.singletonMap("adId", advertDetails.getAdId()));

        downloadClickReported = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation, a saved state of 2 is promoted to 3, so the next onResume treats the
        // experience as started and runs the check.
        if (savedInstanceState != null) {
            rewardCpa = savedInstanceState.getBoolean("state_reward_cpa", false);
            startExperienceState = savedInstanceState.getInt("state_start_experience", 0);
            if (startExperienceState == 2) {
                startExperienceState = 3;
            }
        }

        // The extra must be present, because getAdvertDetails is called on it immediately and the
        // later setup depends on it.
        landingPageDetails = getIntent().getParcelableExtra("extra_landing_page_details");
        advertDetails = landingPageDetails.getAdvertDetails();
        advertTypeConfig = landingPageDetails.getAdvertTypeConfig();
        // The success tip is built once with both placeholders replaced and handed to the
        // notifier, which the lifecycle observer on the next lines wraps.
        String rewardTip = advertTypeConfig.getPageConfig().getExperienceSuccessTip()
                .replace("${appName}", AppUtils.getAppName(this))
                .replace("${rewardName}", getAdReward().getRewardInfo());
        String rewardInfo = getAdReward().getRewardInfo();
        AssistNotifyRewardHelper notifier = new AssistNotifyRewardHelper(this, rewardTip, rewardInfo);
        getLifecycle().addObserver(new AssistNotifyRewardHelper.LifecycleHandler(notifier));
        rewardNotifier = notifier;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops a waiting reward delay so openDownloadH5Page and onWaitStateChanged never run on a
        // destroyed activity.
        if (pendingAction != null) {
            handler.removeCallbacks(pendingAction);
            pendingAction = null;
        }

        cancelAutoBegin();

        // Detaches both the callback and this listener so the controller stops calling back into
        // the dead activity.
        downloadController.callback = null;
        downloadController.removeListener(this);

        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning to the page before the auto-begin delay ends cancels the task that onStop
        // scheduled.
        cancelAutoBegin();

        boolean installed = downloadController.isInstalled();

        // A beginExperience request still in flight is cancelled, so its success can no longer
        // schedule the reward notification.
        cancelCall(experienceCall);

        if (startExperienceState >= 3 && !rewardCpa) {
            if (installed) {
                String packageName = advertDetails.getPackageName();
                // Starts as true, so when getCheckAppDirectoryExist is 0 the directory check is
                // skipped and the experience counts as valid.
                boolean directoryFlag = true;

                // 检查应用的外部数据目录是否存在，无权限或出错时视为存在
                if (advertTypeConfig.getCheckAppDirectoryExist() != 0) {
                    try {
                        if (PermissionChecker.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            File file = new File(Environment.getExternalStorageDirectory()
                                    .getAbsolutePath() + "/Android/data/" + packageName);
                            // For package com.example.app, this checks <external
                            // storage>/Android/data/com.example.app.
                            directoryFlag = file.exists();
                        } else {
                            directoryFlag = true;
                        }
                    } catch (Throwable ignored) {
                        directoryFlag = true;
                    }
                }

                if (directoryFlag) {
                    onExperienceFinished();

                    // Duration is in whole seconds; for example, a start at 10000 ms and a resume
                    // at 75500 ms give 65500 / 1000 = 65. The mark is then reset so the next check
                    // measures from this resume.
                    int duration = 0;
                    if (startElapsedTime > 0) {
                        duration = (int) (SystemClock.elapsedRealtime() - startElapsedTime) / 1000;
                        startElapsedTime = SystemClock.elapsedRealtime();
                    }
                    // The result is delivered to ExperienceCheckCallback, which holds this
                    // activity.
                    ApiClient.ApiClientHolder.INSTANCE
                            .checkExperience(getTagId2(), 2, duration)
                            .enqueue(new ExperienceCheckCallback(this));

                    // After a check, the state returns to 1 only in begin mode 1, so the
                    // auto-begin path is armed again; otherwise it returns to 0.
                    startExperienceState = (advertTypeConfig.getBeginExperienceMode() == 1) ? 1 : 0;
                    return;
                }
            }
            // Reached when the app is uninstalled or its data directory is missing; the message
            // differs by case, and the state returns to 0 so the user must start again.
            String toast = !installed ? "【%s】已被您卸载，请重新安装试玩" : "请允许打开【%s】APP";
            ToastUtils.show(String.format(toast, advertDetails.getAdName()));
            startExperienceState = 0;
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Skipped once the CPA reward is granted; each branch also requires canReward, so a
        // finishing or covered page, or an uninstalled app, schedules nothing.
        if (!rewardCpa) {
            if (startExperienceState == 2 && canReward()) {
                showExperienceRewardTip();
            } else if (startExperienceState == 1 && canReward()) {
                autoBeginTask = new AutoBeginExperienceTask(this);
                // The configured wait is in seconds; for example, 5 gives a delay of 5000 ms.
                handler.postDelayed(autoBeginTask, advertTypeConfig.getAutoBeginExperienceWaitTime() * 1000L);
            }
        }
    }

    public final void requestExperience() {
        Map<String, Object> params = new HashMap<>();
        params.put("tagId", getTagId2());

        ApiClient apiClient = ApiClient.ApiClientHolder.INSTANCE;
        experienceCall = apiClient.service.beginExperience(apiClient.buildRequestBody(params));
        // Captured so a failure report can include how long the request took.
        long s = SystemClock.elapsedRealtime();

        startElapsedTime = SystemClock.elapsedRealtime();
        // State 3 is set before the response arrives, so onResume checks the experience even if
        // this request later fails.
        startExperienceState = 3;

        experienceCall.enqueue(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // waitSeconds is read when the response arrives, not when the request is sent.
                int waitTime = waitSeconds;
                if (waitTime > 0) {
                    // 延时发送奖励待领取通知
                    AssistNotifyRewardHelper notifier = rewardNotifier;
                    // For example, waitSeconds 10 becomes 13, so the notification is posted 13000
                    // ms later.
                    waitTime += 3;
                    long delayMs = waitTime * 1000L;
                    // Clears any earlier reward notification so only one is pending at a time.
                    notifier.cancelNotify();
                    NotificationManager notificationManager =
                            (NotificationManager) notifier.context.getSystemService("notification");
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Notification channels exist only from API 26, so older devices skip creating
                    // one.
                    if (sdkInt >= 26) {
                        NotificationChannel channel = new NotificationChannel("voice_read_reward",
                                "奖励领取提醒", 4);
                        channel.enableLights(true);
                        channel.enableVibration(true);
                        notificationManager.createNotificationChannel(channel);
                    }
                    Context context = notifier.context;
                    String packageName = context.getPackageName();
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                    // Tapping the notification opens this host app's launch activity.
                    PendingIntent contentIntent = PendingIntent.getActivity(notifier.context, 1001, launchIntent,
                            (sdkInt >= 23 ? 67108864 : 0) | 0x8000000);
                    Spanned content = Html.fromHtml(notifier.successTip);
                    // setWhen shows the future time at which the task will post the notification,
                    // not the build time.
                    Notification notification = new NotificationCompat.Builder(notifier.context, "voice_read_reward")
                            .setSmallIcon(R.drawable.xlx_voice_notification_icon).setPriority(1).setDefaults(-1)
                            .setAutoCancel(true)
                            .setContentTitle(String.format("语音红包%s待领取", notifier.rewardName))
                            .setContentText(content).setWhen(System.currentTimeMillis() + delayMs)
                            .setContentIntent(contentIntent)
                            .build();
                    // The task is stored on the notifier and posted on its handler, so the
                    // notification is shown after the delay.
                    RewardNotifyTask task = new RewardNotifyTask(notifier, content, notificationManager, notification);
                    notifier.notifyTask = task;
                    notifier.handler.postDelayed(task, delayMs);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                // The failure is logged as error 11 with the error text and the elapsed
                // milliseconds since the request was built.
                Map<String, Object> errorLog = new HashMap<>();
                errorLog.put("throwable", ListUtils.toText(error));
                errorLog.put("duration", SystemClock.elapsedRealtime() - s);
                AdEventTracker.reportError(11,
                        JsonUtils.gson.toJson(errorLog),
                        advertDetails.getAdId());
            }
        });
    }

    /**
     * Accepts null and calls that were already cancelled, so callers need no checks of their own.
     */
    public void cancelCall(Call<?> call) {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    public void cancelAutoBegin() {
        if (autoBeginTask != null) {
            handler.removeCallbacks(autoBeginTask);
            autoBeginTask = null;
        }
    }

    public String getTagId2() {
        return advertDetails.getAdvertTypeData().getTagId();
    }

    /**
     * The default wait is 4000 ms; a configured waitSecond of 6 gives 6000 ms, and zero or a
     * missing config keeps 4000. The posted action clears rewardPending and opens the page.
     */
    public void requestReward() {
        if (rewardPending) {
            return;
        }
        rewardPending = true;

        // 已经等待完成，直接打开下载页
        if (waitFinished) {
            openDownloadH5Page();
            rewardPending = false;
            return;
        }

        onWaitStateChanged(false);
        pendingAction = () -> {
            rewardPending = false;
            waitFinished = true;
            openDownloadH5Page();
            onWaitStateChanged(true);
        };

        int delayMs = 4000;
        DownloadH5Config config = advertTypeConfig.getDownloadH5Config();
        if (config != null && config.getWaitSecond() > 0) {
            delayMs = config.getWaitSecond() * 1000;
        }
        handler.postDelayed(pendingAction, delayMs);
    }

    /**
     * super is not called, so the back key does nothing on these pages.
     */
    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only these two fields are saved; onCreate reads them back under the same keys.
        outState.putBoolean("state_reward_cpa", rewardCpa);
        outState.putInt("state_start_experience", startExperienceState);
        super.onSaveInstanceState(outState);
    }
}
