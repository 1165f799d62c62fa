/*
 * Sends event pings for an ad. Each reporting method puts an event name into every monitor url the
 * ad carries. It then hands the list to reportUrls, which requests the urls one after another on
 * AppContextHolder's shared executor. Only UnifyAdInfo ads have monitor urls.
 */
package com.ixvovo.openadsdk.monitor;

import com.ixvovo.openadsdk.api.INativeAd;
import com.ixvovo.openadsdk.common.UnifyAdInfo;
import com.ixvovo.openadsdk.core.AppContextHolder;
import com.ixvovo.openadsdk.log.AdLog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Pings the ad's monitor urls; the event name replaces __MTYPE__.
 */
public final class ExposeReporter {

    private static final ExposeReporter instance = new ExposeReporter();

    public static ExposeReporter getInstance() {
        return instance;
    }

    public static void reportUrls(final List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        AppContextHolder.getInstance().executor.execute(new Runnable() {
            @Override
            public void run() {
                for (String url : urls) {
                    HttpURLConnection conn = null;
                    try {
                        // getResponseCode below is what sends the request; the status it returns
                        // is only logged.
                        conn = (HttpURLConnection) new URL(url).openConnection();
                        conn.setConnectTimeout(5000);
                        conn.setReadTimeout(5000);
                        AdLog.info("ExposeManager", "report " + url + " -> " + conn.getResponseCode());
                    } catch (Exception e) {
                        AdLog.warn("ExposeManager", "report failed " + url);
                    } finally {
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                }
            }
        });
    }

    private static void reportEvent(INativeAd adInfo, String type) {
        // Both null and other INativeAd types fail this test and are skipped without a report.
        if (!(adInfo instanceof UnifyAdInfo)) {
            return;
        }
        List<String> urls = new ArrayList<>();
        for (String url : ((UnifyAdInfo) adInfo).getCsmMonitorList()) {
            // Every occurrence is replaced; for example, "t=__MTYPE__" with type "click" becomes
            // "t=click".
            urls.add(url.replaceAll("__MTYPE__", type));
        }
        reportUrls(urls);
    }

    public void reportClick(INativeAd adInfo) {
        reportEvent(adInfo, "click");
    }

    public void reportDpSuccess(INativeAd adInfo) {
        reportEvent(adInfo, "dp_success");
    }

    public void reportH5PageEvent(UnifyAdInfo adInfo) {
        reportEvent(adInfo, "h5_page");
    }

    public void reportDownloadPageEvent(UnifyAdInfo adInfo) {
        reportEvent(adInfo, "download_page");
    }
}
