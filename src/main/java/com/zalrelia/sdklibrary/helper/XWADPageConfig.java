/*
 * Serializable page settings for the ad wall, filled through the nested Builder and passed between
 * screens. Each URL getter joins the base from baseUrl() with a fixed path ending in a question
 * mark, ready for query parameters.
 */
package com.zalrelia.sdklibrary.helper;

import java.io.Serializable;

/**
 * 广告墙页面配置。Page URLs use the ad-wall server from the system property zalrelia.adwall.url
 * (loopback default).
 */
public class XWADPageConfig implements Serializable {
    private String appSign;
    private int pageType;
    private String advertID;
    private String msaOAID;
    private String cnOAID;

    /**
     * The property is read on every call, so a changed value applies to the next getter; a missing
     * trailing slash is appended so the paths join correctly.
     */
    private static String baseUrl() {
        String url = System.getProperty("zalrelia.adwall.url", "http://127.0.0.1:18102/");
        return url.endsWith("/") ? url : url + "/";
    }

    public String getAppSign() {
        return appSign;
    }

    /**
     * 0 列表，1 详情，2 攻略，3 活动
     */
    public int getPageType() {
        return pageType;
    }

    public String getAdvertID() {
        return advertID;
    }

    public String getMsaOAID() {
        return msaOAID;
    }

    public String getCnOAID() {
        return cnOAID;
    }

    public String getHomeListUrl() {
        return baseUrl() + "try/try_list_plus?";
    }

    public String getDetailUrl() {
        return baseUrl() + "try/try_cpl_plus?";
    }

    public String getStrategyUrl() {
        return baseUrl() + "try/try_cpl_strategy.aspx?";
    }

    public String getActivityUrl() {
        return baseUrl() + "dailybonus?";
    }

    public static class Builder {
        /**
         * The builder fills one instance and build() returns that same object, so setters called
         * after build() still change the returned config.
         */
        private final XWADPageConfig config = new XWADPageConfig();

        /**
         * @param appSign 媒体用户标识
         */
        public Builder(String appSign) {
            // appSign is the only value set at construction; fields never set stay null or 0.
            config.appSign = appSign;
        }

        public Builder pageType(int pageType) {
            config.pageType = pageType;
            return this;
        }

        public Builder advertID(String advertID) {
            config.advertID = advertID;
            return this;
        }

        public Builder msaOAID(String oaid) {
            config.msaOAID = oaid;
            return this;
        }

        public Builder cnOAID(String oaid) {
            config.cnOAID = oaid;
            return this;
        }

        public XWADPageConfig build() {
            return config;
        }
    }
}
