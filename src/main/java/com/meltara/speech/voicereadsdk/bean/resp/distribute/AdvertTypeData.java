/*
 * Carries the task side of an advert type: tag ids, int flags, two offered rewards, the rewards
 * already received with their text, a page config, source package names and uninstall tips.
 * hasGetTam and rewardHasGet are the only fields with setters, so the received-reward part can be
 * replaced in place while the rest stays as parsed. Because EasilyTaskData and the advert built
 * from it can share one instance, such a change shows in both. It parcels as one fastjson string.
 */
package com.meltara.speech.voicereadsdk.bean.resp.distribute;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.meltara.speech.voicereadsdk.bean.resp.landing.PageConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Task data of an advert type: ids, rewards, reward progress and page texts.
 */
public class AdvertTypeData implements Parcelable {

    public String tagId;
    public String openTagId;
    public String tamOne;
    /**
     * taskType, isExperience, readNoReward and isNew are ints rather than booleans; a key missing
     * from the JSON leaves each at 0.
     */
    public int taskType;
    public int isExperience;
    public int readNoReward;
    public int isNew;
    /**
     * Either reward is null when the server omits it.
     */
    public RewardItem rewardOne;
    public RewardItem rewardTwo;
    public String hasGetTam;
    /**
     * Declared as ArrayList so parsing yields that class.
     */
    public ArrayList<RewardItem> rewardHasGet;
    /**
     * Separate from the PageConfig in AdvertTypeConfig; LandingPageDetails.getPageConfig does not
     * read this one.
     */
    public PageConfig pageConfig;
    public List<String> sourcePackageNames;
    public String unInstallTips;

    public String getUnInstallTips() {
        return unInstallTips;
    }

    public List<String> getSourcePackageNames() {
        return sourcePackageNames;
    }

    public String getTagId() {
        return tagId;
    }

    public String getOpenTagId() {
        return openTagId;
    }

    public String getTamOne() {
        return tamOne;
    }

    public int getTaskType() {
        return taskType;
    }

    public int getIsExperience() {
        return isExperience;
    }

    public int getReadNoReward() {
        return readNoReward;
    }

    public int getIsNew() {
        return isNew;
    }

    public RewardItem getRewardOne() {
        return rewardOne;
    }

    public RewardItem getRewardTwo() {
        return rewardTwo;
    }

    public String getHasGetTam() {
        return hasGetTam;
    }

    public ArrayList<RewardItem> getRewardHasGet() {
        return rewardHasGet;
    }

    public PageConfig getPageConfig() {
        return pageConfig;
    }

    public void setHasGetTam(String hasGetTam) {
        this.hasGetTam = hasGetTam;
    }

    public void setRewardHasGet(ArrayList<RewardItem> rewardHasGet) {
        // Stores the given list itself, without copying, so later edits by the caller show here.
        this.rewardHasGet = rewardHasGet;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The RewardItem objects and the page config are written inside this one string.
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<AdvertTypeData> CREATOR = new Creator<AdvertTypeData>() {
        @Override
        public AdvertTypeData createFromParcel(Parcel source) {
            return JSON.parseObject(source.readString(), AdvertTypeData.class);
        }

        @Override
        public AdvertTypeData[] newArray(int size) {
            return new AdvertTypeData[size];
        }
    };
}
