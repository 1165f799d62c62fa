/*
 * Holds one reward, a count and a name, as public fields with no getters or setters. It parcels as
 * one fastjson string and is rebuilt as a new instance from it.
 */
package com.meltara.speech.voicereadsdk.bean.resp.distribute;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

/**
 * A reward of the server's ad data.
 */
public class RewardItem implements Parcelable {

    /**
     * float, so a count such as 0.5 keeps its fraction; with no getters, fastjson reads and writes
     * these public fields directly.
     */
    public float rewardCount;
    public String rewardName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<RewardItem> CREATOR = new Creator<RewardItem>() {
        @Override
        public RewardItem createFromParcel(Parcel source) {
            return JSON.parseObject(source.readString(), RewardItem.class);
        }

        @Override
        public RewardItem[] newArray(int size) {
            return new RewardItem[size];
        }
    };
}
