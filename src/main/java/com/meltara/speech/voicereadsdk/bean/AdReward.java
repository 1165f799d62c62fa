/*
 * Reward amount and name, with display formatting. Parcelable support carries the whole object as
 * one JSON string.
 */
package com.meltara.speech.voicereadsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.text.DecimalFormat;

/**
 * A reward as the pages show it: amount and name.
 */
public class AdReward implements Parcelable {

    public float rewardCount;
    public String rewardName;

    public AdReward() {
    }

    public AdReward(float rewardCount, String rewardName) {
        this.rewardCount = rewardCount;
        this.rewardName = rewardName;
    }

    public String getRewardName() {
        return rewardName;
    }

    /** The amount without trailing zeros, e.g. 0.5 or 100. */
    public String getFormatRewardCount() {
        // The pattern 0.## keeps at most two decimals and drops trailing zeros: 1.50 gives 1.5,
        // and 1.256 gives 1.26.
        return new DecimalFormat("0.##").format(rewardCount);
    }

    /** Amount and name, e.g. "100金币". */
    public String getRewardInfo() {
        // A null name leaves just the amount.
        return getFormatRewardCount() + (rewardName == null ? "" : rewardName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The object travels as fastjson text and createFromParcel parses it back, so both sides
        // rely on fastjson mapping the public fields.
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<AdReward> CREATOR = new Creator<AdReward>() {
        @Override
        public AdReward createFromParcel(Parcel source) {
            return JSON.parseObject(source.readString(), AdReward.class);
        }

        @Override
        public AdReward[] newArray(int size) {
            return new AdReward[size];
        }
    };
}
