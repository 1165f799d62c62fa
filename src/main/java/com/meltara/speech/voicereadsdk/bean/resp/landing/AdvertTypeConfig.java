/*
 * Groups the settings of an ad type's pages: page texts and content, read plans, goods, the live
 * stream and live-room chat data, dialog and guide configs, a window proportion, timer values, and
 * the experience and CPA-experience values. Fields are parsed from JSON and have getters but no
 * setters, and several are declared in groups next to their getters. LandingPageDetails holds one
 * instance and forwards four shortcut getters to it. The object parcels as one fastjson string.
 */
package com.meltara.speech.voicereadsdk.bean.resp.landing;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertGoodsInfo;

/**
 * Settings of the advert type: page texts, read plans, introduction.
 */
public class AdvertTypeConfig implements Parcelable {

    /**
     * LandingPageDetails.getPageConfig forwards to this one, not to the PageConfig inside
     * AdvertTypeData.
     */
    public PageConfig pageConfig;
    public ReadPlanData readPlanData;
    /**
     * Read by LandingPageDetails.getAdIntroduce; that getter does not consult the adIntroduce in
     * AdvertDistributeDetails.
     */
    public String adIntroduce;
    /**
     * Parcelable on its own, but here it is written inside this object's JSON, not through its own
     * writeToParcel.
     */
    public AdvertGoodsInfo goodsInfo;
    public String liveStream;

    public String getLiveStream() {
        return liveStream;
    }
    /** The H5 live room's input hint and its emojis (one string, separated by spaces). */
    public String chetTip;
    public String emojiList;

    public String getChetTip() {
        return chetTip;
    }

    public String getEmojiList() {
        return emojiList;
    }
    public PageContent pageContent;
    /**
     * A float taken as sent; no range is checked here.
     */
    public float windowHeightProportion;
    /**
     * requestTimeLength and timerTrigger are ints that are 0 when the JSON omits them.
     */
    public int requestTimeLength;
    public int timerTrigger;
    public TaskDialogConfig taskDialogConfig;
    public SwipeUpGuideConfig swipeUpGuideConfig;

    public SwipeUpGuideConfig getSwipeUpGuideConfig() {
        return swipeUpGuideConfig;
    }
    /** The read plans' strategy guide (their tutorial). */
    public StrategyDialogConfig strategyDialogConfig;

    public StrategyDialogConfig getStrategyDialogConfig() {
        return strategyDialogConfig;
    }

    public PageConfig getPageConfig() {
        return pageConfig;
    }

    public ReadPlanData getReadPlanData() {
        return readPlanData;
    }

    public int getRequestTimeLength() {
        return requestTimeLength;
    }

    public int getTimerTrigger() {
        return timerTrigger;
    }

    public TaskDialogConfig getTaskDialogConfig() {
        return taskDialogConfig;
    }

    public float getWindowHeightProportion() {
        return windowHeightProportion;
    }

    public PageContent getPageContent() {
        return pageContent;
    }

    public AdvertGoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public String getAdIntroduce() {
        return adIntroduce;
    }

    /** The experience dialog of the single and two-reward pages, and the seconds the experience takes. */
    public ExperienceDialogConfig experienceDialogConfig;
    public int taskNeedSeconds;

    public ExperienceDialogConfig getExperienceDialogConfig() {
        return experienceDialogConfig;
    }

    public int getTaskNeedSeconds() {
        return taskNeedSeconds;
    }

    /** The CPA experience of the multiple-reward pages: seconds left, reinstall, data-folder check, begin mode and wait, H5 download. */
    public int surplusNeedSeconds;
    /**
     * These int flags and values all default to 0 when their keys are missing.
     */
    public int isRepeatedInstall;
    public int checkAppDirectoryExist;
    public int beginExperienceMode;
    public int autoBeginExperienceWaitTime;
    /**
     * Named in full because it lives in the bean package; like the other nested configs, it
     * travels inside this object's JSON.
     */
    public com.meltara.speech.voicereadsdk.bean.DownloadH5Config downloadH5Config;

    public int getSurplusNeedSeconds() {
        return surplusNeedSeconds;
    }

    public int getIsRepeatedInstall() {
        return isRepeatedInstall;
    }

    public int getCheckAppDirectoryExist() {
        return checkAppDirectoryExist;
    }

    public int getBeginExperienceMode() {
        return beginExperienceMode;
    }

    public int getAutoBeginExperienceWaitTime() {
        return autoBeginExperienceWaitTime;
    }

    public com.meltara.speech.voicereadsdk.bean.DownloadH5Config getDownloadH5Config() {
        return downloadH5Config;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every nested config and the goods info go into this single string.
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<AdvertTypeConfig> CREATOR = new Creator<AdvertTypeConfig>() {
        @Override
        public AdvertTypeConfig createFromParcel(Parcel source) {
            return JSON.parseObject(source.readString(), AdvertTypeConfig.class);
        }

        @Override
        public AdvertTypeConfig[] newArray(int size) {
            return new AdvertTypeConfig[size];
        }
    };
}
