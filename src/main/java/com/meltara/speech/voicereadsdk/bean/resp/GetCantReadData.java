/*
 * Holds the texts, videos and step lists of two help pages for a user who cannot read a plan. The
 * copy-link page has a title, link text, video and steps, and the cannot-open page has top text, a
 * title, a video and steps. Each step list is a list of StepData, each pairing a text with a
 * button label. The whole object parcels as one fastjson string and is rebuilt as a new instance.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Help for a user who cannot read a plan: the copy-link page's title, link text, steps and video, and the
 * cannot-open page's.
 */
public class GetCantReadData implements Parcelable {

    public String title;
    public String readLinkText;
    public String stepVideo;
    /**
     * Steps keep the order the server sent them in; the getter returns this list itself.
     */
    public List<StepData> stepList;
    public String cantOpenTopText;
    public String cantOpenTitle;
    public String cantOpenStepVideo;
    /**
     * A list separate from stepList, so the two pages can have different numbers of steps.
     */
    public List<StepData> cantOpenStepList;

    /** One step of the copy-link or cannot-open guide: its text and its button. */
    public static class StepData {
        public String text;
        public String button;

        public String getText() {
            return text;
        }

        public String getButton() {
            return button;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getReadLinkText() {
        return readLinkText;
    }

    public String getStepVideo() {
        return stepVideo;
    }

    public List<StepData> getStepList() {
        return stepList;
    }

    public String getCantOpenTopText() {
        return cantOpenTopText;
    }

    public String getCantOpenTitle() {
        return cantOpenTitle;
    }

    public String getCantOpenStepVideo() {
        return cantOpenStepVideo;
    }

    public List<StepData> getCantOpenStepList() {
        return cantOpenStepList;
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
            // The step lists are rebuilt as new StepData objects from the string.
            return JSON.parseObject(source.readString(), GetCantReadData.class);
        }

        @Override
        public GetCantReadData[] newArray(int size) {
            return new GetCantReadData[size];
        }
    };
}
