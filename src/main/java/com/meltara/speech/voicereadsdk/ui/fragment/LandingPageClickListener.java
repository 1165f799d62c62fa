/*
 * Handles a single click on a landing-page read-plan button. It reports the click with the plan's
 * order, cancels and clears any countdown timer stored in the button's tag, and starts the plan
 * through the owning item listener.
 */
package com.meltara.speech.voicereadsdk.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.ReadPlanData;
import com.meltara.speech.voicereadsdk.component.LifecycleCountDownTimer;
import com.meltara.speech.voicereadsdk.util.EventTracker;
import com.meltara.speech.voicereadsdk.util.SingleClickListener;

import java.util.Collections;
import java.util.Map;

public class LandingPageClickListener extends SingleClickListener {
    public final ReadPaperListFragment.ItemListener owner;
    public final ReadPlanData.ReadPlan readPlan;
    public final TextView buttonView;

    @Override
    public void onSingleClick(View v) {
        LandingPageDetails details = owner.fragment.landingPageDetails;
        // An immutable one-entry map holding the plan's order, sent with the advert details.
        Map<String, Object> params = Collections.singletonMap("order", readPlan.getOrder());
        EventTracker.reportWithParams("advert_landing_page_click",details.getAdvertDetails(),params);
        // The tag can hold a LifecycleCountDownTimer such as ReadPlanCountDownTimer. Its onFinish
        // also calls startReadPlan, so cancelling it here keeps the plan from being started a
        // second time.
        Object timerObj = buttonView.getTag();
        if (timerObj instanceof LifecycleCountDownTimer) {
            LifecycleCountDownTimer timer = (LifecycleCountDownTimer) timerObj;
            timer.cancel();
            buttonView.setTag(null);
        }

        // Runs whether or not a timer was found.
        owner.startReadPlan(readPlan);
    }

    public LandingPageClickListener(ReadPaperListFragment.ItemListener owner, ReadPlanData.ReadPlan readPlan, TextView buttonView) {
        this.owner = owner;
        this.readPlan = readPlan;
        this.buttonView = buttonView;
    }
}
