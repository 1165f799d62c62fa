package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

/**
 * Help for a user who cannot read aloud: a tip and where to go instead.
 */
public class GetCantReadData implements Parcelable {

    public String tips;
    public String url;

    public String getTips() {
        return tips;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<GetCantReadData> CREATOR = new Creator<GetCantReadData>() {
        @Override
        public GetCantReadData createFromParcel(Parcel source) {
            return JSON.parseObject(source.readString(), GetCantReadData.class);
        }

        @Override
        public GetCantReadData[] newArray(int size) {
            return new GetCantReadData[size];
        }
    };
}
