/*
 * Runs a reward landing page for an advertised app. On creation it binds views, wires an
 * AdDownloader, a screen on/off receiver, a step-guide helper and a slow-download task, then fills
 * the page from LandingPageDetails. Clicks on the open button, the download button and the top
 * fragment's quit dialog feed onRewardAction, which checks whether the app is installed, already
 * downloaded or neither, and then opens it, shows the task dialog or starts a download. Download
 * callbacks update the button text, the progress bar and the step guide, whose status comes from
 * getLandingStatus. Subclasses supply the layout, the fast-download flag and the page-ready,
 * install and download hooks.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.multiple;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.anim.ViewFadeUtils;
import com.meltara.speech.voicereadsdk.animator.RewardCountAnimator;
import com.meltara.speech.voicereadsdk.animator.RewardIconAnimator;
import com.meltara.speech.voicereadsdk.animator.RewardTextAnimator;
import com.meltara.speech.voicereadsdk.animator.RewardTitleAnimator;
import com.meltara.speech.voicereadsdk.animator.TaskButtonAnimator;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.PageContent;
import com.meltara.speech.voicereadsdk.bean.resp.landing.TaskDialogConfig;
import com.meltara.speech.voicereadsdk.component.LifecycleStartedRunHelper;
import com.meltara.speech.voicereadsdk.dialog.TaskDialog2;
import com.meltara.speech.voicereadsdk.download.AdDownloader;
import com.meltara.speech.voicereadsdk.guide.SwipeUpGuideHelper;
import com.meltara.speech.voicereadsdk.presenter.PausedButtonState;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.landing.ActivityTransitionListener;
import com.meltara.speech.voicereadsdk.landing.AdDownloadListener;
import com.meltara.speech.voicereadsdk.landing.DownloadStatusListener;
import com.meltara.speech.voicereadsdk.landing.LandingViewBinding;
import com.meltara.speech.voicereadsdk.landing.RewardStepHelper;
import com.meltara.speech.voicereadsdk.landing.ScreenStateReceiver;
import com.meltara.speech.voicereadsdk.landing.SlowDownloadTask;
import com.meltara.speech.voicereadsdk.report.AdEventTracker;
import com.meltara.speech.voicereadsdk.sequence.ComponentItem;
import com.meltara.speech.voicereadsdk.sequence.ComponentManager;
import com.meltara.speech.voicereadsdk.text.TextAnimUtils;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoActivity;
import com.meltara.speech.voicereadsdk.ui.fragment.MultipleAdvertTopMarkFragment;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;
import com.meltara.speech.voicereadsdk.util.ActivityUtils;
import com.meltara.speech.voicereadsdk.util.AppInfoUtils;
import com.meltara.speech.voicereadsdk.util.AppUtils;
import com.meltara.speech.voicereadsdk.util.EventTracker;
import com.meltara.speech.voicereadsdk.util.FastDownloadConfig;
import com.meltara.speech.voicereadsdk.util.SingleClickListener;
import com.meltara.speech.voicereadsdk.util.StatusBarUtils;
import com.meltara.speech.voicereadsdk.util.TextStyleUtils;
import com.meltara.speech.voicereadsdk.util.ToastUtils;
import com.meltara.speech.voicereadsdk.util.ViewUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * 激励落地页基础功能
 */
public abstract class LandingPageActivityBase extends BaseLandingActivity {

    /**
     * 是否为首次点击
     */
    public boolean firstClick = true;

    /**
     * 下载进度，初始为 -1
     */
    public int progress = -1;

    /**
     * 奖励图标动画的取消句柄
     */
    public ViewFadeUtils.Disposable animationDisposable;

    /**
     * Created on first use by getTaskDialog and then reused, so it stays null until then;
     * isDialogShowing checks for that null.
     */
    public TaskDialog2 taskDialog;

    /**
     * Created in initCore; applyPageDetails, onResume and the experience callbacks all read its
     * currentStatus or call updateStatus, so initCore must run before them.
     */
    public RewardStepHelper landingHelper;

    /**
     * Made in initCore; applyPageDetails later copies its duration and tip from the page config.
     */
    public SlowDownloadTask slowDownHelper;

