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

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAdvertIntroduce() {
        return advertIntroduce;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getDownloadButtonText() {
        return downloadButtonText;
    }

    public boolean isShowDownloadButtonStyle() {
        return showDownloadButtonStyle;
    }

    public int getDelaySecondClose() {
        return delaySecondClose;
    }

    public List<AppPermission> getAppPermissionList() {
        return appPermissionList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<AdvertAppInfo> CREATOR = new Creator<AdvertAppInfo>() {
        @Override
        public AdvertAppInfo createFromParcel(Parcel source) {
            return JSON.parseObject(source.readString(), AdvertAppInfo.class);
        }

        @Override
        public AdvertAppInfo[] newArray(int size) {
            return new AdvertAppInfo[size];
        }
    };
}
