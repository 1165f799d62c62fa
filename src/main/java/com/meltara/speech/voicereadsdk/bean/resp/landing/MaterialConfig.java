/*
 * Holds the material page's settings parsed from a server response and carries them between
 * Android components as one fastjson string. writeToParcel turns the whole object, lists included,
 * into JSON, and CREATOR parses that same string into a new instance. Both sides must keep writing
 * and reading exactly one string. The getters just return the public fields, and nothing here
 * checks or fills them.
 */
package com.meltara.speech.voicereadsdk.bean.resp.landing;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * The material page: picture, media, buttons and the interact card.
 */
public class MaterialConfig implements Parcelable {

    /**
     * Raw mode number taken from the JSON as it is; a missing key leaves it 0, as with every int
     * field here.
     */
    public int pageCardMode;
    public int cardShowWaitSecond;
    public String materialPic;
    public String mediaUrl;
    public List<String> buttons;
    public List<Integer> buttonEffects;
    public String pageTitle;
    public List<String> pageTags;
    public List<String> signPictures;
    public String overPicTips;
    public String pageUrl;

    public int getPageCardMode() {
        return pageCardMode;
    }

    public int getCardShowWaitSecond() {
        return cardShowWaitSecond;
    }

    public String getMaterialPic() {
        return materialPic;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public List<String> getButtons() {
        return buttons;
    }

    public List<Integer> getButtonEffects() {
        return buttonEffects;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public List<String> getPageTags() {
        return pageTags;
    }

    public List<String> getSignPictures() {
        return signPictures;
    }

    public String getOverPicTips() {
        return overPicTips;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // fastjson skips null fields by default, so a null list or string comes back null after
        // the round trip.
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<MaterialConfig> CREATOR = new Creator<MaterialConfig>() {
        @Override
        public MaterialConfig createFromParcel(Parcel source) {
            return JSON.parseObject(source.readString(), MaterialConfig.class);
        }

        @Override
        public MaterialConfig[] newArray(int size) {
            return new MaterialConfig[size];
        }
    };
}
