package com.meltara.speech.voicereadsdk.helper;

import android.app.Activity;
import android.view.View;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppPermissionActivity;

/**
 * Lets a landing page show its ad app's permissions: a tap on the given view opens them, for an ad
 * with app info.
 */
public class PermissionDialogHelper {

    public static void attach(View view, Activity activity) {
        LandingPageDetails details = activity.getIntent().getParcelableExtra("extra_landing_page_details");
        if (details == null || details.getAdvertAppInfo() == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpeechVoiceAppPermissionActivity.start(activity, details, details.getAdvertAppInfo());
            }
        });
    }
}
