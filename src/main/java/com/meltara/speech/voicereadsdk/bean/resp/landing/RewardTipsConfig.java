/*
 * Holds the top bar's four reward texts and passes them between components as one fastjson string:
 * writeToParcel writes the whole object as JSON and CREATOR parses that string into a new
 * instance.
 */
package com.meltara.speech.voicereadsdk.bean.resp.landing;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

/**
 * Reward texts of the top bar.
 */
public class RewardTipsConfig implements Parcelable {

    /**
     * Raw text from the JSON; ResumeCallback passes it through ViewUtil2.formatText before showing
     * it.
     */
    public String countdownSuccessTips;
    public String taskTips;
    public String taskSuccessTips;
    public String taskTipsForReadPlan;

    public String getCountdownSuccessTips() {
        return countdownSuccessTips;
    }

    public String getTaskTips() {
        return taskTips;
    }

    public String getTaskSuccessTips() {
        return taskSuccessTips;
    }

    public String getTaskTipsForReadPlan() {
        return taskTipsForReadPlan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Missing or null texts stay null after the round trip, so screens reading these getters
        // must allow for null.
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<RewardTipsConfig> CREATOR = new Creator<RewardTipsConfig>() {
        @Override
        public RewardTipsConfig createFromParcel(Parcel source) {
            return JSON.parseObject(source.readString(), RewardTipsConfig.class);
        }

        @Override
        public RewardTipsConfig[] newArray(int size) {
            return new RewardTipsConfig[size];
        }
    };
}
