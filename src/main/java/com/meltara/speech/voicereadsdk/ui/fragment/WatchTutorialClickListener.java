/*
 * On a single click, it reports the watch-tutorial event with the landing details and has the
 * owning list fragment start its guide activity.
 */
package com.meltara.speech.voicereadsdk.ui.fragment;

import android.view.View;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.util.EventTracker;
import com.meltara.speech.voicereadsdk.util.SingleClickListener;

public class WatchTutorialClickListener extends SingleClickListener {
    public final ReadPaperListFragment.ItemListener owner;

    public WatchTutorialClickListener(ReadPaperListFragment.ItemListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSingleClick(View v) {
        LandingPageDetails details = owner.fragment.landingPageDetails;
        EventTracker.reportLanding("read_plan_watch_tutorial_click", details);
        // The guide activity starts after the report is sent.
        owner.fragment.startGuideActivity();
    }
}
