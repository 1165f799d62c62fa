/*
 * Describes the advert of a distributed ad: log and ad ids, name and suffix, URL and introduction,
 * type and page mode, icon, audio and its icons, download URL and package, reward seconds, track
 * id, and the type data and read-package config. Fields are filled from JSON and read through
 * getters. EasilyTaskData.transformToLandingPage also fills some fields by hand and leaves the
 * others null or 0. The object parcels as one fastjson string, nested configs included.
 */
package com.meltara.speech.voicereadsdk.bean.resp.distribute;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.meltara.speech.voicereadsdk.bean.resp.landing.ReadPackageConfig;

import java.util.List;

/**
 * The advert of a distributed ad: names, pictures, audio, package, reward time and the type of page it opens.
 */
public class AdvertDistributeDetails implements Parcelable {

    public String logId;
    public String adId;
    public String adName;
    public String adNameSuffix;
    public String adUrl;
    public String adIntroduce;
    public String advertType;
    /**
     * An int code; 0 when the JSON omits it or when the object is built by
     * EasilyTaskData.transformToLandingPage.
     */
    public int pageMode;
    public String iconUrl;
    public String audio;
    /**
     * The getter returns this list itself, not a copy.
     */
    public List<String> audioIcons;
    public String downloadUrl;
    public String packageName;
    /**
     * An int count, 0 when it is absent; it is not set in adverts built from an easy task.
     */
    public int rewardSecond;
    public String trackId;
    /**
     * When built from an easy task, this is the same object the task holds, not a copy.
     */
    public AdvertTypeData advertTypeData;
    /**
     * Taken from the landing package; it crosses a Parcel inside this object's JSON.
     */
    public ReadPackageConfig readPackageConfig;

    public String getLogId() {
        return logId;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdName() {
        return adName;
    }

    public String getAdNameSuffix() {
        return adNameSuffix;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getAdIntroduce() {
        return adIntroduce;
    }

    public String getAdvertType() {
        return advertType;
    }

    public int getPageMode() {
        return pageMode;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAudio() {
        return audio;
    }

    public List<String> getAudioIcons() {
        return audioIcons;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getRewardSecond() {
        return rewardSecond;
    }

    public String getTrackId() {
        return trackId;
    }

    public AdvertTypeData getAdvertTypeData() {
        return advertTypeData;
    }

    public ReadPackageConfig getReadPackageConfig() {
        return readPackageConfig;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // advertTypeData and readPackageConfig are written inside this string, not through their
        // own writeToParcel.
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<AdvertDistributeDetails> CREATOR = new Creator<AdvertDistributeDetails>() {
        @Override
        public AdvertDistributeDetails createFromParcel(Parcel source) {
            return JSON.parseObject(source.readString(), AdvertDistributeDetails.class);
        }

        @Override
        public AdvertDistributeDetails[] newArray(int size) {
            return new AdvertDistributeDetails[size];
        }
    };
}
