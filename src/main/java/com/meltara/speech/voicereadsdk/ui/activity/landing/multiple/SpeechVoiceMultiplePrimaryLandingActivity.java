/*
 * Runs a landing page that shows a reward amount and name, the tips of up to two tasks, and an
 * experience dialog that counts the time a user spends trying the advertised app. The download and
 * install callbacks open one lazily built dialog and start its countdown. Returning from the app
 * stops the countdown, and a server check result reopens the dialog and binds the remaining time
 * to it. The reward action fires either from the dialog button or, when the page was opened by a
 * material button click with a download already started, once the motion layout completes a
 * transition. initViews must run before applyPageDetails, because the task tips are written into
 * views that initViews looks up.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.multiple;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.TransitionAdapter;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.helper.TransitionFinishTask;
import com.meltara.speech.voicereadsdk.reward.AdRewardFactory;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.sequence.ComponentItem;
import com.meltara.speech.voicereadsdk.sequence.StepListener;
import com.meltara.speech.voicereadsdk.widget.LayoutStepView;
import com.meltara.speech.voicereadsdk.dialog.ExperienceDialog;
import com.meltara.speech.voicereadsdk.presenter.DialogPresenter;
import com.meltara.speech.voicereadsdk.util.ViewUtil2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpeechVoiceMultiplePrimaryLandingActivity extends LandingPageActivityBase {

    /**
     * Returned both as the reward text view and as the reward view, so the base class reads and
     * animates the same "+count" label.
     */
    public TextView rewardCountView;
    public TextView rewardNameView;
    /**
     * The order, watch task then CPA task, matches the index of each play step whose tip is
     * written in applyPageDetails.
     */
    public List<TextView> taskViews;
    /**
     * Stays null until getExperienceDialog first runs; methods that only query or stop the dialog
     * read this field directly so they never build it.
     */
    public ExperienceDialog experienceDialog;

    @Override
    public int getRewardIconRes() {
        return R.drawable.xlx_voice_reward_enter_title2;
    }

    @Override
    public TextView getRewardTextView() {
        return rewardCountView;
    }

    @Override
    public void onPageReady() {
        // 设置下载提示语
        TextView tv = findViewById(R.id.xlx_voice_tv_download_hint);
        tv.setText(Html.fromHtml(
                formatTemplate(advertTypeConfig.getPageConfig().getOverTaskButtonText())));
    }

    @Override
    public View getRewardView() {
        return rewardCountView;
    }

    @Override
    public boolean isFastDownloadEnabled() {
        // Returns false before the dialog exists, without creating it as a side effect.
        return experienceDialog != null && experienceDialog.isShowing();
    }

    @Override
    public void onDownloadStart() {
        ExperienceDialog experienceDialog = getExperienceDialog();
        experienceDialog.show();
        experienceDialog.startCountdown();
    }

    @Override
    public void onInstallComplete() {
        // The task dialog is closed first so that only the experience dialog is on screen; after
        // install the dialog is also made non-dismissible, unlike in onDownloadStart.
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
        if (experienceDialog != null) {
            experienceDialog.stopCountdown();
        }
    }

    @Override
    public void onExperienceChecked2(ExperienceCheckResult result) {
        ExperienceDialog dialog = getExperienceDialog();
        // Calling show only when hidden avoids showing it twice; the result is bound in both
        // cases.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        dialog.bindResult(result);
    }

    /**
     * Builds the dialog once per activity and reuses it afterwards. Its button closes the dialog
     * only when auto download is off, and in both cases it triggers onRewardAction(0).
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
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_landing_multiple_reward;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android applies a theme only to views inflated after setTheme, so the screen-size style
        // is chosen ahead of super.onCreate.
        setTheme(ViewUtil2.isBigScreen(this) ? R.style.XlxVoiceTwoRewardBigScreen : R.style.XlxVoiceTwoRewardSmallScreen);
        super.onCreate(savedInstanceState);
    }

    @Override
    public AdReward getAdReward2() {
        return AdRewardFactory.getAdReward(advertDetails);
    }

    @Override
    public void initViews() {
        super.initViews();

        rewardNameView = findViewById(R.id.xlx_voice_tv_watch_reward_name);
        rewardCountView = findViewById(R.id.xlx_voice_tv_watch_reward_count);
        taskViews = Arrays.asList(
                (TextView) findViewById(R.id.xlx_voice_tv_watch_task),
                (TextView) findViewById(R.id.xlx_voice_tv_cpa_task)
        );
        // Each call to AdRewardFactory.getAdReward builds a fresh reward from advertDetails.
        rewardCountView.setText("+" + AdRewardFactory.getAdReward(advertDetails).getFormatRewardCount());
        rewardNameView.setText(AdRewardFactory.getAdReward(advertDetails).getRewardName());

        View receivedView = findViewById(R.id.xlx_voice_layout_received);

        // The received layout starts fully transparent. On small screens its alpha follows the
        // transition progress, going from 0 at the start state to 1 at the end state; on big
        // screens nothing here changes it.
        receivedView.setAlpha(0f);

        if (!ViewUtil2.isBigScreen(this)) {
            viewBinding.motionLayout.addTransitionListener(new TransitionAdapter() {
                @Override
                public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
                    super.onTransitionChange(motionLayout, startId, endId, progress);
                    receivedView.setAlpha(progress);
                }
            });
        }
    }

    @Override
    public ArrayList<ComponentItem> buildTaskList(TextView timerView, AdReward adReward) {
        // The base class's components run first, and the step-two layout is appended after them.
        ArrayList<ComponentItem> components = super.buildTaskList(timerView, adReward);

        components.add(new LayoutStepView(findViewById(R.id.xlx_voice_layout_step2)));

        // The fast-download step is added only when the page was opened by a material button click
        // and the download had already begun; otherwise the list ends with the step-two layout.
        boolean clicked = getIntent().getBooleanExtra("extra_material_button_clicked", false);
        if (clicked && downloadController.isDownloadStarted()) {
            components.add(new StepListener() {
                @Override
                public void onStep(ComponentItem.StepEvent event) {
                    prepareFastDownload();

                    // With neither auto download nor a finished download, only prepareFastDownload
                    // runs, and the reward waits for the experience dialog button.
                    if (downloadController.isAutoDownload() || downloadController.isDownloadFinished()) {
                        viewBinding.motionLayout.addTransitionListener(new TransitionAdapter() {
                            @Override
                            public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
                                super.onTransitionCompleted(motionLayout, currentId);
                                onRewardAction(0);
                                // Posting defers TransitionFinishTask until this callback returns;
                                // the task receives the activity and this adapter.
                                motionLayout.post(new TransitionFinishTask(SpeechVoiceMultiplePrimaryLandingActivity.this, this));
                            }
                        });
                    }
                }
            });
        }

        return components;
    }

    @Override
    public void applyPageDetails(LandingPageDetails landingPageDetails) {
        super.applyPageDetails(landingPageDetails);

        // Stops at whichever list is shorter: with three play steps only two views are filled, and
        // with one step the CPA view keeps its layout text.
        for (int i = 0; i < taskViews.size() && i < advertTypeConfig.getPageConfig().getPlayStep().size(); i++) {
            taskViews.get(i).setText(advertTypeConfig.getPageConfig().getPlayStep().get(i).getTip());
        }

        applyIntroText();
    }
}
