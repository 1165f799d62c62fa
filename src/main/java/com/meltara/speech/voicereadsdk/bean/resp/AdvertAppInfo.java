/*
 * Describes the app an ad offers, for its info, privacy and download views. It passes between
 * pages as a Parcelable that writes the whole object as one JSON string and reads it back with
 * fastjson.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * The app an ad offers: name, version, developer, permissions, privacy and download texts.
 */
public class AdvertAppInfo implements Parcelable {

    public String appName;
    public String appVersion;
    public String developer;
    public String appIcon;
    public String advertIntroduce;
    public String privacyUrl;
    public String downloadButtonText;
    public boolean showDownloadButtonStyle;
    public int delaySecondClose;
    public List<AppPermission> appPermissionList;
    /** Whether the ad has an app info page to show before its download. */
    public boolean hasAdvertAppInfo;

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getDownloadButtonText() {
        return downloadButtonText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Public fields and getters are what fastjson writes, so a new public field travels
        // through the parcel without extra parcel code.
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<AdvertAppInfo> CREATOR = new Creator<AdvertAppInfo>() {
        @Override
        public AdvertAppInfo createFromParcel(Parcel source) {
            // Reading must pair with writeToParcel: one string written, one string read.
            return JSON.parseObject(source.readString(), AdvertAppInfo.class);
        }

        @Override
        public AdvertAppInfo[] newArray(int size) {
            return new AdvertAppInfo[size];
        }
    };
}
