package com.meltara.speech.voicereadsdk.helper;

import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.bean.resp.landing.AdvertTypeConfig;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.card.PageCardMode;
import com.meltara.speech.voicereadsdk.reward.AdRewardFactory;
import com.meltara.speech.voicereadsdk.statuscodes.StatusCodes;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;
import com.meltara.speech.voicereadsdk.ui.activity.easily.SpeechVoiceEasilyListActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceCouponIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceMediaIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.download.SpeechVoiceDownloadLandingCardActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.download.SpeechVoiceDownloadLandingClockActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.download.SpeechVoiceDownloadLandingWebviewActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.exposure.SpeechVoiceLiveAdActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoH5Activity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoV2Activity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.mall.SpeechVoiceTiktokMallIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.SpeechVoiceDuplicatesExcludeQuestionLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.SpeechVoiceMultipleExternalActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.SpeechVoiceMultiplePrimaryLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.SpeechVoiceMultiplePrimarySingleActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.read.SpeechVoiceReadPaperLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.read.SpeechVoiceReadPaperListActivity;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceOpenActivity;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceSloganReadActivity;

/**
 * Which page an ad opens: the first page after the slogan by the ad's page mode, and its landing
 * page.
 */
public class LandingPageRouter {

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
     * The ad's landing page: by its card mode, the clock card (type one), the web card and the tag
     * card open their download landing pages. Otherwise by the ad: advert type "3" opens a
     * multiple-reward page and "15" the read-paper list (or its single task page without plans);
     * an ad with goods opens the mall, one with a live stream the live pager (or the H5 live room
     * when it has emojis), one with only a task dialog the live-ad task page; any other ad opens its
     * web landing page.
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
        String advertType = details.getAdvertDetails().getAdvertType();
        AdvertTypeConfig typeConfig = details.getAdvertTypeConfig();
        if (typeConfig == null) {
            return SpeechWebLocationActivity.class;
        }
        if (TextUtils.equals(advertType, "3")) {
            return getMultipleLandingClass(details);
        }
        if (TextUtils.equals(advertType, "15")) {
            return typeConfig.getReadPlanData() != null ? SpeechVoiceReadPaperListActivity.class : SpeechVoiceReadPaperLandingActivity.class;
        }
        if (typeConfig.getGoodsInfo() != null) {
            return SpeechVoiceTiktokMallIntroduceActivity.class;
        }
        if (!TextUtils.isEmpty(typeConfig.getLiveStream())) {
            // A live stream with emojis to send is an H5 live room.
            return TextUtils.isEmpty(typeConfig.getEmojiList()) ? SpeechVoiceLiveVideoV2Activity.class : SpeechVoiceLiveVideoH5Activity.class;
        }
        if (typeConfig.getTaskDialogConfig() != null) {
            return SpeechVoiceLiveAdActivity.class;
        }
        return SpeechWebLocationActivity.class;
    }

    /**
     * The multiple-reward page of an advert type "3" ad: with a second reward the two-reward page,
     * else with an experience dialog the single-reward page, else with a task dialog the external page;
     * an ad with none of these opens the duplicates-exclude question page.
     */
    public static Class<?> getMultipleLandingClass(LandingPageDetails details) {
        if (AdRewardFactory.hasCountdownReward(details.getAdvertDetails().getAdvertTypeData())) {
            return SpeechVoiceMultiplePrimaryLandingActivity.class;
        }
        if (details.getAdvertTypeConfig().getExperienceDialogConfig() != null) {
            return SpeechVoiceMultiplePrimarySingleActivity.class;
        }
        if (details.getAdvertTypeConfig().getTaskDialogConfig() != null) {
            return SpeechVoiceMultipleExternalActivity.class;
        }
        return SpeechVoiceDuplicatesExcludeQuestionLandingActivity.class;
    }
}
