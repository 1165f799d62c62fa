/*
 * Carries the texts and numbers of an ad page from the server response to the screens that show
 * them. It travels through a Parcel as one fastjson string: writeToParcel serializes the whole
 * object, nested PlayStepDTO rows included, and CREATOR parses it back. The write and the read
 * must each stay a single string. The fields fall into groups (page texts, play steps, download
 * and experience texts, download timing numbers), but all of them are plain public values with
 * getters that only return them.
 */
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

    /**
     * With the getter's prefix removed, the property name is getRewardPeopleTip, which matches the
     * field, so the JSON key and the field agree.
     */
    public List<String> getGetRewardPeopleTip() {
        return getRewardPeopleTip;
    }

    public String getOverTaskButtonText() {
        return overTaskButtonText;
    }

    public List<String> getTaskButtonText() {
        return taskButtonText;
    }

    public String overTaskButtonTextInProgress;
    public String reinstallTip;
    public String recommendTip;
    public List<String> recommendIcons;
    public List<PlayStepDTO> playStep;

    public String getOverTaskButtonTextInProgress() {
        return overTaskButtonTextInProgress;
    }

    public String getReinstallTip() {
        return reinstallTip;
    }

    public String getRecommendTip() {
        return recommendTip;
    }

    public List<String> getRecommendIcons() {
        return recommendIcons;
    }

    public List<PlayStepDTO> getPlayStep() {
        return playStep;
    }

    /** One task row of the two-reward page. */
    public static class PlayStepDTO {
        public String tip;

        public String getTip() {
            return tip;
        }
    }

    /** Texts of the multiple-reward pages' download and experience, and their fast and slow download. */
    public String downloadingClickTip;
    public String experienceSuccessTip;
    public String downloadingButton;
    public String pauseButton;
    public String rewardTip;
    public String slowDownTip;
    /**
     * These four ints come straight from the JSON with no unit or range check here; a missing key
     * leaves 0.
     */
    public int slowDownDuration;
    public int fastDownloadProgress;
    public int fastDownloadDuration;
    public int taskButtonAnimationType;

    public String getDownloadingClickTip() {
        return downloadingClickTip;
    }

    public String getExperienceSuccessTip() {
        return experienceSuccessTip;
    }

    public String getDownloadingButton() {
        return downloadingButton;
    }

    public String getPauseButton() {
        return pauseButton;
    }

    public String getRewardTip() {
        return rewardTip;
    }

    public String getSlowDownTip() {
        return slowDownTip;
    }

    public int getSlowDownDuration() {
        return slowDownDuration;
    }

    public int getFastDownloadProgress() {
        return fastDownloadProgress;
    }

    public int getFastDownloadDuration() {
        return fastDownloadDuration;
    }

    public int getTaskButtonAnimationType() {
        return taskButtonAnimationType;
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
            // Reads back the single string written by writeToParcel and yields a new instance, not
            // the one that was written.
            return JSON.parseObject(source.readString(), PageConfig.class);
        }

        @Override
        public PageConfig[] newArray(int size) {
            return new PageConfig[size];
        }
    };
}
