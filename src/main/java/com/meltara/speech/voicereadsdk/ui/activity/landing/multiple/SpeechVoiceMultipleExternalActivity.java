/*
 * Multi-reward landing page built on LandingPageActivityBase. It picks a theme by screen size and
 * fills one summary area with intro text, tags or recommended icons. When the task has fewer than
 * three award steps, it collapses the three-step indicator to two. Download and install callbacks
 * open or update the task dialog. When the user comes back, onStart re-syncs that dialog's button
 * presenter and downloading flag with the download controller. Fast download counts as enabled
 * only while the task dialog is on screen.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.multiple;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.landing.TaskDialogConfig;
import com.meltara.speech.voicereadsdk.dialog.TaskDialog2;
import com.meltara.speech.voicereadsdk.helper.PermissionDialogHelper;
import com.meltara.speech.voicereadsdk.helper.RewardViewHelper;
import com.meltara.speech.voicereadsdk.landing.RewardStepHelper;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.presenter.DialogPresenter;
import com.meltara.speech.voicereadsdk.presenter.PausedButtonState;
import com.meltara.speech.voicereadsdk.util.ListUtils;
import com.meltara.speech.voicereadsdk.util.ViewUtil2;

import java.util.Arrays;
import java.util.List;

/**
 * 多奖励外链式落地页
 */
public class SpeechVoiceMultipleExternalActivity extends LandingPageActivityBase {

