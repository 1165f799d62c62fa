/*
 * Plain holder for one ad callback; the status and adType codes are listed in the class comment,
 * and nothing here checks them.
 */
package com.wd.topon;

import android.view.View;

/**
 * 广告回调数据
 * status: 1 play end, 2 banner view ready, 3 failure, 4 close, 5 play start, 7 reward granted, 8 interstitial close.
 * adType: 1 debug splash, 2 reward, 3 banner, 4 splash, 6 interstitial.
 */
public class BackBean {
    private int status;
    private int adType;
    /**
     * Holds a reference to the View, so the bean keeps that view reachable for as long as the bean
     * is kept.
     */
    private View view;
    /**
     * Kept as text, as are ad_id and type; nothing here parses them.
     */
    private String ecpm;
    private String ad_id;
    private String type;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
