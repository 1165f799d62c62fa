/*
 * Final sequence step of the slogan page. It starts the activity class that LandingPageRouter
 * picks for the landing details and passes those details and their easy-task response as extras.
 * It then finishes the slogan activity. It never calls finish, so no step runs after it.
 */
package com.meltara.speech.voicereadsdk.slogan;

import android.app.Activity;
import android.content.Intent;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.helper.LandingPageRouter;
import com.meltara.speech.voicereadsdk.sequence.ComponentItem;

/**
 * Last step of the slogan page: opens the page the ad's type picks and closes the slogan page.
 */
public class LandingPageComponent extends ComponentItem {

    public final Activity activity;
    public final LandingPageDetails landingPageDetails;

    public LandingPageComponent(Activity activity, LandingPageDetails landingPageDetails) {
        this.activity = activity;
        this.landingPageDetails = landingPageDetails;
    }

    @Override
    public void start() {
        // An activity that is already closing starts nothing, so leaving the slogan page
        // mid-sequence opens no landing page.
        if (activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, LandingPageRouter.getEnterClass(landingPageDetails));
        intent.putExtra("extra_landing_page_details", landingPageDetails);
        intent.putExtra("extra_task_resp", landingPageDetails.getEasyTaskResp());
        activity.startActivity(intent);
        activity.finish();
        // Called right after finish with zero for both animations, so the switch between pages
        // shows no transition.
        activity.overridePendingTransition(0, 0);
    }
}