    /**
     * Template passed through formatTemplate; applyPageDetails replaces it with the configured
     * text. With progress 42 the default becomes "42%   加速领奖中...".
     */
    public String downloadingText = "${progress}%   加速领奖中...";

    /**
     * Shown by onDownloadPause after the same formatTemplate substitution; applyPageDetails also
     * overwrites it from config.
     */
    public String pauseText       = "${progress}%   点我继续领奖";

    /**
     * Built in initViews, so any method that touches views depends on initViews having run first.
     */
    public LandingViewBinding viewBinding;

    /**
     * Obtained through findOrAddFragment in initViews; the swipe-up guide callback and
     * onActivityResult pass intents to it.
     */
    public MultipleAdvertTopMarkFragment topMarkFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setTransparent(this);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        // A fresh launch starts with firstClick true; a restored page reads the value saved in
        // onSaveInstanceState, with true as the default if the key is absent.
        firstClick = savedInstanceState == null || savedInstanceState.getBoolean("stat_first_click", true);

        // initViews must run before initCore, because initCore hands viewBinding to the
        // RewardStepHelper constructor.
        initViews();

        initCore(savedInstanceState);

        // Only a fresh launch reports the page view and runs the intro component chain. On restore
        // after a click, refreshAdName(false) jumps the motion layout straight to its end state
        // instead.
        if (savedInstanceState == null) {
            AdEventTracker.reportPageView(advertDetails);

            // 添加通用组件
            ArrayList<ComponentItem> components = buildTaskList(getRewardTextView(), getAdReward2());

            new ComponentManager(components)
                    .start();
        } else if (!firstClick) {
            refreshAdName(false);
        }

