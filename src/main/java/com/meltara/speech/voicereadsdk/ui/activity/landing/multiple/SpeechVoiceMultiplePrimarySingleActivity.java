/*
 * Runs a single-reward landing page whose tip text, last-step guide and task dialog change
 * depending on whether the download controller reports auto download. applyPageDetails looks up
 * the last-step tips layout and positions it, so prepareFastDownload and the finished callback set
 * in buildTaskList depend on it having run first. A lazily built experience dialog counts the
 * trial time: it opens on download start and install, stops when the user returns, and reopens
 * with the server's check result. For task type 2, the ad-name refresh is skipped, a reinstall tip
 * replaces the people list until onPrepareExperience restores it, and an auto-download task dialog
 * drops its first step.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.multiple;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.landing.ActivityTransitionListener;
import com.meltara.speech.voicereadsdk.helper.PermissionDialogHelper;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.landing.PageContent;
import com.meltara.speech.voicereadsdk.bean.resp.landing.TaskDialogConfig;
import com.meltara.speech.voicereadsdk.sequence.ComponentItem;
import com.meltara.speech.voicereadsdk.sequence.StepListener;
import com.meltara.speech.voicereadsdk.dialog.ExperienceDialog;
import com.meltara.speech.voicereadsdk.dialog.TaskDialog2;
import com.meltara.speech.voicereadsdk.presenter.DialogPresenter;
import com.meltara.speech.voicereadsdk.util.ViewUtil2;

import java.util.ArrayList;

public class SpeechVoiceMultiplePrimarySingleActivity extends LandingPageActivityBase {

    public ExperienceDialog experienceDialog;

    /**
     * Null until applyPageDetails assigns it. It is hidden when fast download is prepared and
     * shown again by the finished callback only after a first click.
     */
    public View lastStepTipsLayout;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_landing_multiple_reward_external;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(ViewUtil2.isBigScreen(this) ? R.style.XlxVoiceSingleRewardBigScreen : R.style.XlxVoiceSingleRewardSmallScreen);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean prepareFastDownload() {
        // Whatever the base class returns, this method reports false. The in-progress text is
        // written before super runs and only in auto-download mode.
        lastStepTipsLayout.setVisibility(View.GONE);

        if (downloadController.isAutoDownload()) {
            String tips = advertTypeConfig.getPageConfig().getOverTaskButtonTextInProgress();
            TextView tip2 = findViewById(R.id.xlx_voice_tv_tip2);
            tip2.setText(Html.fromHtml(formatTemplate(tips)));
        }

        super.prepareFastDownload();

        return false;
    }

    @Override
    public void applyPageDetails(LandingPageDetails landingPageDetails) {
        super.applyPageDetails(landingPageDetails);

        viewBinding.layoutTip.setVisibility(View.VISIBLE);

        applyIntroText();

        lastStepTipsLayout = findViewById(R.id.xlx_voice_layout_last_step_tips);

        // Auto download takes a 160dp offset and guide entry 1, and manual download takes 59dp and
        // entry 0, so in auto mode the guide list needs at least two entries.
        if (advertDetails.getAdvertTypeData().getIsExperience() == 1) {
            ViewUtil2.offsetTop(lastStepTipsLayout, getResources().getDimensionPixelOffset(
                    downloadController.isAutoDownload() ? R.dimen.xlx_voice_dp_160 : R.dimen.xlx_voice_dp_59));
            PageContent.GuideListDTO tip = advertTypeConfig.getPageContent().getGuideList().get(downloadController.isAutoDownload() ? 1 : 0);

            ((TextView) findViewById(R.id.xlx_voice_tv_last_step_tips1)).setText(Html.fromHtml(tip.getStepTipsOne()));
            ((TextView) findViewById(R.id.xlx_voice_tv_last_step_tips2)).setText(Html.fromHtml(tip.getStepTipsTwo()));
        }

        // A manual task of type 2 shows a single reinstall tip. Every other case shows the
        // rotating list of people tips.
        if (advertDetails.getAdvertTypeData().getTaskType() == 2
                && !downloadController.isAutoDownload()) {
            viewBinding.rewardPeopleView.setText(Html.fromHtml(advertTypeConfig.getPageConfig().getReinstallTip()));
        } else {
            viewBinding.rewardPeopleView.setTextList(advertTypeConfig.getPageConfig().getGetRewardPeopleTip());
        }
    }

    @Override
    public void onPageReady() {
        findViewById(R.id.xlx_voice_layout_tip2).setVisibility(View.VISIBLE);

        PageConfig pageConfig = advertTypeConfig.getPageConfig();

        String tips;
        // The finished-task text is shown after a first click, and the in-progress text otherwise.
        if (firstClick) {
            tips = pageConfig.getOverTaskButtonText();
        } else {
            tips = pageConfig.getOverTaskButtonTextInProgress();
        }

        TextView tip2 = findViewById(R.id.xlx_voice_tv_tip2);
        tip2.setText(Html.fromHtml(formatTemplate(tips)));
    }

    @Override
    public void onDownloadStart() {
        // Showing the dialog comes before starting its countdown, so the timer runs while the
        // dialog is visible.
        ExperienceDialog experienceDialog = getExperienceDialog();
        experienceDialog.show();
        experienceDialog.startCountdown();
    }

    @Override
    public void onInstallComplete() {
        // The task dialog is closed before the non-dismissible experience dialog appears, so the
        // user cannot close the countdown after install.
        if (isDialogShowing()) {
            taskDialog.dismiss();
        }
        ExperienceDialog experienceDialog = getExperienceDialog();
        experienceDialog.setDismissible(false);
        experienceDialog.show();
        experienceDialog.startCountdown();
    }

    @Override
    public void onSlowDownReady() {
        getExperienceDialog().dismiss();
    }

    /**
     * Back from trying the app: the dialog stops counting until the server's check tells the seconds
     * still needed.
     */
    @Override
    public void onExperienceFinished() {
        // The null check keeps this from building the dialog when no download or install callback
        // has created it yet.
        if (experienceDialog != null) {
            experienceDialog.stopCountdown();
        }
    }

    @Override
    public void onExperienceChecked2(ExperienceCheckResult result) {
        ExperienceDialog dialog = getExperienceDialog();
        if (!dialog.isShowing()) {
            dialog.show();
        }
        dialog.bindResult(result);
    }

    @Override
    public boolean isFastDownloadEnabled() {
        // Returns false before the dialog exists, without creating it.
        return experienceDialog != null && experienceDialog.isShowing();
    }

    @Override
    public void onPrepareExperience(String adName) {
        super.onPrepareExperience(adName);
        // For task type 2, this swaps the reinstall tip set in applyPageDetails back to the people
        // list and switches the tip to in-progress text.
        if (advertDetails.getAdvertTypeData().getTaskType() == 2) {
            String tips = advertTypeConfig.getPageConfig().getOverTaskButtonTextInProgress();
            TextView tip2 = findViewById(R.id.xlx_voice_tv_tip2);
            tip2.setText(Html.fromHtml(formatTemplate(tips)));
            viewBinding.rewardPeopleView.setTextList(advertTypeConfig.getPageConfig().getGetRewardPeopleTip());
        }
    }

    /**
     * Builds the dialog once and reuses it. In auto-download mode the button leaves the dialog
     * open; otherwise it closes it. Both paths call onRewardAction(0).
     */
    public ExperienceDialog getExperienceDialog() {
        if (experienceDialog == null) {
            experienceDialog = new ExperienceDialog(this);
            experienceDialog.presenter = new DialogPresenter(landingPageDetails);
            experienceDialog.init(advertTypeConfig.getExperienceDialogConfig(),
                    getAdReward(),
                    advertTypeConfig.getTaskNeedSeconds(),
                    advertTypeConfig.getSurplusNeedSeconds());
            experienceDialog.buttonClickListener = (dialog, which) -> {
                if (!downloadController.isAutoDownload()) {
                    experienceDialog.dismiss();
                }
                onRewardAction(0);
            };
        }
        return experienceDialog;
    }

    @Override
    public ArrayList<ComponentItem> buildTaskList(TextView timerView, AdReward adReward) {
        ArrayList<ComponentItem> timerTasks = super.buildTaskList(timerView, adReward);

        // Only experience ads get the finished callback and the extra step; for other ads the base
        // list is returned unchanged.
        if (advertDetails.getAdvertTypeData().getIsExperience() == 1) {
            landingHelper.finishedCallback = new Runnable() {
                @Override
                public void run() {
                    if (firstClick) {
                        lastStepTipsLayout.setVisibility(View.VISIBLE);
                    }
                }
            };
            timerTasks.add(new StepListener() {

                @Override
                public void onStep(ComponentItem.StepEvent event) {
                    // Each time this step fires, a new transition listener is added to the motion
                    // layout and the ad name is refreshed for the landing state, which does
                    // nothing for task type 2.
                    viewBinding.motionLayout.addTransitionListener(new ActivityTransitionListener(SpeechVoiceMultiplePrimarySingleActivity.this));
                    refreshAdName(true);
                }
            });
        }

        return timerTasks;
    }

    @Override
    public TaskDialog2 createTaskDialog(TaskDialogConfig config) {
        boolean showCloseButton = true;

        // The config list is changed in place. With three steps, two remain and the close button
        // is hidden. With exactly two steps, nothing is removed and the close button stays.
        if (advertDetails.getAdvertTypeData().getTaskType() == 2
                && downloadController.isAutoDownload() && config.getAwardProcess().size() > 2) {
            // 自动下载时去掉第一个任务
            config.getAwardProcess().remove(0);
            showCloseButton = false;
        }

        TaskDialog2 dialog2 = super.createTaskDialog(config);
        dialog2.showCloseButton = showCloseButton;

        // In auto-download mode the tasks are refreshed even when no step was removed.
        if (downloadController.isAutoDownload()) {
            dialog2.refreshTasks();
        }

        return dialog2;
    }

    @Override
    public void refreshAdName(boolean landing) {
        // Task type 2 keeps whatever ad name is already shown and skips the base refresh.
        if (advertDetails.getAdvertTypeData().getTaskType() == 2) {
            return;
        }
        super.refreshAdName(landing);
    }

    @Override
    public void setupSwipeUpGuide() {
        super.setupSwipeUpGuide();

        // The permission dialog helper is attached to the motion layout only on small screens,
        // after the base guide is set up.
        if (!ViewUtil2.isBigScreen(this)) {
            PermissionDialogHelper.attach(viewBinding.motionLayout, this);
        }
    }
}
