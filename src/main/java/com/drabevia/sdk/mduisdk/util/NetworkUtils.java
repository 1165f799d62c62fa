/*
 * Asks the task server whether a page should be replaced, and extracts host names from URLs.
 * postData sends the common parameters plus url and title to sdk/page/check. The caller's callback
 * gets the redirect URL on success, or a failure when the answer has no url, isn't JSON, or the
 * request fails.
 */
package com.drabevia.sdk.mduisdk.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.drabevia.sdk.mduisdk.CommonCallBack;
import com.drabevia.sdk.mduisdk.net.UrlBuilder;
import com.drabevia.sdk.mduisdk.utils.HttpClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class NetworkUtils {

    /**
     * 页面检测：the server answers {code, url}; a non-empty url is the page to load instead
     */
    public static void postData(Context context, String url, String title, final CommonCallBack callBack) {
        Map<String, String> map = new HashMap<>(UrlBuilder.getCommonParams(context));
        // Null url or title are sent as empty strings rather than dropped.
        map.put("url", url == null ? "" : url);
        map.put("title", title == null ? "" : title);
        HttpClient.post(UrlBuilder.getBaseUrl() + "sdk/page/check", map, "postData", new CommonCallBack() {
            @Override
            public void onSuccess(String s) {
                try {
                    String redirect = new JSONObject(s).optString("url");
                    // An empty or missing url field is reported as the failure "no redirect", so
                    // callers cannot tell it apart from a transport error except by message.
                    if (TextUtils.isEmpty(redirect)) {
                        callBack.onFailure("no redirect");
                    } else {
                        callBack.onSuccess(redirect);
                    }
                } catch (Exception e) {
                    // A body that is not JSON ends here with the parser's message.
                    callBack.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(String s) {
                callBack.onFailure(s);
            }
        });
    }

    public static String extractDomain(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }
}
