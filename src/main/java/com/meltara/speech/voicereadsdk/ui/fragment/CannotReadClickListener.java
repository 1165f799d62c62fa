/*
 * On a single click on a read plan's "cannot read" entry, it reports a landing event and asks the
 * owning list fragment to show the cannot-read dialog for that plan.
 */
package com.meltara.speech.voicereadsdk.ui.fragment;

import android.content.Context;
import android.view.View;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.ReadPlanData;
import com.meltara.speech.voicereadsdk.util.EventTracker;
import com.meltara.speech.voicereadsdk.util.SingleClickListener;

public class CannotReadClickListener extends SingleClickListener {
    public final ReadPaperListFragment.ItemListener owner;
    public final ReadPlanData.ReadPlan readPlan;

    public CannotReadClickListener(ReadPaperListFragment.ItemListener owner, ReadPlanData.ReadPlan readPlan) {
        this.owner = owner;
        this.readPlan = readPlan;
    }

    @Override
    public void onSingleClick(View v) {
        // Both the details and the fragment come from the owner's fragment.
        LandingPageDetails details = owner.fragment.landingPageDetails;
        EventTracker.reportLanding("read_plan_cannot_read_click", details);
        ReadPaperListFragment fragment = owner.fragment;
        Context context = fragment.getContext();
        // The fragment's current context and the plan this listener was built with are passed, and
        // the fragment decides when to show the dialog.
        fragment.showCanNotReadDialogWhenReady(context, readPlan);
    }
}
