package com.ixvovo.openadsdk.utils;

import com.ixvovo.openadsdk.api.INativeAd;
import com.ixvovo.openadsdk.common.UnifyAdInfo;

public final class SplashUtils {

    /**
     * Seconds the splash stays; 5 when the ad gives none.
     */
    public static int parseSplashShowTime(INativeAd adInfo) {
        int seconds = 0;
        if (adInfo instanceof UnifyAdInfo) {
            seconds = ((UnifyAdInfo) adInfo).getShowTime();
        }
        return seconds <= 0 ? 5 : seconds;
    }
}
