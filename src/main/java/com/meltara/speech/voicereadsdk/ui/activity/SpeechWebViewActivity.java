/*
 * Shows an advert landing page in a WebView, launched by one of three static starters that put the
 * URL, landing-page details, button text, title and layout flags into Intent extras. onCreate
 * reads those extras, gets the shared download tracker for the advert, optionally decodes a Base64
 * JSON list of evaluate configs, wires the JavaScript bridge, clients and download listener, loads
 * the URL, then picks either a part-height window or a full layout. Each lifecycle callback
 * forwards to a named JavaScript function on the page. onDestroy unregisters the tracking listener
 * that onCreate added to the tracker.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.DownloadInfo;
import com.meltara.speech.voicereadsdk.bean.EvaluateJavascriptConfig;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.base.BaseActivity2;
import com.meltara.speech.voicereadsdk.download.AdDownloader;
import com.meltara.speech.voicereadsdk.download.LandingWebTrackCallback;
import com.meltara.speech.voicereadsdk.webkit.ActivityResultHandler;
import com.meltara.speech.voicereadsdk.webkit.AdvertDownloadListener;
import com.meltara.speech.voicereadsdk.webkit.JsInvoker;
import com.meltara.speech.voicereadsdk.track.EventTracker;
import com.meltara.speech.voicereadsdk.web.EvaluateConfigTypeToken;
import com.meltara.speech.voicereadsdk.web.SpeechWebChromeClient;
import com.meltara.speech.voicereadsdk.web.SpeechWebViewClient;
import com.meltara.speech.voicereadsdk.web.WebAppInterface;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceTitleBar;
import com.meltara.speech.voicereadsdk.util.JsonUtils;
import com.meltara.speech.voicereadsdk.util.ScreenUtils;
import com.meltara.speech.voicereadsdk.util.SingleClickListener;
import com.meltara.speech.voicereadsdk.util.StatusBarUtils;
import com.meltara.speech.voicereadsdk.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechWebViewActivity extends BaseActivity2 {

    public WebView webView;
    public XlxVoiceTitleBar titleBar;

    //下载相关
    public TextView downloadTextView;
    public View progressView;
    /**
     * Obtained in onCreate from AdDownloader.getInstance with the ad id, log id and package name;
     * the listener added to it there is removed again in onDestroy.
     */
    public AdDownloader advertTracker;
    public AdvertDistributeDetails advertDetails;
    public AdDownloader.DownloadListener trackCallback;

    public String title;
    public LandingPageDetails landingPageDetails;
    
    /**
     * Fraction of the screen height used for the window; only values strictly between 0 and 1
     * switch to the part-height layout, and the default 0 keeps the full layout.
     */
    public float windowHeightProportion = 0.0f;
    public View otherTitleBar;
    
    public AdvertDownloadListener downloadListener;
    public List<EvaluateJavascriptConfig> evaluateConfigs;
    public ActivityResultHandler activityResultHandler;
    public static final int NO_FLAGS = 0;

    /**
     * Always passes true for extra_hint_down_btn, so onCreate hides the download button; tips,
     * when non-empty, is shown once as a toast in onCreate.
     */
    public static void start(Context context, String url, LandingPageDetails landingPageDetails, String tips) {
        Intent intent = new Intent(context, SpeechWebViewActivity.class);
        intent.putExtra("extra_url", url);
        intent.putExtra("extra_landing_page_details", landingPageDetails);
        intent.putExtra("extra_hint_down_btn", true);
        intent.putExtra("extra_tips", tips);
        context.startActivity(intent);
    }

    /**
     * Sets no window proportion, so onCreate reads the default 0 and uses the full layout.
     */
    public static void startWithTitle(Context context, String url, LandingPageDetails landingPageDetails, String btnText, String title, boolean hintDownBtn) {
        Intent intent = new Intent(context, SpeechWebViewActivity.class);
        intent.putExtra("extra_url", url);
        intent.putExtra("extra_landing_page_details", landingPageDetails);
        intent.putExtra("extra_down_btn_text", btnText);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_hint_down_btn", hintDownBtn);
        context.startActivity(intent);
    }
    
    /**
     * Same extras as startWithTitle plus the height fraction; for example 0.6 makes onCreate size
     * the window to 60 percent of the screen height.
     */
    public static void startWithTitleAndAccessory(Context context, String url, LandingPageDetails landingPageDetails,
                                                  String btnText, String title, boolean hintDownBtn,
                                                  String accessoryAdId, float windowHeightProportion) {
        Intent intent = new Intent(context, SpeechWebViewActivity.class);
        intent.putExtra("extra_url", url);
        intent.putExtra("extra_landing_page_details", landingPageDetails);
        intent.putExtra("extra_down_btn_text", btnText);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_hint_down_btn", hintDownBtn);
        intent.putExtra("extra_window_height_proportion", windowHeightProportion);
        context.startActivity(intent);

        // The event is sent by the caller right after startActivity returns, before the new
        // activity's onCreate has run.
        Map<String, String> params = new HashMap<>();
        params.put("accessory_ad_id", accessoryAdId);
        EventTracker.track("live_goods_detail_show", params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // None of the three starters set this extra; even when true, the layout branch at the end
        // of onCreate sets the title bar's visibility again.
        boolean extra_hint_title_view = getIntent().getBooleanExtra("extra_hint_title_view", false);
        setContentView(R.layout.xlx_voice_activity_web_view);
        landingPageDetails = getIntent().getParcelableExtra("extra_landing_page_details");
        // The landing-page extra is required: it and its advert details are dereferenced with no
        // null check.
        advertDetails = landingPageDetails.getAdvertDetails();

        String tips = getIntent().getStringExtra("extra_tips");

        // Not set by any starter here, so it defaults to false; the part-height branch below makes
        // the status bar transparent on its own.
        if (getIntent().getBooleanExtra("extra_transparency_status_bar",false)) {
            StatusBarUtils.setTransparent(this);
        }

        if (!TextUtils.isEmpty(tips)) {
            ToastUtils.show(Html.fromHtml(tips));
        }

        windowHeightProportion = getIntent().getFloatExtra("extra_window_height_proportion",0.0f);

        webView = findViewById(R.id.xlx_voice_web_view);
        titleBar = findViewById(R.id.xlx_voice_title_bar);
        otherTitleBar = findViewById(R.id.other_title_bar);
        
        advertTracker = AdDownloader.getInstance(this, advertDetails.getAdId(), advertDetails.getLogId(),
                advertDetails.getPackageName());

        if (extra_hint_title_view) {
            titleBar.setVisibility(View.GONE);
        }

        // 处理下载按钮
        downloadTextView = findViewById(R.id.xlx_voice_tv_download_text);
        progressView = findViewById(R.id.xlx_voice_tv_progress);

        // When Base64 decoding throws, or the text decodes to nothing, the exception is swallowed
        // and evaluateConfigs stays null.
        if (!TextUtils.isEmpty(landingPageDetails.getEvaluate())) {
            // evaluate 为 Base64 编码的 JSON 配置，解码失败时忽略
            String evaluate = landingPageDetails.getEvaluate();
            String evaluateJson;
            if (!TextUtils.isEmpty(evaluate)) {
                try {
                    // Decodes with NO_WRAP, then builds the String with the platform default
                    // charset.
                    evaluateJson = new String(Base64.decode(evaluate, Base64.NO_WRAP));
                } catch (Exception e) {
                    evaluateJson = null;
                }
            } else {
                evaluateJson = null;
            }
            if (!TextUtils.isEmpty(evaluateJson)) {
                // The cast is unchecked; the List element type comes from the type token's
                // getType().
                evaluateConfigs = (List<EvaluateJavascriptConfig>) JsonUtils.fromJson(evaluateJson, new EvaluateConfigTypeToken(this).getType());
            }
        }

        // onActivityResult offers every result to this handler before the superclass sees it.
        activityResultHandler = new ActivityResultHandler(this);

        // Runs before the JavaScript interface and clients are attached, so they are set on the
        // WebView it has prepared.
        JsInvoker.setupWebView(webView);
        WebAppInterface webAppInterface = new WebAppInterface(this, this, webView, landingPageDetails);
        // Page scripts reach webAppInterface through the global name "android".
        webView.addJavascriptInterface(webAppInterface, "android");
        webView.setWebViewClient(new SpeechWebViewClient(this, this));
        webView.setWebChromeClient(new SpeechWebChromeClient(this));

        // 设置下载按钮
        downloadTextView.setText(getIntent().getStringExtra("extra_down_btn_text"));
        // Missing extra means false, so the button shows; start() always hides it, while the other
        // starters pass the caller's flag.
        progressView.setVisibility(getIntent().getBooleanExtra("extra_hint_down_btn", false) ? View.GONE : View.VISIBLE);
        progressView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Starts the download with the source tag "confirm_download_click", then closes
                // the page at once.
                advertTracker.startDownload(landingPageDetails, "confirm_download_click");
                finish();
            }
        });

        title = getIntent().getStringExtra("extra_title");
        titleBar.setTitle(title);

        titleBar.setOnBackClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        // Handles downloads the page itself triggers, using download info built from the same
        // landing-page details.
        downloadListener = new AdvertDownloadListener(this, DownloadInfo.createFromAdvertDetails(landingPageDetails));
        webView.setDownloadListener(downloadListener);
        webView.loadUrl(getIntent().getStringExtra("extra_url"));

        // Registered on the tracker obtained above; onDestroy removes it.
        trackCallback = new LandingWebTrackCallback(webView, advertDetails.getAdName(), advertDetails.getPackageName());
        advertTracker.addDownloadListener(trackCallback);

        // 比例在 (0, 1) 之间时以半屏窗口展示
        if (!(windowHeightProportion <= 0) && !(windowHeightProportion >= 1)) {
            StatusBarUtils.setTransparent(this);
            View mRootView = findViewById(R.id.root_layout);
            ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
            // The int cast truncates any fractional pixel.
            layoutParams.height = (int) (ScreenUtils.getScreenHeight(this) * windowHeightProportion);
            mRootView.setLayoutParams(layoutParams);
            webView.setBackgroundColor(Color.WHITE);
            // Swaps the title bars: the compact bar shows the title and its back icon closes the
            // activity.
            otherTitleBar.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.GONE);
            TextView titleTv = findViewById(R.id.xlx_voice_tv_ad_name);
            titleTv.setText(title);
            findViewById(R.id.xlx_voice_iv_back).setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    finish();
                }
            });
        } else {
            otherTitleBar.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
            // Not set by any starter here; when true the title bar is hidden and the WebView
            // background is made transparent, otherwise the window gets a solid background colour.
            if (getIntent().getBooleanExtra("extra_transparent",false)) {
                titleBar.setVisibility(View.GONE);
                webView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FAFAFA")));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 交给activityResultHandler处理剩余返回流程
        if (activityResultHandler.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first; the activity closes only when there is no
        // page to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle callback calls its page function after the superclass call and passes
        // null as the argument.
        JsInvoker.callJsMethod(webView, "androidPageOnStart", null);
    }

    @Override
    public void onPause() {
        super.onPause();
        JsInvoker.callJsMethod(webView, "androidPageOnPause", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        JsInvoker.callJsMethod(webView, "androidPageOnResume", null);
    }

    @Override
    public void onStop() {
        super.onStop();
        JsInvoker.callJsMethod(webView, "androidPageOnStop", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy while webView is still referenced.
        JsInvoker.callJsMethod(webView, "androidPageOnDestroy", null);

        // trackCallback is null only if onCreate did not reach the line that sets it.
        if (trackCallback != null) {
            advertTracker.removeDownloadListener(trackCallback);
        }
    }
}
