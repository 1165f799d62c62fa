/*
 * Describes one distributed ad end to end: the advert; its material, type and reward-tip configs;
 * a URL with its scheme flag and app info; close-button and reward-wait values; evaluation text;
 * an easy-task list; and download options. Four shortcut getters reach into advertTypeConfig and
 * are hidden from serialization. EasilyTaskData.transformToLandingPage builds instances that fill
 * only advertDetails. The object parcels as one fastjson string, so every nested config travels
 * inside it.
 */
package com.meltara.speech.voicereadsdk.bean.resp.landing;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskResp;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;

/**
 * One ad as the server distributes it: the advert and the settings of its pages. Parcels as JSON.
 */
public class LandingPageDetails implements Parcelable {

    public AdvertDistributeDetails advertDetails;
    public MaterialConfig materialConfig;
    public AdvertTypeConfig advertTypeConfig;
    public RewardTipsConfig rewardTipsConfig;
    public String adUrl;
    /**
     * false when the JSON omits it.
     */
    public boolean urlScheme;
    public AdvertAppInfo advertAppInfo;
    public com.meltara.speech.voicereadsdk.bean.resp.distribute.CloseButtonConfig closeButtonConfig;
    /**
     * float, so a fractional value such as 1.5 is kept rather than cut to 1.
     */
    public float rewardWaitSecond;

    public com.meltara.speech.voicereadsdk.bean.resp.distribute.CloseButtonConfig getCloseButtonConfig() {
        return closeButtonConfig;
    }

    public float getRewardWaitSecond() {
        return rewardWaitSecond;
    }
    public String evaluate;
    /**
     * Each EasilyTaskData in this list may carry its own LandingPageDetails, so the JSON can nest
     * this type inside itself.
     */
    public EasilyTaskResp easyTaskResp;

    public AdvertDistributeDetails getAdvertDetails() {
        return advertDetails;
    }

    public MaterialConfig getMaterialConfig() {
        return materialConfig;
    }

    public AdvertTypeConfig getAdvertTypeConfig() {
        return advertTypeConfig;
    }

    public RewardTipsConfig getRewardTipsConfig() {
        return rewardTipsConfig;
    }

    public boolean isUrlScheme() {
        return urlScheme;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public AdvertAppInfo getAdvertAppInfo() {
        return advertAppInfo;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public EasilyTaskResp getEasyTaskResp() {
        return easyTaskResp;
    }

    /** Shortcuts to the type config's parts (not parcelled twice). */
    @JSONField(serialize = false)
    public String getAdIntroduce() {
        // Throws NullPointerException when advertTypeConfig is null, as in details built by
        // EasilyTaskData.transformToLandingPage. serialize = false keeps fastjson from calling it
        // and the three getters below while writing the parcel, which would fail for such details.
        return advertTypeConfig.getAdIntroduce();
    }

    @JSONField(serialize = false)
    public PageContent getPageContent() {
        return advertTypeConfig.getPageContent();
    }

    /**
     * Returns the type config's PageConfig, not the one in advertDetails.advertTypeData.
     */
    @JSONField(serialize = false)
    public PageConfig getPageConfig() {
        return advertTypeConfig.getPageConfig();
    }

    @JSONField(serialize = false)
    public TaskDialogConfig getTaskDialogConfig() {
        return advertTypeConfig.getTaskDialogConfig();
    }

    /** 1: the download may be paused; download method 2 downloads through the H5 page. */
    public int canDownloadPause;
    public int downloadMethod;

    public int getCanDownloadPause() {
        return canDownloadPause;
    }

    public int getDownloadMethod() {
        return downloadMethod;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The getters marked serialize = false are skipped, so the JSON holds each nested config
        // only once.
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<LandingPageDetails> CREATOR = new Creator<LandingPageDetails>() {
        @Override
        public LandingPageDetails createFromParcel(Parcel source) {
            // Rebuilds the whole tree as new objects, so nothing in the result is shared with the
            // instance that was written.
            return JSON.parseObject(source.readString(), LandingPageDetails.class);
        }

        @Override
        public LandingPageDetails[] newArray(int size) {
            return new LandingPageDetails[size];
        }
    };
}
