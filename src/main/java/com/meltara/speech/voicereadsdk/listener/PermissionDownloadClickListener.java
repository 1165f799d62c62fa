/*
 * Click handler for the permission list's button. It gets a downloader for the ad in the landing
 * details and hands it to LandingPageOpener with the "confirm_download_click" event name. Then it
 * finishes the list.
 */
package com.meltara.speech.voicereadsdk.listener;

import android.view.View;

import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.download.AdDownloader;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppPermissionActivity;
import com.meltara.speech.voicereadsdk.util.LandingPageOpener;
import com.meltara.speech.voicereadsdk.util.SingleClickListener;

/**
 * The permission list's button opens, installs or downloads the app, then the list closes.
 */
public class PermissionDownloadClickListener extends SingleClickListener {

    public final SpeechVoiceAppPermissionActivity activity;

    public PermissionDownloadClickListener(SpeechVoiceAppPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        AdvertDistributeDetails details = activity.landingDetails.getAdvertDetails();
        // Unlike the app-info page, this activity keeps no downloader of its own, so one is
        // obtained from the ad's id, log id and package name.
        AdDownloader downloader = AdDownloader.obtain(activity, details.getAdId(), details.getLogId(), details.getPackageName());
        LandingPageOpener.open(activity, downloader, activity.landingDetails, "confirm_download_click");
        // finish runs after open, so the action has started before the list goes away.
        activity.finish();
    }
}