        // Runs on both paths, after initCore has built downloadController, landingHelper and
        // slowDownHelper, which it configures.
        applyPageDetails(landingPageDetails);
    }

    /**
     * Read by onRewardAction when the app is already installed: if this is false and the action is
     * not 2, onDownloadStart runs instead of the reward or open-app handling.
     */
    public abstract boolean isFastDownloadEnabled();


    /**
     * Runs on the first click. It hides the reward icon, clears firstClick, listens to motion
     * layout transitions, animates the name refresh and brings the step guide in line with the
     * current status. It returns false, so onRewardAction carries on with its normal handling.
     */
    public boolean prepareFastDownload() {
        // 隐藏奖励图标
        viewBinding.rewardIconView.setVisibility(View.GONE);
        firstClick = false;

        // 监听动画切换
        viewBinding.motionLayout.addTransitionListener(new ActivityTransitionListener(this));

        refreshAdName(true);

        // 状态变化时刷新步骤引导
        RewardStepHelper helper = landingHelper;
        int landingStatus = getLandingStatus();
        if (helper.currentStatus != landingStatus) {
            helper.updateStatus(landingStatus);
        }

        return false;
    }

    public void initCore(Bundle bundle) {
        // The controller is keyed by the ad id, log id and package name; this activity listens to
        // it and tags it with getTagId2.
        downloadController = AdDownloader.create(this, advertDetails.getAdId(), advertDetails.getLogId(), advertDetails.getPackageName());
        downloadController.addListener(this);
        downloadController.setTagId(getTagId2());
        downloadController.downloadListener = new AdDownloadListener(this);


        // Screen on and off broadcasts are routed to a ScreenStateReceiver that holds this
        // activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        receiver = new ScreenStateReceiver(this);
        registerReceiver(receiver, filter);

        //注册任务变化监听
        downloadController.downloadListener = new DownloadStatusListener(this);

        landingHelper = new RewardStepHelper(this, viewBinding);

        // 绑定慢速下载组件
        Lifecycle lifecycle = getLifecycle();
        AdDownloader downloader = downloadController;
        SlowDownloadTask slowDownTask = new SlowDownloadTask(this);
        lifecycle.addObserver(new SlowDownloadObserver(downloader, slowDownTask));
        downloader.addListener(slowDownTask);
        slowDownHelper = slowDownTask;
    }

    /**
     * Each placeholder is replaced at every occurrence. With waitSeconds 30 and progress 42,
     * "${progress}% ${duration}s" becomes "42% 30s". Before any progress update the value is -1,
     * so "${progress}" yields "-1". The reward info must be non-null, because String.replace
     * rejects a null replacement.
     */
    public String formatTemplate(String text) {
        return text.replace("${duration}", String.valueOf(waitSeconds))
                .replace("${rewardName}", getAdReward().getRewardInfo())
                .replace("${progress}", String.valueOf(progress));
    }

    @Override
    public void onExperienceStateChanged(int rewardAction) {
        // Action 2, or a dialog already on screen, starts the controller directly. Any other
        // action opens the task dialog with action 0.
        if (rewardAction == 2 || isDialogShowing()) {
            downloadController.start(this, true);
        } else {
            showTaskDialog(0);
        }
    }

    /**
     * 触发奖励动作
     */
    public void onRewardAction(int rewardAction) {
        // Order matters: the first-click preparation runs before the click is reported and before
        // the install and download checks.
        if (firstClick &&
                prepareFastDownload()) {
            reportDownloadClick();
            return;
        }

        reportDownloadClick();

        // Installed takes precedence over downloaded. The downloaded check is only reached when
        // the package is not installed.
        if (downloadController.isInstalled()) {
            waitFinished = true;
            // Only action 2, or a page with fast download enabled, leads to the reward or open-app
            // handling. Every other installed case goes to the subclass's onDownloadStart.
            if (rewardAction != 2 && !isFastDownloadEnabled()) {
                onDownloadStart();
            } else {
                // Once the reward is already earned, a toast confirms it and every activity
                // tracked by ActivityUtils is closed instead of opening the app.
                if (rewardCpa) {
                    ToastUtils.show("已获得奖励", false);
                    ActivityUtils.Holder.INSTANCE.exitAll();
                } else {
                    if (!rewardCpa) {
                        startExperienceState = 2;
                    }

                    // 已安装，打开应用
                    downloadController.openApp();
                }
            }
        } else if (downloadController.isDownloaded()) {
            onExperienceStateChanged(rewardAction);
        } else {
            // Download method 2 requests the reward instead of downloading locally; initViews also
            // hides the progress bar for this method.
            if (landingPageDetails.getDownloadMethod() == 2) {
                // H5 下载方式
                requestReward();
            } else {
                AdvertAppInfo advertAppInfo = landingPageDetails.getAdvertAppInfo();
                // The app-info page opens only before any download has begun and only when app
                // info is present. Otherwise the download click is handled, with the flag true
                // only for action 0.
                if (!downloadController.isDownloadStarted() && advertAppInfo.hasAdvertAppInfo) {
                    SpeechVoiceAppInfoActivity.start(this, landingPageDetails);
                } else {
                    handleDownloadClick(rewardAction == 0);
                }
            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // This key must match the one read in onCreate; otherwise a restored page would treat the
        // next click as the first.
        outState.putBoolean("stat_first_click", firstClick);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // When returning to the page with the dialog open and the package now installed, the
        // dialog is told about the installed state.
        if (isDialogShowing()
                && downloadController.isInstalled()) {
            // 更新对话框里的安装状态
            taskDialog.updateInstallState(downloadController.isInstalled());
        }
    }

    /**
     * The install or reward state can change while the page is in the background. The guide is
     * restyled only when the computed status differs from the one it already shows.
     */
    @Override
    public void onResume() {
        // 刷新步骤引导状态
        RewardStepHelper helper = landingHelper;
        int landingStatus = getLandingStatus();
        if (helper.currentStatus != landingStatus) {
            helper.updateStatus(landingStatus);
        }
        super.onResume();
    }

    /**
     * The reward flag takes precedence over the install state: rewardCpa true with the app
     * installed still returns 2. It returns 1 for installed only and 0 otherwise.
     */
    public int getLandingStatus() {
        if (rewardCpa) {
            return 2;
        }

        if (downloadController.isInstalled()) {
            return 1;
        }

        return 0;
    }

    /**
     * The dialog takes waitSeconds as it stands at creation. Its close action is routed to
     * onRewardAction(2), which for an installed app goes to the reward or open-app handling.
     */
    public TaskDialog2 createTaskDialog(TaskDialogConfig config) {
        TaskDialog2 dialog = new TaskDialog2(this, getAdReward());
        dialog.surplusSeconds = waitSeconds;
        dialog.pausedState = new PausedButtonState(landingPageDetails);
        dialog.applyConfig(config);
        dialog.closeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onRewardAction(2);
            }
        };
        return dialog;
    }


    public boolean isDialogShowing() {
        return taskDialog != null && taskDialog.isShowing();
    }

    /**
     * The download has started: the page shows its dialog for it.
     */
    public void showDownloadingState() {
        onDownloadStart();
    }

    @Override
    public void onWaitStateChanged(boolean finished) {
        // Waiting and opening share one button treatment, so a finished wait resets the button and
        // an unfinished one shows the opening text.
        onOpenStateChanged(finished);
    }

    /**
     * 慢速下载提示出现时回调
     */
    public abstract void onSlowDownReady();

    /**
     * The dialog is built lazily from advertTypeConfig's dialog config, which must be set before
     * the first call.
     */
    public TaskDialog2 getTaskDialog() {
        if (taskDialog == null) {
            taskDialog = createTaskDialog(advertTypeConfig.getTaskDialogConfig());
        }

        return taskDialog;
    }

    @Override
    public void onDownloadPause() {
        // The text is passed through Html.fromHtml, so the configured pause template may contain
        // markup; the current progress is substituted first.
        viewBinding.pauseTipView.setVisibility(View.VISIBLE);
        viewBinding.progressBar.setAlpha(0.6F);
        viewBinding.downloadButton.setText(Html.fromHtml(formatTemplate(pauseText)));
    }

    /**
     * The guide bar gets the raw percent and its first item turns highlighted.
     */
    @Override
    public void updateProgress(int percent) {
        // 更新顶部引导进度
        RewardStepHelper helper = landingHelper;
        helper.viewBinding.progressBar.setProgress(percent);
        helper.viewBinding.guideItems.get(0).setTextColor(Color.parseColor("#FFE034"));

        // 停止文字轮播
        viewBinding.downloadButton.stopAutoSwitch();

        // The progress is stored before formatTemplate runs, because the template reads this
        // field.
        this.progress = percent;
        int min = getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_4);
        int max = getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_7);

        // The percent, an accent colour and a 4dp to 7dp size range are handed to TextAnimUtils
        // for the button.
        TextAnimUtils.apply(
                viewBinding.downloadButton,
                percent,
                Color.parseColor("#EC9200"),
                min,
                max
        );

        String text;
        text = formatTemplate(downloadingText);

        viewBinding.downloadButton.setCurrentText(text);

        // 取消按钮上的动画
        View button = viewBinding.downloadButton;
        Handler handler = ViewFadeUtils.mainHandler;
        // Any fade animation stored on the button under this tag is disposed, so it stops running
        // over the progress display.
        Object tag = button.getTag(R.id.xlx_voice_tag_animation_disposable);
        if (tag instanceof ViewFadeUtils.Disposable) {
            ((ViewFadeUtils.Disposable) tag).dispose();
        }
    }

    public void setupSwipeUpGuide() {
        // The swipe-up callback forwards the intent to the top fragment, resets
        // startExperienceState to 0 and returns false.
        SwipeUpGuideHelper.attach(this, landingPageDetails, new SwipeUpGuideHelper.Callback() {
            @Override
            public boolean onIntentResult(Intent intent) {
                topMarkFragment.applyIntent(intent);
                startExperienceState = 0;
                return false;
            }
        });

        viewBinding.swipeUpTipView.setText(advertTypeConfig.getSwipeUpGuideConfig().getSwipeUpGuideTip());
        viewBinding.swipeUpGuideView.setVisibility(View.VISIBLE);
    }

    public void applyPageDetails(LandingPageDetails details) {
        // The remaining seconds come from the config; formatTemplate and later createTaskDialog
        // read them through waitSeconds.
        waitSeconds = details.getAdvertTypeConfig().getSurplusNeedSeconds();

        AdDownloader downloader = downloadController;
        // A value of 1 turns on repeated install. The file digest is computed only when the file
        // is already downloaded and no digest is stored yet, so it is worked out once.
        boolean repeatedInstall = details.getAdvertTypeConfig().getIsRepeatedInstall() == 1;
        downloader.repeatedInstall = repeatedInstall;
        if (repeatedInstall && downloader.isDownloaded() && TextUtils.isEmpty(downloader.fileDigest)) {
            downloader.fileDigest = AppInfoUtils.getFileDigest(downloader.getFile());
        }
        // The templates are replaced before resetDownloadButton refreshes the button.
        downloadingText = advertTypeConfig.getPageConfig().getDownloadingButton();
        pauseText = advertTypeConfig.getPageConfig().getPauseButton();

        // 刷新按钮文字
        resetDownloadButton();

        FastDownloadConfig fastDownloadConfig = downloadController.fastDownloadConfig;
        fastDownloadConfig.progress = advertTypeConfig.getPageConfig().getFastDownloadProgress();
        fastDownloadConfig.duration = advertTypeConfig.getPageConfig().getFastDownloadDuration();

        String iconUrl = advertDetails.getIconUrl();
        XzVoiceRoundImageView iconView = viewBinding.iconView;
        ImageLoader.getInstance().loadImage(this, iconUrl, iconView);
        // Once the motion layout has moved past 0, the name is shown in brackets with the
        // voice-red-packet wording; otherwise the plain ad name is shown.
        viewBinding.appNameView.setText(isProgressStarted() ? "【" + advertDetails.getAdName() + "】的语音红包" : advertDetails.getAdName());
        // The reward info is wrapped in a highlight font tag before Html.fromHtml renders the tip.
        viewBinding.guideTipView.setText(Html.fromHtml(advertTypeConfig.getPageContent().getGuideTip()
                .replace("${rewardName}", "<font color='#FFE034'>" + getAdReward().getRewardInfo() + "</font>")));
        List<PageContent.GuideListDTO> guideList = advertTypeConfig.getPageContent().getGuideList();
        // 取两者中较少的数量
        for (int i = 0; i < viewBinding.guideItems.size() && i < guideList.size(); i++) {
            viewBinding.guideItems.get(i).setText(guideList.get(i).getTitle());
        }

        // 更新步骤引导样式
        landingHelper.updateStatus(getLandingStatus());

        // 更新慢下载配置
        slowDownHelper.duration = advertTypeConfig.getPageConfig().getSlowDownDuration();
        slowDownHelper.tip = advertTypeConfig.getPageConfig().getSlowDownTip();

        // The swipe-up guide is set up only when its config exists and its status equals 1.
        if (advertTypeConfig.getSwipeUpGuideConfig() != null
                && advertTypeConfig.getSwipeUpGuideConfig().getSwipeUpGuideStatus() == 1) {
            setupSwipeUpGuide();
        }

        // 按钮轮播文本
        ArrayList<CharSequence> list = new ArrayList<>();
        // Every configured button text is run through formatTemplate. At this point progress may
        // still be -1, which then appears in any progress placeholder.
        for (String text : advertTypeConfig.getPageConfig().getTaskButtonText()) {
            list.add(Html.fromHtml(formatTemplate(String.valueOf(text))));
        }
        viewBinding.downloadButton.setTextList(list);

        viewBinding.titleView.setText(advertTypeConfig.getPageConfig().getTitle());
        ((TextView) findViewById(R.id.xlx_voice_tv_reward_not_receive)).setText(advertTypeConfig.getPageConfig().getRewardTip());

        // The subclass hook runs last, after all views and helpers are configured.
        onPageReady();
    }

    public abstract void onPageReady();

    public void applyIntroText() {
        viewBinding.introView.setText(advertTypeConfig.getAdIntroduce());
    }

    /**
     * 重置下载进度按钮文本
     */
    public void resetDownloadButton() {
        viewBinding.downloadButton.resetText();
    }

    public abstract void onExperienceChecked2(ExperienceCheckResult result);

    /**
     * 是否已有体验检查结果
     */
    public boolean experienceChecked;

    @Override
    public void onExperienceChecked(ExperienceCheckResult result) {
        // The button is reset and the page hook rerun before the guide text is rewritten.
        experienceChecked = true;
        resetDownloadButton();
        onPageReady();

        // 更新引导界面的 剩余时间
        RewardStepHelper helper = landingHelper;
        if (result != null) {
            // The guide list must have at least two entries, since entry 1 is read here.
            PageContent.GuideListDTO guide = helper.landingPageDetails.getAdvertTypeConfig().getPageContent()
                    .getGuideList().get(1);
            // Inserts "继续" after the first "digits." or "、". For example, "2.体验30秒" becomes
            // "2.继续体验30秒".
            String content = guide.getContent().replaceFirst("(\\d+\\.|、)", "$1继续");
            Matcher matcher = helper.guidePattern.matcher(content);
            if (matcher.matches() && matcher.groupCount() >= 2) {
                // The text matched by group 2 is treated as a regex and replaced with an
                // underlined %s, which String.format fills with getNeedSecond. If group 2 captured
                // 30 and the need is 15, "2.继续体验30秒" becomes "2.继续体验<u>15</u>秒".
                CharSequence text = helper.formatGuideText(String.format(content.replaceFirst(matcher.group(2), "<u>%s</u>"),
                        result.getNeedSecond()), guide.getGuideTip());
                helper.viewBinding.guideContentView.setText(text);
            }
        }

        // The subclass gets the result after the shared guide update, including when the result is
        // null.
        onExperienceChecked2(result);
    }

    @Override
    public void onPrepareExperience(String action) {
        // The toast, with the host app name filled in, shows only when no experience check result
        // has arrived yet.
        if (!experienceChecked) {
            ToastUtils.show(advertTypeConfig.getPageConfig().getPrepareExperienceTips()
                    .replace("${appName}", AppUtils.getAppName(this)));
        }

        // onInstallComplete is deferred until the lifecycle reaches STARTED, while the guide
        // switches to status 1 at once.
        LifecycleStartedRunHelper.runWhenStarted(getLifecycle(), new Runnable() {
            @Override
            public void run() {
                onInstallComplete();
            }
        });

        // 更新步骤引导状态
        landingHelper.updateStatus(1);
    }

    public abstract void onInstallComplete();

    public abstract void onDownloadStart();

    /**
     * 获取奖励图标
     */
    public int getRewardIconRes() {
        // Subclasses may override this to change the icon the title animator receives.
        return R.drawable.xlx_voice_reward_enter_title;
    }

    /**
     * The list order is the order handed to ComponentManager: icon, title, count, reward text,
     * then task button. endView is the target of both the icon and text animators.
     */
    public ArrayList<ComponentItem> buildTaskList(TextView endView, AdReward adReward) {
        // 准备相关组件，并交由 ComponentManager 进行任务调度
        ArrayList<ComponentItem> components = new ArrayList<>();

        components.add(new RewardIconAnimator(
                viewBinding.rewardIconView,
                viewBinding.rewardIconBg,
                endView
        ));

        components.add(new RewardTitleAnimator(
                this,
                adReward,
                getRewardIconRes()
        ));

        components.add(new RewardCountAnimator(this, getRewardView()));

        // 奖励文字动画组件
        components.add(new RewardTextAnimator(
                endView,
                adReward
        ));

        components.add(
                new TaskButtonAnimator(
                        this,
                        viewBinding.rewardIconView,
                        viewBinding.rewardIconBg,
                        viewBinding.downloadButton,
                        advertTypeConfig.getPageConfig().getTaskButtonAnimationType()
                )
        );

        return components;
    }

    public TextView getRewardTextView() {
        return viewBinding.rewardCountView;
    }

    /**
     * Returns the same view as getRewardTextView, typed as View for the count animator.
     */
    public View getRewardView() {
        return viewBinding.rewardCountView;
    }

    public AdReward getAdReward2() {
        return getAdReward();
    }

    public abstract int getLayoutId();

    @Override
    public void onOpenStateChanged(boolean finished) {
        // While opening is unfinished, the button shows the H5 config's text if that config
        // exists, otherwise a default opening message. The carousel is stopped so the text stays
        // put.
        if (!finished) {
            viewBinding.downloadButton.setText(advertTypeConfig.getDownloadH5Config() != null
                    ? advertTypeConfig.getDownloadH5Config().getBtn()
                    : "正在打开中...");
            viewBinding.downloadButton.stopAutoSwitch();
        } else {
            resetDownloadButton();
        }
    }

    /**
     * 恢复步骤引导与按钮的初始状态
     */
    @Override
    public void onCloseAction() {
        // The guide drops back to status 0 and the button's progress styling is cleared before its
        // text is reset.
        landingHelper.updateStatus(0);
        TextAnimUtils.clear(viewBinding.downloadButton);

        resetDownloadButton();
    }

    public void refreshAdName(boolean animation) {
        // Cancels the icon fade started in initViews. The field is set to null so a later call
        // does not dispose it again.
        if (animationDisposable != null) {
            animationDisposable.dispose();
            animationDisposable = null;
        }

        viewBinding.rewardIconView.setVisibility(View.GONE);
        if (!animation) {
            // A zero duration makes transitionToEnd jump to the end state without animating.
            viewBinding.motionLayout.setTransitionDuration(0);
        }
        // The suffix is left out when ViewUtil2 reports it hidden.
        String suffix = ViewUtil2.isSuffixHidden(this) ? "" : advertDetails.getAdNameSuffix();
        viewBinding.appNameView.setText("【" + advertDetails.getAdName() + "】" + suffix);
        // The transition runs only while the motion layout is still at progress 0.
        if (!isProgressStarted()) {
            viewBinding.motionLayout.transitionToEnd();
        }
    }

    public void showTaskDialog(int rewardAction) {
        // Showing is deferred until the lifecycle is started; the dialog itself is built lazily
        // inside the task.
        LifecycleStartedRunHelper.runWhenStarted(getLifecycle(), new Runnable() {
            @Override
            public void run() {
                getTaskDialog().show(rewardAction);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For this request code the top fragment always gets the returned data and shows its close
        // control. Only RESULT_OK triggers action 5.
        if (requestCode == 5679) {
            topMarkFragment.updateIntent(data);
            topMarkFragment.ensureCloseVisible();

            if (resultCode == Activity.RESULT_OK) {
                onRewardAction(5);
            }
        }
    }


    public void initViews() {
        viewBinding = new LandingViewBinding(this);
        // 状态栏间距处理
        ViewUtil2.fitStatusBar(findViewById(R.id.xlx_voice_container_top), getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_9));
        // The open button starts disabled; whatever enables it lies outside this class.
        viewBinding.openButton.setEnabled(false);
        viewBinding.openButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                onRewardAction(0);
            }
        });
        viewBinding.cancelView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Cancel goes straight to handleDownloadClick(true) instead of through
                // onRewardAction.
                handleDownloadClick(true);
            }
        });

        // 奖励图标渐变动画
        animationDisposable = ViewFadeUtils.startFade(viewBinding.rewardIconView);

        viewBinding.rewardCountView.setText("+" + getAdReward().getFormatRewardCount());

        viewBinding.progressBar.setVisibility(landingPageDetails.getDownloadMethod() == 2 ? View.INVISIBLE : View.VISIBLE);
        viewBinding.rewardNameView.setText(getAdReward().getRewardName());

        TextStyleUtils.applyIntroStyle(viewBinding.introView);

        viewBinding.downloadButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                LandingPageDetails details = landingPageDetails;

                AdDownloader task = downloadController;
                // 点击了下载
                Map map = Collections.singletonMap("packageStatus",
                        task.isInstalled() ? 3 : task.isDownloaded() ? 2 : 1);
                EventTracker.reportWithParams("advert_landing_page_click",
                        details.getAdvertDetails(), map
                );

                onRewardAction(0);
            }
        });

        topMarkFragment = MultipleAdvertTopMarkFragment
                .findOrAddFragment(
                        getSupportFragmentManager(),
                        R.id.xlx_voice_container_top,
                        landingPageDetails
                );

        // Confirming the fragment's quit dialog triggers action 5, the same action as a successful
        // activity result.
        topMarkFragment.setOnQuitDialogConfirmClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onRewardAction(5);
            }
        });
    }

    public boolean isProgressStarted() {
        // Any progress above 0 counts as started, so a partly played transition already returns
        // true.
        return viewBinding.motionLayout.getProgress() > 0;
    }

}
