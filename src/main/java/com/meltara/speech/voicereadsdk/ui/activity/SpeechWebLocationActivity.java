/*
 * Hosts an ad's landing web page with a title, icon, refresh button and top mark fragment, plus a
 * floating video fragment when media was playing before launch. onCreate reads LandingPageDetails
 * from the intent, loads the ad URL, and wires up the WebView clients and download listener. It
 * also relays AdDownloadManager events to the page through WebDownloadListener. Media callbacks
 * update the top mark fragment and remove the video when playback ends. Lifecycle events and the
 * back key are passed to page JavaScript as named calls such as androidPageOnResume.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.base.BaseActivity;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.download.AdDownloadManager;
import com.meltara.speech.voicereadsdk.download.WebDownloadListener;
import com.meltara.speech.voicereadsdk.listener.FloatVideoClickListener;
import com.meltara.speech.voicereadsdk.listener.RefreshClickListener;
import com.meltara.speech.voicereadsdk.listener.WebLocationChromeClient;
import com.meltara.speech.voicereadsdk.listener.WebLocationDownloadListener;
import com.meltara.speech.voicereadsdk.listener.WebLocationViewClient;
import com.meltara.speech.voicereadsdk.loader.ImageLoaderProvider;
import com.meltara.speech.voicereadsdk.stat.AdReporter;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.meterial.MediaIntroduceFragment;
import com.meltara.speech.voicereadsdk.ui.fragment.H5AdvertTopMarkFragment;
import com.meltara.speech.voicereadsdk.util.DownloadTracker;
import com.meltara.speech.voicereadsdk.util.StatusBarUtils;
import com.meltara.speech.voicereadsdk.web.WebResultHandler;
import com.meltara.speech.voicereadsdk.web.WebViewHelper;

/**
 * 广告落地页
 */
public class SpeechWebLocationActivity extends BaseActivity implements MediaIntroduceFragment.MediaPlayListener {

    public WebView webView;
    public View rootLayout;
    /**
     * Card around the floating video; it is made visible only when a media fragment is added.
     */
    public View floatVideoCard;

    public LandingPageDetails landingDetails;
    public AdvertDistributeDetails advertDetails;

    public H5AdvertTopMarkFragment topMarkFragment;

    public RotateAnimation refreshAnimation;

    public String adUrl;

    /**
     * Set at creation when media was playing, and cleared when onPlayComplete removes the
     * fragment.
     */
    public MediaIntroduceFragment mediaFragment;

    /**
     * Read from extra_media_playing, and false when that extra is absent.
     */
    public boolean mediaPlaying = false;
    /**
     * Download manager for this ad; jsBridgeListener is registered on it in onCreate and removed
     * in onDestroy.
     */
    public AdDownloadManager presenter;
    public AdDownloadManager.DownloadListener jsBridgeListener;
    public WebResultHandler activityResultHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setImmersive(this);
        setContentView(R.layout.xlx_voice_activity_web_location);

        landingDetails = getIntent().getParcelableExtra("extra_landing_page_details");
        advertDetails = landingDetails.getAdvertDetails();
        mediaPlaying = getIntent().getBooleanExtra("extra_media_playing", false);
        adUrl = landingDetails.getAdUrl();

        webView = findViewById(R.id.xlx_voice_web_view);
        rootLayout = findViewById(R.id.xlx_voice_root_layout);
        floatVideoCard = findViewById(R.id.xlx_voice_card_view_float_video);

        TextView tvTitle = findViewById(R.id.xlx_voice_tv_title);
        tvTitle.setText(landingDetails.getMaterialConfig().getPageTitle());

        findViewById(R.id.xlx_voice_float_video_layout).setOnClickListener(new FloatVideoClickListener(this));

        // 整个布局下移一个状态栏的高度
        rootLayout.setPadding(rootLayout.getPaddingLeft(),
                StatusBarUtils.getStatusBarHeight(this),
                rootLayout.getPaddingRight(),
                rootLayout.getPaddingBottom());

        String titleIcon = advertDetails.getIconUrl();
        ImageView ivIcon = findViewById(R.id.xlx_voice_iv_icon);
        ImageLoaderProvider.get().loadImage(this, titleIcon, ivIcon);

