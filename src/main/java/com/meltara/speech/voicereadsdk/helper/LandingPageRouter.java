package com.meltara.speech.voicereadsdk.helper;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.card.PageCardMode;
import com.meltara.speech.voicereadsdk.statuscodes.StatusCodes;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;
import com.meltara.speech.voicereadsdk.ui.activity.easily.SpeechVoiceEasilyListActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceCouponIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceMediaIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.download.SpeechVoiceDownloadLandingCardActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.download.SpeechVoiceDownloadLandingClockActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.download.SpeechVoiceDownloadLandingWebviewActivity;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceOpenActivity;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceSloganReadActivity;

/**
 * Which page an ad opens: the first page after the slogan by the ad's page mode, and its landing
 * page.
 */
public class LandingPageRouter {

    public static final int PAGE_MODE_MEDIA = 1;
    public static final int PAGE_MODE_COUPON = 2;
    public static final int PAGE_MODE_READ_OPEN = 3;
    public static final int PAGE_MODE_READ_SLOGAN = 4;
    public static final int PAGE_MODE_EASY_TASK = 5;

    public static Class<?> getEnterClass(LandingPageDetails details) {
        switch (details.getAdvertDetails().getPageMode()) {
            case PAGE_MODE_COUPON:
                return SpeechVoiceCouponIntroduceActivity.class;
            case PAGE_MODE_READ_OPEN:
                return SpeechVoiceOpenActivity.class;
            case PAGE_MODE_READ_SLOGAN:
                return SpeechVoiceSloganReadActivity.class;
            case PAGE_MODE_EASY_TASK:
                return SpeechVoiceEasilyListActivity.class;
            default:
                return SpeechVoiceMediaIntroduceActivity.class;
        }
    }

    /**
     * The ad's landing page by its card mode: the clock card (type one), the web card and the tag
     * card open their download landing pages; any other mode opens the ad's web landing page.
     */
    public static Class<?> getLandingClass(LandingPageDetails details) {
        int cardMode = details.getMaterialConfig().getPageCardMode();
        if (StatusCodes.isTypeOne(cardMode)) {
            return SpeechVoiceDownloadLandingClockActivity.class;
        }
        if (StatusCodes.isWebCardMode(cardMode)) {
            return SpeechVoiceDownloadLandingWebviewActivity.class;
        }
        if (PageCardMode.isTypeThree(cardMode)) {
            return SpeechVoiceDownloadLandingCardActivity.class;
        }
        return SpeechWebLocationActivity.class;
    }

    /**
     * The single primary landing page that waits out the award, by name because that page is not in
     * the build yet (its multiple-reward base does not compile); until then the given page.
     */
    public static Class<?> getAwardDownloadClass(Class<?> fallback) {
        try {
            return Class.forName("com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.SpeechVoiceMultiplePrimarySingleActivity");
        } catch (ClassNotFoundException e) {
            return fallback;
        }
    }
}
