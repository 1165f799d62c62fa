/*
 * Shows a download landing page as a web page. onCreate reads the landing details and an optional
 * background URL from the intent, blurs the background image and configures the WebView. It then
 * attaches the download listener and the JavaScript bridge before loading the page URL. Finally it
 * adds the top mark fragment and reports a page view on first creation only.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.download;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.base.BaseActivity;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.download.AdDownloadManager;
import com.meltara.speech.voicereadsdk.download.WebDownloadListener;
import com.meltara.speech.voicereadsdk.helper.LandingPageListener;
import com.meltara.speech.voicereadsdk.loader.ImageLoaderProvider;
import com.meltara.speech.voicereadsdk.report.AdEventTracker;
import com.meltara.speech.voicereadsdk.ui.fragment.TopMarkFragment;
import com.meltara.speech.voicereadsdk.util.StatusBarUtils;
import com.meltara.speech.voicereadsdk.util.ViewUtil2;
import com.meltara.speech.voicereadsdk.web.LandingWebChromeClient;
import com.meltara.speech.voicereadsdk.web.SpeechWebViewClient;
import com.meltara.speech.voicereadsdk.web.WebAppInterface;
import com.meltara.speech.voicereadsdk.web.WebViewHelper;

/**
 * 下载应用落地页 - web页面
 */
public class SpeechVoiceDownloadLandingWebviewActivity extends BaseActivity implements LandingPageListener {

    public LandingPageDetails landingPageDetails;
    public AdvertDistributeDetails advertDetails;
    public String backgroundUrl;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The status bar is made transparent before super.onCreate and before the content view is
        // set.
        StatusBarUtils.setTransparent(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_landing_download_webview);

        // The "extra_landing_page_details" extra is required: advertDetails is read from it on the
        // next line, and most of the setup below depends on both.
        landingPageDetails = getIntent().getParcelableExtra("extra_landing_page_details");
        advertDetails = landingPageDetails.getAdvertDetails();
        backgroundUrl = getIntent().getStringExtra("extra_background_url");

        // The top container is offset by the 9dp dimension so the fragment placed there clears the
        // transparent status bar area.
        ViewUtil2.offsetTop(findViewById(R.id.xlx_voice_container_top), getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_9));

        ImageView bgImageView = findViewById(R.id.xlx_voice_iv_bg);
        // TextUtils.isEmpty covers both null and "", so the background image is left unloaded when
        // no URL is passed. Otherwise it is loaded with blur radius 10.
        if (!TextUtils.isEmpty(backgroundUrl)) {
            ImageLoaderProvider.get().loadBlurImage(this, backgroundUrl, 10f, bgImageView);
        }

        webView = findViewById(R.id.xlx_voice_web_view);
        WebViewHelper.setup(webView);
        webView.setWebViewClient(new SpeechWebViewClient(this, null));
        webView.setWebChromeClient(new LandingWebChromeClient());
        // The download manager is looked up by this ad's id, log id and package name. The attached
        // listener receives the web view together with the ad name and package.
        AdDownloadManager.obtain(this, advertDetails.getAdId(), advertDetails.getLogId(), advertDetails.getPackageName()).addListener(new WebDownloadListener(webView, advertDetails.getAdName(), advertDetails.getPackageName()));
        WebAppInterface bridge = new WebAppInterface(this, this, webView, landingPageDetails);
        // The bridge is registered under the name "android", so the page's script reaches it as
        // that global object.
        webView.addJavascriptInterface(bridge, "android");

        // The page loads only after the clients, the download listener and the bridge are in
        // place, so the first page load already has them.
        webView.loadUrl(landingPageDetails.getMaterialConfig().getPageUrl());

        TopMarkFragment.obtainFragmentWithNormal(getSupportFragmentManager(), R.id.xlx_voice_container_top, landingPageDetails);

        // savedInstanceState is null only on a fresh start, so a page view is not reported again
        // after recreation.
        if (savedInstanceState == null) {
            AdEventTracker.reportPageView(advertDetails);
        }
    }
}
