/*
 * Shows a single-ad landing page built from the LandingPageDetails in the intent: ad name, icon,
 * slogan, up to three tag views and the reward count. The download button is tied to an
 * AdDownloader through a DownloadButtonBinder listener, which is added in onCreate and removed in
 * onDestroy. On a fresh start the page reports a page view and hands a chain of reward animators
 * to ComponentManager; after recreation it shows the final count directly. The back key does
 * nothing, and confirming the top fragment's quit dialog opens the landing page through
 * LandingPageOpener.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.multiple;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.animator.RewardCountAnimator;
import com.meltara.speech.voicereadsdk.animator.RewardTextAnimator;
import com.meltara.speech.voicereadsdk.animator.RewardTitleAnimator;
import com.meltara.speech.voicereadsdk.base.BaseActivity2;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.download.AdDownloader;
import com.meltara.speech.voicereadsdk.helper.LandingClickListener;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.sequence.ComponentItem;
import com.meltara.speech.voicereadsdk.sequence.ComponentManager;
import com.meltara.speech.voicereadsdk.helper.AdRewardFactory;
import com.meltara.speech.voicereadsdk.helper.DownloadButtonBinder;
import com.meltara.speech.voicereadsdk.report.AdEventTracker;
import com.meltara.speech.voicereadsdk.ui.fragment.TopMarkFragment;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceVerticalTextSwitcher;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;
import com.meltara.speech.voicereadsdk.util.LandingPageOpener;
import com.meltara.speech.voicereadsdk.util.ViewUtil2;

import java.util.ArrayList;
import java.util.List;

public class SpeechVoiceDuplicatesExcludeQuestionLandingActivity extends BaseActivity2 {
    public TextView adNameView;
    public TextView adRewardUnitView;
    public TextView adRewardView;
    public TextView adSloganView;
    public AdvertDistributeDetails advertDetails;
    public AdDownloader adDownloader;
    public XlxVoiceVerticalTextSwitcher downloadButton;
    public AdReward adReward;
    public LandingPageDetails landingDetails;
    public XzVoiceRoundImageView iconView;
    public TextView tagCenterView;
    public TextView tagLeftView;
    public TextView tagRightView;
    public TopMarkFragment topMarkFragment;
    public AdDownloader.DownloadListener downloadListener;

    public SpeechVoiceDuplicatesExcludeQuestionLandingActivity() {
        new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_duplicates_exclude_question_landing);

        // The whole page is built from this parcelable; every later step reads from it or from its
        // advert details.
        landingDetails = getIntent().getParcelableExtra("extra_landing_page_details");
        advertDetails = landingDetails.getAdvertDetails();
        adReward = AdRewardFactory.create(advertDetails);
        // Offsets the top container by the 9dp dimension, converted to pixels for this screen.
        ViewUtil2.offsetTop(findViewById(R.id.xlx_voice_container_top), getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_9));

        tagLeftView = findViewById(R.id.xlx_voice_tv_tag_left);
        tagCenterView = findViewById(R.id.xlx_voice_tv_tag_center);
        tagRightView = findViewById(R.id.xlx_voice_tv_tag_right);
        adRewardView = findViewById(R.id.xlx_voice_tv_ad_reward);
        adRewardUnitView = findViewById(R.id.xlx_voice_tv_ad_reward_unit);
        iconView = findViewById(R.id.xlx_voice_iv_icon);
        adNameView = findViewById(R.id.xlx_voice_tv_ad_name);
        adSloganView = findViewById(R.id.xlx_voice_tv_ad_slogan);
        downloadButton = findViewById(R.id.xlx_voice_tv_download_btn);

        // Failures while filling these views are swallowed, so the views keep their layout
        // defaults and onCreate does not abort.
        try {
            adRewardUnitView.setText(adReward.getRewardName());
            adNameView.setText(advertDetails.getAdName());
            ImageLoader.getInstance().loadImage(SpeechVoiceDuplicatesExcludeQuestionLandingActivity.this, advertDetails.getIconUrl(), iconView);
        } catch (Throwable ignored) {
        }


        // Local reference to the same details object; the quit-dialog listener below captures this
        // local.
        LandingPageDetails landingDetails = this.landingDetails;
        try {
            // A null anywhere in these config chains jumps to the catch, which skips every
            // assignment after it in this block.
            adSloganView.setText(landingDetails.getAdvertTypeConfig().getAdIntroduce());
            adNameView.setText(advertDetails.getAdName());
            ImageLoader.getInstance().loadImage(SpeechVoiceDuplicatesExcludeQuestionLandingActivity.this, advertDetails.getIconUrl(), iconView);
            downloadButton.setTextList(landingDetails.getMaterialConfig().getButtons());

            List<String> tags = landingDetails.getAdvertTypeConfig().getPageContent().getTags();
            // The first tag goes to the left view and the second to the centre view. Every later
            // tag overwrites the right view, so tags [a, b, c, d] show as a, b, d. With fewer than
            // three tags, the unused views keep their layout text.
            for (int j = 0; j < tags.size(); j++) {
                TextView targetView;
                if (j == 0) {
                    targetView = tagLeftView;
                } else if (j == 1) {
                    targetView = tagCenterView;
                } else {
                    targetView = tagRightView;
                }
                targetView.setText(tags.get(j));
            }

        } catch (Throwable ignored) {
        }

        // The downloader is keyed by ad id, log id and package name; its listener is removed again
        // in onDestroy.
        adDownloader = AdDownloader.obtain(this, advertDetails.getAdId(), advertDetails.getLogId(), advertDetails.getPackageName());
        downloadListener = new DownloadButtonBinder(downloadButton, landingDetails.getAdvertTypeConfig().getPageConfig());
        adDownloader.addListener(downloadListener);

        downloadButton.setOnClickListener(new LandingClickListener(SpeechVoiceDuplicatesExcludeQuestionLandingActivity.this));
        topMarkFragment = TopMarkFragment.obtainFragmentWithNormal(
                getSupportFragmentManager(),
                R.id.xlx_voice_container_top,
                landingDetails
        );
        topMarkFragment.setHasExperienceTask(false);
        // Confirming the quit dialog opens the landing page through LandingPageOpener, passing the
        // downloader and the event name landing_download_click.
        topMarkFragment.setOnQuitDialogConfirmClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LandingPageOpener.open(SpeechVoiceDuplicatesExcludeQuestionLandingActivity.this, adDownloader, landingDetails, "landing_download_click");
            }
        });

        // Only on a fresh start does the page report a view and run the reward animation. After
        // recreation the formatted count is shown directly, so neither step is repeated.
        if (savedInstanceState == null) {
            AdEventTracker.reportPageView(advertDetails);

            adRewardView.setText("+0");

            // The title, count and text animators go to ComponentManager in that order; the count
            // starts from the +0 set above.
            ArrayList<ComponentItem> list = new ArrayList<>();
            list.add(new RewardTitleAnimator(SpeechVoiceDuplicatesExcludeQuestionLandingActivity.this,
                    adReward,
                    R.drawable.xlx_voice_reward_enter_title2));
            list.add(new RewardCountAnimator(SpeechVoiceDuplicatesExcludeQuestionLandingActivity.this, adRewardView));
            list.add(new RewardTextAnimator(adRewardView, adReward));
            new ComponentManager(list).start();
        } else {
            adRewardView.setText("+" + adReward.getFormatRewardCount());
        }
    }

    /**
     * Empty override that skips super, so the system back key does not close this page.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adDownloader stays null if onCreate failed before obtaining it, hence the check before
        // removing the listener.
        if (adDownloader != null) {
            adDownloader.removeListener(downloadListener);
        }
    }
}
