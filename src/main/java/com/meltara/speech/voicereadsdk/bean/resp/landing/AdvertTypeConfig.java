package com.meltara.speech.voicereadsdk.bean.resp.landing;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertGoodsInfo;

/**
 * Settings of the advert type: page texts, read plans, introduction.
 */
public class AdvertTypeConfig implements Parcelable {

    public PageConfig pageConfig;
    public ReadPlanData readPlanData;
    public String adIntroduce;
    public AdvertGoodsInfo goodsInfo;
    public String liveStream;

    public String getLiveStream() {
        return liveStream;
    }
    public PageContent pageContent;
    public float windowHeightProportion;
    public int requestTimeLength;
    public int timerTrigger;
    public TaskDialogConfig taskDialogConfig;
    public SwipeUpGuideConfig swipeUpGuideConfig;

    public SwipeUpGuideConfig getSwipeUpGuideConfig() {
        return swipeUpGuideConfig;
    }

    public PageConfig getPageConfig() {
        return pageConfig;
    }

    public ReadPlanData getReadPlanData() {
        return readPlanData;
    }

    public int getRequestTimeLength() {
        return requestTimeLength;
    }

    public int getTimerTrigger() {
        return timerTrigger;
    }

    public TaskDialogConfig getTaskDialogConfig() {
        return taskDialogConfig;
    }

    public float getWindowHeightProportion() {
        return windowHeightProportion;
    }

    public PageContent getPageContent() {
        return pageContent;
    }

    public AdvertGoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public String getAdIntroduce() {
        return adIntroduce;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<AdvertTypeConfig> CREATOR = new Creator<AdvertTypeConfig>() {
        @Override
        public AdvertTypeConfig createFromParcel(Parcel source) {
            return JSON.parseObject(source.readString(), AdvertTypeConfig.class);
        }

        @Override
        public AdvertTypeConfig[] newArray(int size) {
            return new AdvertTypeConfig[size];
        }
    };
}
