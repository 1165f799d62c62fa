/*
 * Holds the goods list of a live room, its title and its products, as parsed from JSON. It parcels
 * as one fastjson string and is rebuilt as a new instance from it.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * The goods of a live room: the list's title and its products.
 */
public class LiveVideoAccessory implements Parcelable {

    public String title;
    /**
     * LiveVideoGood is not Parcelable, so its items reach the other side only through this
     * object's JSON string.
     */
    public List<LiveVideoGood> accessoryList;

    public String getTitle() {
        return title;
    }

    public List<LiveVideoGood> getAccessoryList() {
        return accessoryList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each LiveVideoGood is written inside this string with its url, adName and int adId.
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<LiveVideoAccessory> CREATOR = new Creator<LiveVideoAccessory>() {
        @Override
        public LiveVideoAccessory createFromParcel(Parcel source) {
            return JSON.parseObject(source.readString(), LiveVideoAccessory.class);
        }

        @Override
        public LiveVideoAccessory[] newArray(int size) {
            return new LiveVideoAccessory[size];
        }
    };
}
