/*
 * Holds device identifiers that XWADPage.getADLink turns into JSON; setDefaultValue swaps any null
 * field for an empty string so the JSON carries no nulls.
 */
package com.zalrelia.sdklibrary.bean;

import android.text.TextUtils;

/**
 * 记录当前设备信息(Device information)。
 */
public class DeviceBean {
    public String imei = "";
    public String imei2 = "";
    public String meid = "";
    public String oaid = "";
    public String oaid2 = "";

    public void setDefaultValue() {
        if (TextUtils.isEmpty(imei)) imei = "";
        if (TextUtils.isEmpty(imei2)) imei2 = "";
        if (TextUtils.isEmpty(meid)) meid = "";
        if (TextUtils.isEmpty(oaid)) oaid = "";
        if (TextUtils.isEmpty(oaid2)) oaid2 = "";
    }
}
