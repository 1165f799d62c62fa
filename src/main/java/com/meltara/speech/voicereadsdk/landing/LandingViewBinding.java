/*
 * Looks up the views shared by the multiple-reward landing pages, by id, once, in the constructor,
 * so the page's content view must already be set when it is built. The fields are final and keep
 * whatever findViewById returned. A view missing from a page's layout therefore stays null for the
 * life of that page. Callers must null-check the views that some layouts lack, as RewardStepHelper
 * does for the step row. The lists keep id order: guide1 to guide3, step1 to step3, next1 and
 * next2.
 */
package com.meltara.speech.voicereadsdk.landing;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceVerticalTextSwitcher;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

import java.util.Arrays;
import java.util.List;

/**
 * The views that the multiple-reward landing pages share, looked up once from the page's layout.
 */
public class LandingViewBinding {

    public final View rewardIconView;
    public final View rewardIconBg;
    public final View pauseTipView;
    public final View swipeUpGuideView;
    public final View openButton;
    public final View cancelView;
    public final View layoutTip;
    /**
     * The header's motion layout; the landing transition listeners are added to it and removed
     * from it.
     */
    public final MotionLayout motionLayout;
    public final ProgressBar progressBar;
    public final XlxVoiceVerticalTextSwitcher downloadButton;
    public final XlxVoiceVerticalTextSwitcher rewardPeopleView;
    public final XzVoiceRoundImageView iconView;
    public final TextView appNameView;
    public final TextView guideTipView;
    public final TextView titleView;
    public final TextView swipeUpTipView;
    public final TextView introView;
    public final TextView rewardCountView;
    public final TextView rewardNameView;
    public final TextView guideContentView;
    /**
     * Three guide rows. RewardStepHelper colours row i as done while i is below the status, so
     * status 2 marks the first two rows and status 0 marks none.
     */
    public final List<TextView> guideItems;
    /** The external page's intro, tag and recommend areas and its step row (absent from the two-reward page). */
    public final View introLayout;
    public final ViewGroup tagLayout;
    public final View recommendLayout;
    public final ViewGroup recommendIconLayout;
    public final TextView recommendTipView;
    public final ConstraintLayout stepLayout;
    /**
     * Three step markers. RewardStepHelper selects every marker up to the current step: in
     * two-step mode any status above 0 selects all three, otherwise status 1 selects the first
     * two.
     */
    public final List<TextView> stepNumberViews;
    /**
     * Two arrows against three step markers.
     */
    public final List<View> stepArrowViews;
    public final View stepHintView;

    /**
     * Must run after setContentView, because findViewById returns null for any id not in the
     * current layout.
     */
    public LandingViewBinding(Activity activity) {
        rewardIconView = activity.findViewById(R.id.xlx_voice_iv_reward_icon);
        rewardIconBg = activity.findViewById(R.id.xlx_voice_iv_reward_icon_bg);
        pauseTipView = activity.findViewById(R.id.xlx_voice_tv_pause_tip);
        swipeUpGuideView = activity.findViewById(R.id.xlx_voice_layout_swipe_up);
        openButton = activity.findViewById(R.id.xlx_voice_tv_open);
        cancelView = activity.findViewById(R.id.xlx_voice_tv_cancel);
        layoutTip = activity.findViewById(R.id.xlx_voice_layout_tip);
        motionLayout = activity.findViewById(R.id.xlx_voice_motion_layout);
        progressBar = activity.findViewById(R.id.xlx_voice_progress_bar);
        downloadButton = activity.findViewById(R.id.xlx_voice_tv_download);
        rewardPeopleView = activity.findViewById(R.id.xlx_voice_tv_reward_people);
        iconView = activity.findViewById(R.id.xlx_voice_iv_icon);
        appNameView = activity.findViewById(R.id.xlx_voice_tv_app_name);
        guideTipView = activity.findViewById(R.id.xlx_voice_tv_guide_tip);
        titleView = activity.findViewById(R.id.xlx_voice_tv_title);
        swipeUpTipView = activity.findViewById(R.id.xlx_voice_tv_swipe_up);
        introView = activity.findViewById(R.id.xlx_voice_tv_app_introduce);
        rewardCountView = activity.findViewById(R.id.xlx_voice_tv_reward_count);
        rewardNameView = activity.findViewById(R.id.xlx_voice_tv_reward_name);
        guideContentView = activity.findViewById(R.id.xlx_voice_tv_guide_content);
        // Arrays.asList gives a fixed-size list: it can hold null entries, but nothing can be
        // added to it or removed from it.
        guideItems = Arrays.asList(activity.<TextView>findViewById(R.id.xlx_voice_tv_guide1),
                activity.<TextView>findViewById(R.id.xlx_voice_tv_guide2),
                activity.<TextView>findViewById(R.id.xlx_voice_tv_guide3));
        introLayout = activity.findViewById(R.id.xlx_voice_layout_intro);
        tagLayout = activity.findViewById(R.id.xlx_voice_layout_tag);
        recommendLayout = activity.findViewById(R.id.xlx_voice_layout_recommend);
        recommendIconLayout = activity.findViewById(R.id.xlx_voice_layout_recommend_icon);
        recommendTipView = activity.findViewById(R.id.xlx_voice_tv_recommend_tip);
        stepLayout = activity.findViewById(R.id.xlx_voice_layout_step);
        stepNumberViews = Arrays.asList(activity.<TextView>findViewById(R.id.xlx_voice_cb_step1),
                activity.<TextView>findViewById(R.id.xlx_voice_cb_step2),
                activity.<TextView>findViewById(R.id.xlx_voice_cb_step3));
        // No explicit type argument here; the list is typed List<View> from the target field.
        stepArrowViews = Arrays.asList(activity.findViewById(R.id.xlx_voice_iv_step_next1),
                activity.findViewById(R.id.xlx_voice_iv_step_next2));
        stepHintView = activity.findViewById(R.id.xlx_voice_tv_step_hint);
    }
}
