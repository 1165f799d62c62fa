/*
 * Handles custom-scheme links from an in-app web page on behalf of one Activity. It opens pages in
 * a new AsoWebViewActivity and sends interstitial landing pages either to the current WebView or
 * to AppInfoUtils. Any other URL is launched through an ACTION_VIEW intent when some app can
 * handle it.
 */
package com.drabevia.sdk.mduisdk.handler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.drabevia.sdk.mduisdk.AsoWebViewActivity;
import com.drabevia.sdk.mduisdk.util.AppInfoUtils;
import com.tencent.smtt.sdk.WebView;

/**
 * 页面里的 mdtec:// 跳转和外部scheme
 */
public class ExternalUrlHandler {
    private final Activity activity;

    public ExternalUrlHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * mdtec://jumpNewPage?url=&title= 在新页面打开
     */
    public void handleJumpPage(String url, Uri uri) {
        String pageUrl = uri.getQueryParameter("url");
        // With no url parameter the link is ignored; a missing title is passed on as null.
        if (!TextUtils.isEmpty(pageUrl)) {
            AsoWebViewActivity.start(activity, pageUrl, uri.getQueryParameter("title"));
        }
    }

    /**
     * mdtec://capItemClick?url= 打开插屏广告的落地页
     */
    public void handleCapItemClick(Uri uri, String url, WebView webView) {
        String target = uri.getQueryParameter("url");
        if (TextUtils.isEmpty(target)) return;
        // Any target starting with http, https included, loads in the current WebView; other
        // schemes go to AppInfoUtils.
        if (target.startsWith("http")) {
            webView.loadUrl(target);
        } else {
            AppInfoUtils.openUrl(activity, target);
        }
    }

    public void openQqMiniApp(String url) {
        AppInfoUtils.openUrl(activity, url);
    }

    public void handleScheme(String url, WebView webView) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // A null result means no installed app handles the URL, so nothing opens;
            // startActivity would otherwise throw ActivityNotFoundException.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
