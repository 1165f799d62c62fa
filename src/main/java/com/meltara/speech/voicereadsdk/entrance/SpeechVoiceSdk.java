/*
 * Singleton entry point. loadVoiceAd stores the host application in the toast and permission
 * helpers and the slot in SdkConfig, then posts the slot's fields to the ad server and keeps a
 * usable reply in landingPageDetails. showVoiceAd hands that reply to the slogan activity and
 * clears it, so each load serves at most one show. isReady tells whether a show would find an ad.
 */
package com.meltara.speech.voicereadsdk.entrance;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.SystemClock;

import com.meltara.speech.voicereadsdk.api.ApiClient;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.config.SdkConfig;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.callback.ApiError;
import com.meltara.speech.voicereadsdk.ui.activity.enter.SpeechVoiceEnterSloganActivity;

import com.meltara.speech.voicereadsdk.util.PermissionChecker;
import com.meltara.speech.voicereadsdk.util.ToastUtils;

import java.util.HashMap;

/**
 * Entry of the voice ad SDK: loads one ad from the ad server and shows it from the slogan page. The
 * first load also sets the SDK up with the host's application.
 */
public class SpeechVoiceSdk {

    /**
     * Error codes passed to the host listeners: no ad data, activity not found, and a show
     * repeated within one second of the last successful one.
     */
    public static final int CODE_NO_DATA = 20001;
    public static final int CODE_CANNOT_START = 50004;
    public static final int CODE_FAST_CLICK = 50005;

    private static final SpeechVoiceSdk INSTANCE = new SpeechVoiceSdk();

    private LandingPageDetails landingPageDetails;
    /**
     * elapsedRealtime of the last show that found an ad; it is zero until then, which turns off
     * the fast-click check.
     */
    private long lastShowTime;

    public static SpeechVoiceSdk getAdManger() {
        return INSTANCE;
    }

    public void loadVoiceAd(Activity activity, AdSlot adSlot, VoiceAdLoadListener listener) {
        ToastUtils.application = activity.getApplication();
        PermissionChecker.application = activity.getApplication();
        SdkConfig.Holder.INSTANCE.adSlot = adSlot;
        // Cleared before the request, so a failed load leaves isReady false rather than reusing an
        // older ad.
        landingPageDetails = null;
        ApiClient apiClient = ApiClient.ApiClientHolder.INSTANCE;
        HashMap<String, Object> params = new HashMap<>();
        params.put("resourceId", adSlot.getResourceId());
        params.put("userId", adSlot.getUserId());
        params.put("mediaExtra", adSlot.getMediaExtra());
        params.put("nickname", adSlot.getNickname());
        apiClient.service.distribute(apiClient.createRequestBody(params)).enqueue(new ApiCallback<LandingPageDetails>() {
            @Override
            public void onSuccess(LandingPageDetails data) {
                // A reply without advert details counts as no data and leaves landingPageDetails
                // null.
                if (data == null || data.getAdvertDetails() == null) {
                    listener.onAdLoadError(CODE_NO_DATA, "广告数据不存在");
                    return;
                }
                landingPageDetails = data;
                listener.onAdLoadSuccess(adSlot.getResourceId());
            }

            @Override
            public void onError(ApiError error) {
                listener.onAdLoadError(error.code, error.message);
            }
        });
    }

    public boolean isReady() {
        return landingPageDetails != null;
    }

    /**
     * Opens the slogan page with the loaded ad; the ad is used once.
     */
    public void showVoiceAd(Activity activity, VoiceAdListener listener) {
        long now = SystemClock.elapsedRealtime();
        if (landingPageDetails == null) {
            // A second show right after the first one is a repeated click, not a missing ad.
            boolean fastClick = lastShowTime != 0 && now >= lastShowTime && now - lastShowTime < 1000;
            // Example: with the last show at 10000 ms, a show at 10400 ms gives 400 < 1000, so
            // CODE_FAST_CLICK; a show at 11500 ms gives CODE_NO_DATA.
            listener.onAdError(fastClick ? CODE_FAST_CLICK : CODE_NO_DATA);
            return;
        }
        lastShowTime = now;
        SdkConfig.Holder.INSTANCE.voiceAdListener = listener;
        Intent intent = new Intent(activity, SpeechVoiceEnterSloganActivity.class);
        intent.putExtra("extra_landing_page_details", landingPageDetails);
        // Cleared before the activity starts, so even a failed start uses up the ad and the host
        // must load again.
        landingPageDetails = null;
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            listener.onAdError(CODE_CANNOT_START);
        }
    }
}