        webView.loadUrl(adUrl);


        findViewById(R.id.xlx_voice_iv_refresh).setOnClickListener(new RefreshClickListener(this));

        // The floating video is added only on a fresh start. After recreation this block is
        // skipped and mediaFragment stays null.
        if (mediaPlaying && savedInstanceState == null) {
            floatVideoCard.setVisibility(View.VISIBLE);
            mediaFragment = MediaIntroduceFragment.obtainFragment(
                    getSupportFragmentManager(),
                    R.id.xlx_voice_float_video_layout,
                    landingDetails,
                    this,
                    true);
        }

        // mediaFragment is passed as it is, so it is null whenever no floating video was added.
        topMarkFragment = H5AdvertTopMarkFragment.findOrAddFragment(
                getSupportFragmentManager(),
                R.id.xlx_voice_container_top,
                landingDetails,
                mediaFragment);

        // Rotates a full turn every 800 ms around the view's center, repeats without end and keeps
        // its last frame; it is only built here, not started.
        refreshAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        refreshAnimation.setInterpolator(new LinearInterpolator());
        refreshAnimation.setDuration(800);
        refreshAnimation.setRepeatCount(Animation.INFINITE);
        refreshAnimation.setFillAfter(true);

        presenter = AdDownloadManager.obtain(this, advertDetails.getAdId(), advertDetails.getLogId(), advertDetails.getPackageName());
        // Relays download events for this ad to the web page, identified by the ad name and
        // package name.
        jsBridgeListener = new WebDownloadListener(
                webView,
                advertDetails.getAdName(),
                advertDetails.getPackageName()
        );
        presenter.addListener(jsBridgeListener);

        activityResultHelper = new WebResultHandler(this);

        WebViewHelper.setup(webView);

        webView.setWebViewClient(new WebLocationViewClient(this, this, ""));
        webView.setWebChromeClient(new WebLocationChromeClient(this));

        DownloadTracker tracker = new DownloadTracker(this);
        webView.setDownloadListener(new WebLocationDownloadListener(this, tracker));

        // The landing page show is reported only on a fresh start, not when the activity is
        // recreated.
        if (savedInstanceState == null) {
            AdReporter.reportLandingPageShow(advertDetails);
        }
    }

    @Override
    public void onPlayProgress(long playPassMillis) {
        // Forwards the playback position, in milliseconds, to the top mark fragment.
        topMarkFragment.setMediaPlayPassMillis(playPassMillis);
    }

    @Override
    public void onPlayComplete(boolean isManual) {
        // Switches the top mark out of media mode and hides the card. It then detaches this
        // activity as the fragment's listener before removing the fragment and dropping the
        // reference. This step relies on mediaFragment being set.
        topMarkFragment.switchNotMediaMode();

        floatVideoCard.setVisibility(View.GONE);

        mediaFragment.setMediaPlayListener(null);
        getSupportFragmentManager().beginTransaction().remove(mediaFragment).commit();
        mediaFragment = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result handler gets the first chance at each result; only results it does not handle
        // reach the superclass.
        if (activityResultHelper.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each lifecycle callback calls a matching page function with no argument, in this case
        // androidPageOnResume.
        WebViewHelper.callJs(webView, "androidPageOnResume", null);
    }

    @Override
    public void onPause() {
        super.onPause();

        WebViewHelper.callJs(webView, "androidPageOnPause", null);
    }

    @Override
    public void onBackPressed() {
        // Does not call super: the back key is only reported to the page as androidBack, and the
        // activity stays open unless something else finishes it.
        WebViewHelper.callJs(webView, "androidBack", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        WebViewHelper.callJs(webView, "androidPageOnDestroy", null);
        // Unregisters the bridge listener added in onCreate, after the page has been told about
        // the destroy.
        presenter.removeListener(jsBridgeListener);
    }

    @Override
    public void onStart() {
        super.onStart();

        WebViewHelper.callJs(webView, "androidPageOnStart", null);
    }

    @Override
    public void onStop() {
        super.onStop();

        WebViewHelper.callJs(webView, "androidPageOnStop", null);
    }

}