    /**
     * 激励展示辅助类
     */
    public RewardViewHelper landingViewHelper;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_landing_multiple_reward_external;
    }

    /**
     * True only while a task dialog exists and is showing; false if none was created or it has
     * been dismissed.
     */
    @Override
    public boolean isFastDownloadEnabled() {
        return taskDialog != null && taskDialog.isShowing();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that views inflated during creation pick
        // it up.
        if (ViewUtil2.isBigScreen(this)) {
            setTheme(R.style.XlxVoiceSingleRewardBigScreen);
        } else {
            setTheme(R.style.XlxVoiceSingleRewardSmallScreen);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initCore(Bundle savedInstanceState) {
        // The helper is built after super.initCore, so it is handed the viewBinding as the base
        // has set it by then.
        super.initCore(savedInstanceState);
        landingViewHelper = new RewardViewHelper(this, viewBinding);
    }

    @Override
    public void applyPageDetails(LandingPageDetails details) {
        // After the base applies the details, exactly one summary area is filled. The intro is
        // used when its text is non-empty; otherwise the tags, when any exist; otherwise the
        // recommended icons and tip.
        super.applyPageDetails(details);

        // 应用简介和说明
        if (!TextUtils.isEmpty(this.landingPageDetails.getAdIntroduce())) {
            viewBinding.introLayout.setVisibility(View.VISIBLE);
            applyIntroText();
        } else if (!ListUtils.isEmpty(this.landingPageDetails.getPageContent().getTags())) {
            // 应用tag
            RewardViewHelper rewardViewUtil = landingViewHelper;
            List<String> tagList = this.landingPageDetails.getPageContent().getTags();
            rewardViewUtil.viewHolder.tagLayout.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls from stacking duplicate tag views.
            rewardViewUtil.viewHolder.tagLayout.removeAllViews();
            for (String tagText : tagList) {
                // Inflated with attachToRoot false so the layout params come from tagLayout; the
                // view is then added explicitly below.
                TextView tagView = (TextView) LayoutInflater.from(rewardViewUtil.context)
                        .inflate(R.layout.xlx_voice_item_landing_multiple_reward_tag,
                                rewardViewUtil.viewHolder.tagLayout,
                                false);
                tagView.setText(tagText);
                rewardViewUtil.viewHolder.tagLayout.addView(tagView);
            }
        } else {
            // 应用推荐图标和推荐提示
            RewardViewHelper rewardViewUtil = landingViewHelper;
            PageConfig pageConfig = landingPageDetails.getPageConfig();
            rewardViewUtil.viewHolder.recommendLayout.setVisibility(View.VISIBLE);
            // Old icons are cleared even when the new list is empty, so stale icons never remain.
            rewardViewUtil.viewHolder.recommendIconLayout.removeAllViews();
            if (!ListUtils.isEmpty(pageConfig.getRecommendIcons())) {
                int iconMargin = rewardViewUtil.context.getResources().getDimensionPixelOffset(R.dimen.xlx_voice_dp_6);
                for (String iconUrl : pageConfig.getRecommendIcons()) {
                    ImageView iconView = new ImageView(rewardViewUtil.context);
                    // Each icon is as wide as its image and fills the row height, with a 6dp gap
                    // on its right.
                    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    iconParams.rightMargin = iconMargin;
                    rewardViewUtil.viewHolder.recommendIconLayout.addView(iconView, iconParams);
                    ImageLoader.getInstance().loadImage(rewardViewUtil.context, iconUrl, iconView);
                }
            }
            String recommendTip = pageConfig.getRecommendTip();
            // A null tip becomes an empty string before HTML parsing, which leaves the tip blank.
            rewardViewUtil.viewHolder.recommendTipView.setText(Html.fromHtml(recommendTip == null ? "" : recommendTip));
        }

        // 应用领奖人数提示
        viewBinding.rewardPeopleView.setTextList(landingPageDetails.getPageConfig().getGetRewardPeopleTip());

        // 多激励中适配2、3步骤的广告
        if (landingPageDetails.getTaskDialogConfig().getAwardProcess().size() < 3) {
            // Fewer than three award steps switches the helper to two-step mode. The middle step
            // and its arrow are hidden and the third step is relabelled 2, so two steps read as 1
            // then 2. Lists of zero or one step also take this path.
            RewardStepHelper rewardStepUtil = landingHelper;
            rewardStepUtil.twoStepMode = true;
            rewardStepUtil.stepTipImages = Arrays.asList(
                    R.drawable.xlx_voice_landing_multiple_reward_step_tips1_type2,
                    R.drawable.xlx_voice_landing_multiple_reward_step_tips2,
                    R.drawable.xlx_voice_landing_multiple_reward_step_tips3);

            // The first and third step markers are each inset by the 74dp dimension from their
            // outer edge.
            int twoStepSize = rewardStepUtil.context.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_74);
            ViewUtil2.setStartMargin(rewardStepUtil.viewBinding.stepNumberViews.get(0), twoStepSize);
            View step3Layout = rewardStepUtil.viewBinding.stepNumberViews.get(2);
            ViewGroup.LayoutParams lp = step3Layout.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) lp;
                // Both rightMargin and the relative end margin are set, so the inset holds in
                // either layout direction.
                layoutParams.rightMargin = twoStepSize;
                layoutParams.setMarginEnd(twoStepSize);
                step3Layout.setLayoutParams(layoutParams);
            }
            rewardStepUtil.viewBinding.stepNumberViews.get(1).setVisibility(View.GONE);
            rewardStepUtil.viewBinding.stepArrowViews.get(1).setVisibility(View.GONE);
            rewardStepUtil.viewBinding.stepNumberViews.get(2).setText("2");

            rewardStepUtil.viewBinding.stepHintView.setVisibility(View.GONE);

            // The first arrow is re-anchored to span from step 1's start to step 3's end, because
            // the hidden step 2 no longer sits between them.
            ConstraintSet set = new ConstraintSet();
            set.clone(rewardStepUtil.viewBinding.stepLayout);
            set.connect(R.id.xlx_voice_iv_step_next1, ConstraintSet.START, R.id.xlx_voice_cb_step1, ConstraintSet.START);
            set.connect(R.id.xlx_voice_iv_step_next1, ConstraintSet.END, R.id.xlx_voice_cb_step3, ConstraintSet.END);
            set.applyTo(rewardStepUtil.viewBinding.stepLayout);

            // Re-applies the current status so the two-step mode and the new tip images take
            // effect at once.
            rewardStepUtil.updateStatus(rewardStepUtil.currentStatus);
        }
    }

    @Override
    public void onInstallComplete() {
        // After install, the dialog is refreshed, switched to a DialogPresenter and shown with
        // argument 2; a download start shows it with 0 instead.
        getTaskDialog().refresh();

        getTaskDialog().buttonPresenter = new DialogPresenter(landingPageDetails);
        showTaskDialog(2);
    }

    @Override
    public void onDownloadStart() {
        showTaskDialog(0);
    }

    @Override
    public void onExperienceChecked2(ExperienceCheckResult result) {
        // Passes the check result to the dialog together with the page's task dialog config.
        getTaskDialog().bindTask(
                result,
                landingPageDetails.getTaskDialogConfig());
    }

    @Override
    public void setupSwipeUpGuide() {
        super.setupSwipeUpGuide();

        // The permission-dialog helper is attached to the swipe-up guide only on screens that are
        // not big.
        if (!ViewUtil2.isBigScreen(this)) {
            PermissionDialogHelper.attach(viewBinding.swipeUpGuideView, SpeechVoiceMultipleExternalActivity.this);
        }
    }

    @Override
    public void onSlowDownReady() {
        // Dismisses the task dialog if one was created; otherwise nothing happens.
        final TaskDialog2 dialog = this.taskDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only acts when the dialog is open on return. While downloading, it uses the active
        // presenter and refreshes. Otherwise it switches to the paused state, restores the
        // first-step button texts and rebuilds the action button.
        if (isDialogShowing()) {
            if (downloadController.isDownloading()) {
                taskDialog.buttonPresenter = new DialogPresenter(landingPageDetails);
                taskDialog.refresh();
            } else {
                taskDialog.buttonPresenter = new PausedButtonState(landingPageDetails);
                TaskDialogConfig dialogConfig = taskDialog.config;
                if (dialogConfig != null) {
                    // Texts are copied only when a config is bound; otherwise the dialog keeps its
                    // previous values.
                    taskDialog.firstStepButton = dialogConfig.getFirstStepButton();
                    taskDialog.firstStepJumpButton = taskDialog.config.getFirstStepJumpButton();
                }
                taskDialog.refreshButton(false);
                // The action button shows the first-step jump text, formatted with the dialog's
                // templateData.
                taskDialog.actionButton.setText(taskDialog.formatButtonText(taskDialog.firstStepJumpButton, taskDialog.templateData));
            }

            // 激励弹窗同步暂停状态
            taskDialog.setDownloading(downloadController.isDownloading());
        }
    }

    @Override
    public void onPageReady() {
        // Shows the first tip row with the over-task button text and hands the slow-download view
        // to slowDownHelper.
        findViewById(R.id.xlx_voice_layout_tip1).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.xlx_voice_tv_tip1)).setText(landingPageDetails.getPageConfig().getOverTaskButtonText());

        slowDownHelper.slowDownloadView = findViewById(R.id.xlx_voice_tv_slow_download);
    }
}
