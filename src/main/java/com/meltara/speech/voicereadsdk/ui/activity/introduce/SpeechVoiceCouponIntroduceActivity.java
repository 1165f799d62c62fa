/*
 * Shows a coupon-style ad material page. It reads landing-page details from the intent and shows
 * the ad icon, name and coupon picture, plus a button whose text rotates through several options.
 * An AdDownloader tracks the download state, and a DownloadButtonBinder registered on it styles
 * the button; onDestroy removes that registration. A TopMarkFragment handles the reward and quit
 * listeners. On first creation the page sends view events and starts a guided flow. The click,
 * reward and quit listeners receive the activity, so handleDownloadAction and jumpToLandingPage
 * are public.
 */
package com.meltara.speech.voicereadsdk.ui.activity.introduce;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.base.BaseActivity2;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.download.AdDownloader;
import com.meltara.speech.voicereadsdk.flow.FlowPage;
import com.meltara.speech.voicereadsdk.flow.FlowProgress;
import com.meltara.speech.voicereadsdk.flow.FlowStarter;
import com.meltara.speech.voicereadsdk.helper.DownloadButtonBinder;
import com.meltara.speech.voicereadsdk.helper.LandingPageRouter;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.listener.CouponDownloadClickListener;
import com.meltara.speech.voicereadsdk.listener.CouponGuideCallback;
import com.meltara.speech.voicereadsdk.listener.CouponQuitConfirmListener;
import com.meltara.speech.voicereadsdk.listener.CouponRewardGetListener;
import com.meltara.speech.voicereadsdk.report.AdEventTracker;
import com.meltara.speech.voicereadsdk.ui.fragment.TopMarkFragment;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceVerticalTextSwitcher;
import com.meltara.speech.voicereadsdk.util.LandingPageOpener;
import com.meltara.speech.voicereadsdk.util.ListUtils;
import com.meltara.speech.voicereadsdk.util.PageEventTracker;
import com.meltara.speech.voicereadsdk.util.StatusBarUtils;
import com.meltara.speech.voicereadsdk.util.ViewUtil2;

public class SpeechVoiceCouponIntroduceActivity extends BaseActivity2 implements FlowPage {

    public LandingPageDetails landingPageDetails;
    public AdvertDistributeDetails advertDetails;

    public AdDownloader downloadController;
    public DownloadButtonBinder buttonStyleHelper;

    public TopMarkFragment topMarkFragment;
    public XlxVoiceVerticalTextSwitcher downloadButton;

    /**
     * When the advert type is "1", a fixed toast is shown and the page jumps to the landing page.
     * Otherwise the advert is opened through LandingPageOpener unless from is 1 and a download is
     * already running. For example, from=1 while downloading does nothing, but from=0 while
     * downloading still opens the advert.
     */
    public static void handleDownloadAction(SpeechVoiceCouponIntroduceActivity activity, int from) {
        if (TextUtils.equals(activity.advertDetails.getAdvertType(), "1")) {
            ViewUtil2.showToast(activity, "\u9886\u53d6\u6210\u529f\uff01");
            activity.jumpToLandingPage();
        } else if (from != 1 || !activity.downloadController.isDownloading()) {
            // downloadController is only set in onCreate, so this branch needs onCreate to have
            // finished.
            LandingPageOpener.open(activity, activity.downloadController, activity.landingPageDetails, "broadcast_download_click");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.apply(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.xlx_voice_activity_introduce_coupon);

        Intent intent = getIntent();
        landingPageDetails = intent.getParcelableExtra("extra_landing_page_details");
        // The details extra must be present, because it is dereferenced at once.
        advertDetails = landingPageDetails.getAdvertDetails();


        // Pushes the top container down by the dp_14 dimension.
        ViewUtil2.offsetTop(findViewById(R.id.xlx_voice_container_top), getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_14));
        ImageView iconImageView = findViewById(R.id.xlx_voice_iv_ad_icon);
        final String iconUrl = advertDetails.getIconUrl();
        ImageLoader.getInstance().loadImage(this, iconUrl, iconImageView);

        TextView detailAdName = findViewById(R.id.xlx_voice_tv_ad_name);
        // Shows the name in brackets, shortened by limitLength with a limit of 10, followed by the
        // suffix with no space, for example "【Foo】Bar".
        detailAdName.setText(String.format("【%s】%s", ListUtils.limitLength(advertDetails.getAdName(), 10), advertDetails.getAdNameSuffix()));

        downloadButton = findViewById(R.id.xlx_voice_tv_download_btn);
        downloadButton.setOnClickListener(new CouponDownloadClickListener(this));
        ViewUtil2.applyButtonEffects(downloadButton, landingPageDetails.getMaterialConfig().getButtonEffects());

        final String materialPic = landingPageDetails.getMaterialConfig().getMaterialPic();
        final ImageView ivCoupon = findViewById(R.id.xlx_voice_iv_coupon);
        ImageLoader.getInstance().loadImage(this, materialPic, ivCoupon);

        downloadButton.setTextList(landingPageDetails.getMaterialConfig().getButtons());
        // Gets a downloader for this advert's id, log id and package name; the button binder below
        // listens to it.
        downloadController = AdDownloader.obtain(this, advertDetails.getAdId(), advertDetails.getLogId(), advertDetails.getPackageName());

        buttonStyleHelper = new DownloadButtonBinder(downloadButton, landingPageDetails.getAdvertTypeConfig().getPageConfig());
        // The colour, corner radius and padding are set after the binder is built and before it is
        // registered, so its first update already uses them.
        buttonStyleHelper.buttonColor = Color.parseColor("#EC9200");
        buttonStyleHelper.cornerRadius = getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_3_5);
        buttonStyleHelper.padding = getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_7);
        // Paired with removeListener in onDestroy, which detaches the binder from the downloader.
        downloadController.addListener(buttonStyleHelper);

        // Holds the reward and quit logic; setFromMaterial(true) marks it as shown from this
        // material page.
        topMarkFragment = TopMarkFragment.obtainFragmentWithNormal(getSupportFragmentManager(), R.id.xlx_voice_container_top, landingPageDetails);
        topMarkFragment.setOnRewardGetListener(new CouponRewardGetListener(this));
        topMarkFragment.setOnQuitDialogConfirmClickListener(new CouponQuitConfirmListener(this));
        topMarkFragment.setFromMaterial(true);


        // The page-view events and the guided flow run on first creation only, not after the
        // activity is recreated.
        if (savedInstanceState == null) {
            PageEventTracker.track("material_page_view", landingPageDetails);
            AdEventTracker.track(advertDetails);
            FlowProgress iProgress = new FlowProgress(this);
            CouponGuideCallback callback = new CouponGuideCallback(this, iProgress);
            // The callback must be set before start(); it gets this page and a FlowProgress that
            // is also tied to this page.
            FlowStarter starter = new FlowStarter(this, true);
            starter.callback = callback;
            starter.start();
        }
    }


    /**
     * Opens the landing activity chosen by LandingPageRouter for these details. The top fragment
     * adds its own extras to the intent first, then this page finishes.
     */
    public final void jumpToLandingPage() {
        Class<?> next = LandingPageRouter.getLandingClass(landingPageDetails);
        Intent jumpIntent = new Intent(this, next);
        jumpIntent.putExtra("extra_landing_page_details", landingPageDetails);

        topMarkFragment.applyIntent(jumpIntent);
        startActivity(jumpIntent);
        finish();
    }

    /**
     * The back key does nothing here, because the body is empty and super is not called.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        downloadController.removeListener(buttonStyleHelper);
    }
}
