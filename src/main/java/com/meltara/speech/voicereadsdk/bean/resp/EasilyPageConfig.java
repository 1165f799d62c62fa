/*
 * Holds the page tips, the bottom picture and an experiment switch of the easy-task page, as
 * parsed from JSON. Like its siblings, it parcels as a single fastjson string that CREATOR parses
 * back into a new instance.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

/**
 * Texts and switches of the easy-task page.
 */
public class EasilyPageConfig implements Parcelable {

    /**
     * An int switch rather than a boolean; a key missing from the JSON leaves it at 0.
     */
    public int enableMiuiExperiment;
    public String pageTips;
    public String pageBottomTipsPic;

    public int getEnableMiuiExperiment() {
        return enableMiuiExperiment;
    }

    public String getPageTips() {
        return pageTips;
    }

    public String getPageBottomTipsPic() {
        return pageBottomTipsPic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One string carries all three fields, so an added field is parcelled once fastjson can
        // see it.
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<EasilyPageConfig> CREATOR = new Creator<EasilyPageConfig>() {
        @Override
        public EasilyPageConfig createFromParcel(Parcel source) {
            return JSON.parseObject(source.readString(), EasilyPageConfig.class);
        }

        @Override
        public EasilyPageConfig[] newArray(int size) {
            return new EasilyPageConfig[size];
        }
    };
}
