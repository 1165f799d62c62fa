/*
 * Marks the page as clicked, then scans the fragment's plans in list order and starts the first
 * one that is not complete. Only if every plan is complete, or there are none, does it show the
 * all-rewards dialog.
 */
package com.meltara.speech.voicereadsdk.readpaper;

import android.view.View;

import com.meltara.speech.voicereadsdk.bean.resp.landing.ReadPlanData;
import com.meltara.speech.voicereadsdk.ui.activity.landing.read.SpeechVoiceReadPaperListActivity;
import com.meltara.speech.voicereadsdk.ui.fragment.ReadPaperListFragment;

/**
 * The task button starts the first unread plan; with every plan read it shows the all-rewards
 * dialog.
 */
public class ConfirmClickListener implements View.OnClickListener {

    public final SpeechVoiceReadPaperListActivity activity;

    public ConfirmClickListener(SpeechVoiceReadPaperListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SpeechVoiceReadPaperListActivity.setClicked(activity, true);
        ReadPaperListFragment fragment = activity.readPaperListFragment;
        for (ReadPlanData.ReadPlan plan : fragment.getPlans()) {
            if (!plan.isComplete()) {
                // A new ItemListener on the fragment starts the plan, and the return ends the
                // scan, so one plan starts per click.
                new ReadPaperListFragment.ItemListener(fragment).startReadPlan(plan);
                return;
            }
        }
        activity.showAllRewardDialog();
    }
}
