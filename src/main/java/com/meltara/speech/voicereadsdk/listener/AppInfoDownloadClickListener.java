/*
 * Click handler for the app-info page's download button. Each click that SingleClickListener lets
 * through hands the page's downloader and landing details to LandingPageOpener with the
 * "confirm_download_click" event name.
 */
package com.meltara.speech.voicereadsdk.listener;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoActivity;
import com.meltara.speech.voicereadsdk.util.LandingPageOpener;
import com.meltara.speech.voicereadsdk.util.SingleClickListener;

/**
 * The app-info page's button opens, installs or downloads the app.
 */
public class AppInfoDownloadClickListener extends SingleClickListener {

    public final SpeechVoiceAppInfoActivity activity;

    public AppInfoDownloadClickListener(SpeechVoiceAppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        // The downloader is read from the activity's downloadManager at click time, so this
        // listener holds no downloader of its own.
        LandingPageOpener.open(activity, activity.downloadManager.downloader, activity.landingDetails, "confirm_download_click");
    }
}
