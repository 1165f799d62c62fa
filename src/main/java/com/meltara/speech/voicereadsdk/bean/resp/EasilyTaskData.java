/*
 * Describes one entry of the easy-task list: the advert it promotes, its progress state, the texts
 * of its row and its label icons. Most fields are set once from the server JSON. taskStatus,
 * taskStarted, forceNotifyChange and landingPageDetails have setters, so the list can update a row
 * in place. transformToLandingPage turns the entry into the LandingPageDetails shape, reusing a
 * stored one when there is one. Parcelling writes the whole object, nested classes included, as
 * one fastjson string.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertTypeData;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;

import java.util.List;

/**
 * One task of the easy-task list: its ad, type, state and texts.
 */
public class EasilyTaskData implements Parcelable {

    public String adId;
    public String adName;
    public String iconUrl;
    public String logId;
    public String packageName;
    public String downloadUrl;
    public String advertType;
    /**
     * An int code that starts as sent by the server and can change later through setTaskStatus; 0
     * when the key is missing.
     */
    public int taskStatus;
    /**
     * Both flags default to false when the JSON omits them and can change through their setters.
     */
    public boolean taskStarted;
    public boolean forceNotifyChange;
    public boolean showReadPaperList;
    /**
     * This reference goes unchanged into the advert built by transformToLandingPage.
     */
    public AdvertTypeData advertTypeData;
    public EasilyTaskConfig easyTaskConfig;
    public LabelIcon labelIcon;
    /**
     * Optional full ad details; when it is non-null, transformToLandingPage returns it unchanged.
     */
    public LandingPageDetails landingPageDetails;

    public String getAdId() {
        return adId;
    }

    public String getAdName() {
        return adName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLogId() {
        return logId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAdvertType() {
        return advertType;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public boolean isTaskStarted() {
        return taskStarted;
    }

    public boolean isForceNotifyChange() {
        return forceNotifyChange;
    }

    public boolean isShowReadPaperList() {
        return showReadPaperList;
    }

    public AdvertTypeData getAdvertTypeData() {
        return advertTypeData;
    }

    public EasilyTaskConfig getEasyTaskConfig() {
        return easyTaskConfig;
    }

    public LabelIcon getLabelIcon() {
        return labelIcon;
    }

    public LandingPageDetails getLandingPageDetails() {
        return landingPageDetails;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskStarted(boolean taskStarted) {
        this.taskStarted = taskStarted;
    }

    public void setForceNotifyChange(boolean forceNotifyChange) {
        this.forceNotifyChange = forceNotifyChange;
    }

    public void setLandingPageDetails(LandingPageDetails landingPageDetails) {
        this.landingPageDetails = landingPageDetails;
    }

    /** The task as an ad of its own, for the pages that open its app. */
    public LandingPageDetails transformToLandingPage() {
        // Stored details take priority over the ones built below, so what setLandingPageDetails
        // stores is what later calls return.
        if (landingPageDetails != null) {
            return landingPageDetails;
        }
        // Built anew on every call and never stored, so two calls without stored details return
        // two different objects.
        LandingPageDetails details = new LandingPageDetails();
        // Only the advert part is filled. advertTypeConfig and the other page settings stay null,
        // so the LandingPageDetails shortcut getters that read advertTypeConfig throw
        // NullPointerException on this result, and pageMode and rewardSecond stay 0.
        AdvertDistributeDetails advertDetails = new AdvertDistributeDetails();
        advertDetails.adId = adId;
        advertDetails.adName = adName;
        advertDetails.iconUrl = iconUrl;
        advertDetails.logId = logId;
        advertDetails.packageName = packageName;
        advertDetails.downloadUrl = downloadUrl;
        advertDetails.advertType = advertType;
        // Shared, not copied: the built advert and this task point at the same AdvertTypeData, so
        // later changes to its received rewards show in both.
        advertDetails.advertTypeData = advertTypeData;
        details.advertDetails = advertDetails;
        return details;
    }

    /** Texts and buttons of one task row. */
    public static class EasilyTaskConfig {
        /**
         * The getters return these lists themselves, not copies.
         */
        public List<String> rightTopTips;
        public List<String> taskButtonText;
        public String overTaskButtonText;
        public String advertTips;
        public String minButtonText;
        public String minButtonTextDoing;
        public String hasGetRewardText;

        public List<String> getRightTopTips() {
            return rightTopTips;
        }

        public List<String> getTaskButtonText() {
            return taskButtonText;
        }

        public String getOverTaskButtonText() {
            return overTaskButtonText;
        }

        public String getAdvertTips() {
            return advertTips;
        }

        public String getMinButtonText() {
            return minButtonText;
        }

        public String getMinButtonTextDoing() {
            return minButtonTextDoing;
        }

        public String getHasGetRewardText() {
            return hasGetRewardText;
        }
    }

    /** Corner label of one task row. */
    public static class LabelIcon {
        public String bigCardIcon;
        public String minCardIcon;

        public String getBigCardIcon() {
            return bigCardIcon;
        }

        public String getMinCardIcon() {
            return minCardIcon;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested configs, lists and landing details are all serialized into this one string,
        // so a large object makes a large parcel.
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<EasilyTaskData> CREATOR = new Creator<EasilyTaskData>() {
        @Override
        public EasilyTaskData createFromParcel(Parcel source) {
            // Rebuilds the whole tree, so the resulting task no longer shares its AdvertTypeData
            // with any advert built before parcelling.
            return JSON.parseObject(source.readString(), EasilyTaskData.class);
        }

        @Override
        public EasilyTaskData[] newArray(int size) {
            return new EasilyTaskData[size];
        }
    };
}
