package com.meltara.speech.voicereadsdk.bean.resp.landing;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Texts of an ad page.
 */
public class PageConfig implements Parcelable {

    public String downloadedText;
    public String experienceRewardTip;
    public String prepareExperienceTips;
    public String title;
    public String content;
    public List<String> getRewardPeopleTip;
    public String overTaskButtonText;
    public List<String> taskButtonText;

    public String getDownloadedText() {
        return downloadedText;
    }

    public String getExperienceRewardTip() {
        return experienceRewardTip;
    }

    public String getPrepareExperienceTips() {
        return prepareExperienceTips;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getGetRewardPeopleTip() {
        return getRewardPeopleTip;
    }

    public String getOverTaskButtonText() {
        return overTaskButtonText;
    }

    public List<String> getTaskButtonText() {
        return taskButtonText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<PageConfig> CREATOR = new Creator<PageConfig>() {
        @Override
        public PageConfig createFromParcel(Parcel source) {
            return JSON.parseObject(source.readString(), PageConfig.class);
        }

        @Override
        public PageConfig[] newArray(int size) {
            return new PageConfig[size];
        }
    };
}
