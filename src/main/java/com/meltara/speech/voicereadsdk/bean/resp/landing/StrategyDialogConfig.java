/*
 * Holds the strategy guide dialog's settings and passes them between components as one fastjson
 * string, written whole by writeToParcel and parsed back by CREATOR.
 */
package com.meltara.speech.voicereadsdk.bean.resp.landing;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * The read-paper strategy guide: a video (strategy type 3) or pictures, its title, label, buttons
 * and the carousel's scroll interval in seconds.
 */
public class StrategyDialogConfig implements Parcelable {

    public int strategyType;
    /**
     * One list for both guide kinds; nothing here checks that its entries match strategyType.
     */
    public List<String> strategies;
    public List<String> button;
    public String title;
    public String label;
    /**
     * Taken as it is from the JSON; a missing key gives 0, and nothing here guards against 0 or
     * negative values.
     */
    public int strategyScrollTimeInterval;

    public int getStrategyType() {
        return strategyType;
    }

    public List<String> getStrategies() {
        return strategies;
    }

    public List<String> getButton() {
        return button;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public int getStrategyScrollTimeInterval() {
        return strategyScrollTimeInterval;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One string holds the whole object, lists included; createFromParcel must read exactly
        // that one string.
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<StrategyDialogConfig> CREATOR = new Creator<StrategyDialogConfig>() {
        @Override
        public StrategyDialogConfig createFromParcel(Parcel source) {
            return JSON.parseObject(source.readString(), StrategyDialogConfig.class);
        }

        @Override
        public StrategyDialogConfig[] newArray(int size) {
            return new StrategyDialogConfig[size];
        }
    };
}
