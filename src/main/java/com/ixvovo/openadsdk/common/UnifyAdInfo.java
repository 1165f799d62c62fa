/*
 * Turns the ad server's "data" JSON object into an INativeAd. The constructor reads every field
 * once: plain values, monitor url lists, a shallow copy of "extra", and optional apk, dsp and
 * interact objects. The getters return what was stored. The monitor lists and the extra map are
 * returned as the live collections, not copies. ExposeReporter reads getCsmMonitorList, and
 * DownloadDataFilter takes the title and apk info.
 */
package com.ixvovo.openadsdk.common;

import com.ixvovo.openadsdk.api.INativeAd;
import com.ixvovo.openadsdk.entity.insight.AdApkInfo;
import com.ixvovo.openadsdk.entity.insight.AdDspDisplayInfo;
import com.ixvovo.openadsdk.entity.insight.AdInteractInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One ad as the ad server describes it (the "data" object of its answer).
 */
public class UnifyAdInfo implements INativeAd {

    private final String title;
    private final String imageUrl;
    private final String videoUrl;
    private final int showTime;
    private final String dpUrl;
    private final String ldpUrl;
    private final List<String> csmMonitorList = new ArrayList<>();
    private final List<IMonitorInfo> playingMonitorList = new ArrayList<>();
    private final Map<String, Object> extraInfo = new HashMap<>();
    private final AdApkInfo adApkInfo;
    private final AdDspDisplayInfo adDspDisplayInfo;
    private final AdInteractInfo adInteractInfo;

    public UnifyAdInfo(JSONObject data) {
        // optString yields an empty string for a missing key and optInt yields 0, so these six
        // fields are never null.
        title = data.optString("title");
        imageUrl = data.optString("image");
        videoUrl = data.optString("video");
        showTime = data.optInt("show_time");
        dpUrl = data.optString("dp_url");
        ldpUrl = data.optString("ldp_url");
        JSONArray monitors = data.optJSONArray("monitors");
        // The null check sits in the loop condition, so a missing "monitors" array leaves the list
        // empty instead of throwing.
        for (int i = 0; monitors != null && i < monitors.length(); i++) {
            csmMonitorList.add(monitors.optString(i));
        }
        JSONArray playMonitors = data.optJSONArray("play_monitors");
        for (int i = 0; playMonitors != null && i < playMonitors.length(); i++) {
            final JSONObject m = playMonitors.optJSONObject(i);
            // Each entry keeps a reference to its JSON object and reads it on every call rather
            // than copying values; a missing "time" reads as 0.
            playingMonitorList.add(new IMonitorInfo() {
                @Override
                public int getTime() {
                    return m.optInt("time");
                }

                @Override
                public String getUrl() {
                    return m.optString("url");
                }
            });
        }
        JSONObject extra = data.optJSONObject("extra");
        if (extra != null) {
            Iterator<String> keys = extra.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Only the top level is copied; nested objects and arrays stay as JSONObject or
                // JSONArray values.
                extraInfo.put(key, extra.opt(key));
            }
        }
        JSONObject apk = data.optJSONObject("apk");
        adApkInfo = apk == null ? null : new AdApkInfo(apk);
        // The display info is created whenever the "dsp_name" key is present, even without
        // "dsp_logo", in which case the logo is an empty string.
        adDspDisplayInfo = data.has("dsp_name") ? new AdDspDisplayInfo(data.optString("dsp_logo"), data.optString("dsp_name")) : null;
        JSONObject interact = data.optJSONObject("interact");
        adInteractInfo = interact == null ? null : new AdInteractInfo(interact.optString("sensitivity"), interact.optString("two_way"));
    }

    public String getTitle() {
        return title;
    }

    public int getShowTime() {
        return showTime;
    }

    @Override
    public VideoInfo getVideoInfo() {
        // An empty url, including a missing "video" key, means no video, so callers get null;
        // getImageInfo, by contrast, always returns a wrapper even when the image url is empty.
        if (videoUrl.isEmpty()) {
            return null;
        }
        return new VideoInfo() {
            @Override
            public String getUrl() {
                return videoUrl;
            }
        };
    }

    @Override
    public ImageInfo getImageInfo() {
        return new ImageInfo() {
            @Override
            public String getImageUrl() {
                return imageUrl;
            }
        };
    }

    public AdInteractInfo getAdInteractInfo() {
        return adInteractInfo;
    }

    /**
     * Returns the stored list itself; ExposeReporter substitutes an event name into each of these
     * urls.
     */
    public List<String> getCsmMonitorList() {
        return csmMonitorList;
    }

    public List<IMonitorInfo> getPlayingMonitorList() {
        return playingMonitorList;
    }

    public AdDspDisplayInfo getAdDspDisplayInfo() {
        return adDspDisplayInfo;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public AdApkInfo getAdApkInfo() {
        return adApkInfo;
    }

    public String getDpUrl() {
        return dpUrl;
    }

    public String getLdpUrl() {
        return ldpUrl;
    }
}
