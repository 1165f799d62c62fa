package com.ixvovo.openadsdk.common;

public interface IMonitorInfo {

    /**
     * Played second at which the url is pinged.
     */
    int getTime();

    String getUrl();
}
