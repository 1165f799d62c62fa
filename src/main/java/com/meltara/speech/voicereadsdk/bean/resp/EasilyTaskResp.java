/*
 * Bundles the easy-task list with the config of its page, both parsed from JSON. It parcels as one
 * fastjson string, so every EasilyTaskData in the list is written inside it and not through its
 * own writeToParcel.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

/**
 * The easy-task list and its page texts.
 */
public class EasilyTaskResp implements Parcelable {

    /**
     * Declared as ArrayList so parsing yields that class; the getter returns this same list, so
     * edits through it change this response.
     */
    public ArrayList<EasilyTaskData> easyTaskData;
    public EasilyPageConfig pageConfig;

    public ArrayList<EasilyTaskData> getEasyTaskData() {
        return easyTaskData;
    }

    public EasilyPageConfig getPageConfig() {
        return pageConfig;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<EasilyTaskResp> CREATOR = new Creator<EasilyTaskResp>() {
        @Override
        public EasilyTaskResp createFromParcel(Parcel source) {
            return JSON.parseObject(source.readString(), EasilyTaskResp.class);
        }

        @Override
        public EasilyTaskResp[] newArray(int size) {
            return new EasilyTaskResp[size];
        }
    };
}
