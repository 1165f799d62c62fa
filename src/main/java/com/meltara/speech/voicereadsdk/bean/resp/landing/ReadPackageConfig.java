/*
 * Holds the slogan-reading settings, including a nested quit dialog config, and passes them
 * between components as one fastjson string. Setters exist for the slogan, its voice URL and its
 * check type, so a caller can change these before the object is parcelled. The JSON written
 * afterwards carries the changed values.
 */
package com.meltara.speech.voicereadsdk.bean.resp.landing;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

/**
 * Settings of reading the slogan aloud: slogan, its voice and check, the quit dialog and the guide.
 */
public class ReadPackageConfig implements Parcelable {

    public String slogan;
    public String sloganVoiceUrl;
    /**
     * Has a setter but no getter; as a public field it is still written to and read from the JSON.
     */
    public int sloganCheckType;
    /**
     * Serialized inside this object's JSON string rather than through its own parcelling, so the
     * whole nested config travels with it.
     */
    public GlobalQuitDialogConfig quitDialogConfig;
    public int redPackageType;
    public int guideTipsIsShow;
    public boolean useServiceGuideStartAudio;
    public String starGuideAudio;

    public String getSlogan() {
        return slogan;
    }

    public String getSloganVoiceUrl() {
        return sloganVoiceUrl;
    }

    public GlobalQuitDialogConfig getQuitDialogConfig() {
        return quitDialogConfig;
    }

    public int getRedPackageType() {
        return redPackageType;
    }

    public int getGuideTipsIsShow() {
        return guideTipsIsShow;
    }

    public boolean isUseServiceGuideStartAudio() {
        return useServiceGuideStartAudio;
    }

    public String getStarGuideAudio() {
        return starGuideAudio;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setSloganVoiceUrl(String sloganVoiceUrl) {
        this.sloganVoiceUrl = sloganVoiceUrl;
    }

    public void setSloganCheckType(int sloganCheckType) {
        this.sloganCheckType = sloganCheckType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<ReadPackageConfig> CREATOR = new Creator<ReadPackageConfig>() {
        @Override
        public ReadPackageConfig createFromParcel(Parcel source) {
            return JSON.parseObject(source.readString(), ReadPackageConfig.class);
        }

        @Override
        public ReadPackageConfig[] newArray(int size) {
            return new ReadPackageConfig[size];
        }
    };
}
