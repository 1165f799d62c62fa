/*
 * Holds the swipe guide's source, type, status and tips, and passes them between components as one
 * fastjson string, written whole by writeToParcel and parsed back by CREATOR.
 */
package com.meltara.speech.voicereadsdk.bean.resp.landing;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

/**
 * The swipe guide of the multiple-reward pages: a video (guide type 1) or a picture, and its tip.
 */
public class SwipeUpGuideConfig implements Parcelable {

    /**
     * Tips for both the down and the up swipe are carried; each is read through its own getter and
     * may be null.
     */
    public String swipeDownGuideTip;
    public String guideSrc;
    /**
     * Raw number from the JSON; a missing key gives 0, which is not the video type 1.
     */
    public int guideType;
    /**
     * Raw status number kept apart from guideType; nothing here reads or checks it.
     */
    public int swipeUpGuideStatus;
    public String swipeUpGuideTip;

    public String getSwipeDownGuideTip() {
        return swipeDownGuideTip;
    }

    public String getGuideSrc() {
        return guideSrc;
    }

    public int getGuideType() {
        return guideType;
    }

    public int getSwipeUpGuideStatus() {
        return swipeUpGuideStatus;
    }

    public String getSwipeUpGuideTip() {
        return swipeUpGuideTip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<SwipeUpGuideConfig> CREATOR = new Creator<SwipeUpGuideConfig>() {
        @Override
        public SwipeUpGuideConfig createFromParcel(Parcel source) {
            return JSON.parseObject(source.readString(), SwipeUpGuideConfig.class);
        }

        @Override
        public SwipeUpGuideConfig[] newArray(int size) {
            return new SwipeUpGuideConfig[size];
        }
    };
}
