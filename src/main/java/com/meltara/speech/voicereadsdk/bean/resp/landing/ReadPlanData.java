/*
 * Holds the read plans of a read-paper ad together with the totals got so far, and moves them
 * between components as one fastjson string. The outer object and each ReadPlan are Parcelable in
 * the same way. The outer writeToParcel serializes the whole tree into one string, plans and their
 * reward objects included. ReadPlan's own parcel methods come into play when a plan is parcelled
 * by itself. The reward and cant-read objects have no parcelling here and travel only as part of
 * the JSON.
 */
package com.meltara.speech.voicereadsdk.bean.resp.landing;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.GetCantReadData;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.RewardItem;

import java.util.List;

/**
 * Read plans of a read-paper ad, with the totals got so far.
 */
public class ReadPlanData implements Parcelable {

    /**
     * Stays null when the key is missing, since fastjson sets only the keys it finds.
     */
    public List<ReadPlan> readPlan;
    public AdReward completeTotalReward;
    public String completeTotalTam;
    public RewardItem countReward;

    public List<ReadPlan> getReadPlan() {
        return readPlan;
    }

    public AdReward getCompleteTotalReward() {
        return completeTotalReward;
    }

    public String getCompleteTotalTam() {
        return completeTotalTam;
    }

    public RewardItem getCountReward() {
        return countReward;
    }

    /** One plan: read its text aloud for its reward. */
    public static class ReadPlan implements Parcelable {
        public int order;
        /**
         * No getter, but as a public field it is still serialized.
         */
        public String title;
        public String button;
        public boolean complete;
        public int totalReadTimes;
        public RewardItem reward;
        public GetCantReadData getCantReadData;

        public int getOrder() {
            return order;
        }

        public String getButton() {
            return button;
        }

        public boolean isComplete() {
            return complete;
        }

        public int getTotalReadTimes() {
            return totalReadTimes;
        }

        public RewardItem getReward() {
            return reward;
        }

        public GetCantReadData getGetCantReadData() {
            return getCantReadData;
        }

        /**
         * The one setter here lets a cant-read result be attached to a plan after parsing; it is
         * included the next time the plan or the whole data is written.
         */
        public void setGetCantReadData(GetCantReadData getCantReadData) {
            this.getCantReadData = getCantReadData;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(JSON.toJSONString(this));
        }

        public static final Creator<ReadPlan> CREATOR = new Creator<ReadPlan>() {
            @Override
            public ReadPlan createFromParcel(Parcel source) {
                return JSON.parseObject(source.readString(), ReadPlan.class);
            }

            @Override
            public ReadPlan[] newArray(int size) {
                return new ReadPlan[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<ReadPlanData> CREATOR = new Creator<ReadPlanData>() {
        @Override
        public ReadPlanData createFromParcel(Parcel source) {
            return JSON.parseObject(source.readString(), ReadPlanData.class);
        }

        @Override
        public ReadPlanData[] newArray(int size) {
            return new ReadPlanData[size];
        }
    };
}
