/*
 * Holds the goods shown by a mall ad as public fields filled from the server's JSON and read back
 * through getters, with no setters. To pass through a Parcel it turns itself into a single string:
 * writeToParcel writes the whole object as JSON with fastjson, and CREATOR parses that string into
 * a new instance. The JSON keys therefore act as the parcel format, and every field fastjson
 * serializes travels along.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * The product of a mall ad: name, picture, prices and the buy button.
 */
public class AdvertGoodsInfo implements Parcelable {

    public String goodsName;
    public String goodPic;
    public String buyButton;
    public String originalPriceSymbol;
    public String originalPrice;
    public String unit;
    public String originalPriceUnit;
    /**
     * The getter returns this same list, so a caller that edits it changes this object.
     */
    public List<String> imgList;
    public String saleNumText;
    public String fullName;
    public String commitmentPic;
    /**
     * playType, pageType, landingPlayVideo and showType are int codes; a key missing from the JSON
     * leaves the field at 0.
     */
    public int playType;
    public int pageType;
    public int landingPlayVideo;
    public int showType;
    public String videoPath;
    public String videoPic;
    public String stayScrollBottomTip;
    public String goodsIntroduction;
    public String trolleyTip;
    public String trolleySubTip;
    public String subtitle;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodPic() {
        return goodPic;
    }

    public String getBuyButton() {
        return buyButton;
    }

    public String getOriginalPriceSymbol() {
        return originalPriceSymbol;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getUnit() {
        return unit;
    }

    public String getOriginalPriceUnit() {
        return originalPriceUnit;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public String getSaleNumText() {
        return saleNumText;
    }

    public String getFullName() {
        return fullName;
    }

    public String getCommitmentPic() {
        return commitmentPic;
    }

    public int getPlayType() {
        return playType;
    }

    public int getPageType() {
        return pageType;
    }

    public int getLandingPlayVideo() {
        return landingPlayVideo;
    }

    public int getShowType() {
        return showType;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public String getStayScrollBottomTip() {
        return stayScrollBottomTip;
    }

    public String getGoodsIntroduction() {
        return goodsIntroduction;
    }

    public String getTrolleyTip() {
        return trolleyTip;
    }

    public String getTrolleySubTip() {
        return trolleySubTip;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only a string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object goes in as one JSON string and flags are ignored; createFromParcel must
        // read back exactly this one string, so nothing else may be written here.
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<AdvertGoodsInfo> CREATOR = new Creator<AdvertGoodsInfo>() {
        @Override
        public AdvertGoodsInfo createFromParcel(Parcel source) {
            // Reads the string written by writeToParcel and lets fastjson build a fresh instance
            // through the default constructor; the result is a new object, not the one that was
            // written.
            return JSON.parseObject(source.readString(), AdvertGoodsInfo.class);
        }

        @Override
        public AdvertGoodsInfo[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new AdvertGoodsInfo[size];
        }
    };
}
