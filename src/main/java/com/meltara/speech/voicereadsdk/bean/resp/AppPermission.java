/*
 * Holds one permission of an app offered by an ad, its name and its description, as read-only
 * fields. It parcels by writing the whole object as one fastjson string and rebuilding a new
 * instance from that string.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

/**
 * One permission of an offered app.
 */
public class AppPermission implements Parcelable {

    public String permissionName;
    public String permissionDesc;

    public String getPermissionName() {
        return permissionName;
    }

    public String getPermissionDesc() {
        return permissionDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field names become the JSON keys, so renaming one changes what createFromParcel can
        // map back.
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<AppPermission> CREATOR = new Creator<AppPermission>() {
        @Override
        public AppPermission createFromParcel(Parcel source) {
            return JSON.parseObject(source.readString(), AppPermission.class);
        }

        @Override
        public AppPermission[] newArray(int size) {
            return new AppPermission[size];
        }
    };
}
