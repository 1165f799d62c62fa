/*
 * A lifecycle-bound countdown on a read-plan button. Each tick shows the remaining time next to
 * the button label. On finish it starts the plan, restores the label, hides the tip, and clears
 * the button's tag only if the tag still points to this timer.
 */
package com.meltara.speech.voicereadsdk.ui.fragment;

import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.adapter.holder.ViewHelper;
import com.meltara.speech.voicereadsdk.bean.resp.landing.ReadPlanData;
import com.meltara.speech.voicereadsdk.component.LifecycleCountDownTimer;

public class ReadPlanCountDownTimer extends LifecycleCountDownTimer {
    public final ReadPaperListFragment.ItemListener owner;
    public final TextView buttonView;
    public final ReadPlanData.ReadPlan readPlan;
    public final ViewHelper viewHelper;

    public ReadPlanCountDownTimer(ReadPaperListFragment.ItemListener owner, Lifecycle lifecycle, long delay, TextView buttonView, ReadPlanData.ReadPlan readPlan, ViewHelper viewHelper) {
        super(lifecycle, delay);
        this.owner = owner;
        this.buttonView = buttonView;
        this.readPlan = readPlan;
        this.viewHelper = viewHelper;
    }

    @Override
    public void onFinish() {
        owner.startReadPlan(readPlan);
        // Restores the plain label after the plan has been started.
        buttonView.setText(readPlan.getButton());
        viewHelper.setVisible(R.id.xlx_voice_tv_tip, false);
        // The comparison leaves the tag alone if it now holds another object.
        if (buttonView.getTag() == this) {
            buttonView.setTag(null);
        }
    }

    @Override
    public void onTick(String formatTime) {
        // Example: label "Start" with formatTime "5" gives "Start  (5S)", with two spaces before
        // the parenthesis.
        String buttonText = String.format("%s  (%sS)", readPlan.getButton(), formatTime);
        buttonView.setText(buttonText);
    }

    @Override
    public void resetButton() {
        // Restores the label and hides the tip without starting the plan.
        String buttonText = readPlan.getButton();
        buttonView.setText(buttonText);
        viewHelper.setVisible(R.id.xlx_voice_tv_tip, false);
    }
}
