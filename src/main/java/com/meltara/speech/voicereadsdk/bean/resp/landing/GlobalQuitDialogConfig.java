/*
 * Holds the four texts of the quit dialog, its title, its content and the labels of its exit and
 * continue buttons, as fields parsed from JSON and read through getters. It parcels as one
 * fastjson string and is rebuilt as a new instance from it.
 */
package com.meltara.speech.voicereadsdk.bean.resp.landing;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

/**
 * Texts of the quit dialog.
 */
public class GlobalQuitDialogConfig implements Parcelable {

    public String title;
    public String content;
    public String exitButton;
    public String continueButton;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getExitButton() {
        return exitButton;
    }

    public String getContinueButton() {
        return continueButton;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings go in as one JSON string; flags are ignored.
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<GlobalQuitDialogConfig> CREATOR = new Creator<GlobalQuitDialogConfig>() {
        @Override
        public GlobalQuitDialogConfig createFromParcel(Parcel source) {
            // A key missing from the string leaves its field null in the new instance.
            return JSON.parseObject(source.readString(), GlobalQuitDialogConfig.class);
        }

        @Override
        public GlobalQuitDialogConfig[] newArray(int size) {
            return new GlobalQuitDialogConfig[size];
        }
    };
}
