/*
 * Click handler that opens the web view activity on the app info's privacy URL, titled with the
 * fixed privacy-policy text.
 */
package com.meltara.speech.voicereadsdk.listener;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;

/**
 * Opens the app's privacy policy page.
 */
public class AppInfoPrivacyClickListener implements View.OnClickListener {

    public final SpeechVoiceAppInfoActivity activity;

    public AppInfoPrivacyClickListener(SpeechVoiceAppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The app info's download button text and the landing details are passed along with the
        // URL and title.
        SpeechWebViewActivity.startWithTitle(activity, activity.appInfo.getPrivacyUrl(), activity.landingDetails,
                activity.appInfo.getDownloadButtonText(), "隐私政策", true);
    }
}
