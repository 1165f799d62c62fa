/*
 * Shows an ad's entry screen and starts the ad's slogan sequence. It reads landing-page details
 * from the intent and reports the ad as shown on first creation only. It then fills a row of guide
 * icons, the ad icon and the ad name, and hands an audio component and a landing-page component to
 * a ComponentManager. The activity's pause, resume and destroy callbacks are forwarded to that
 * manager. At the same time it asks the server for a slogan that carries the reward name and
 * writes the reply into the advert's read-package config.
 */
package com.meltara.speech.voicereadsdk.ui.activity.enter;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.api.ApiClient;
import com.meltara.speech.voicereadsdk.api.EventTracker;
import com.meltara.speech.voicereadsdk.audio.AudioStrategyProvider;
import com.meltara.speech.voicereadsdk.base.BaseActivity2;
import com.meltara.speech.voicereadsdk.bean.resp.SloganWithReward;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.component.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.config.SdkConfig;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.helper.AdRewardFactory;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.sequence.ComponentItem;
import com.meltara.speech.voicereadsdk.sequence.ComponentManager;
import com.meltara.speech.voicereadsdk.slogan.LandingPageComponent;
import com.meltara.speech.voicereadsdk.slogan.SloganAudioComponent;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;
import com.meltara.speech.voicereadsdk.util.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpeechVoiceEnterSloganActivity extends BaseActivity2 {

    /**
     * Both are set at the start of onCreate; advertDetails is the advert nested inside
     * landingPageDetails, and the slogan request later changes its read-package config in place.
     */
    public AdvertDistributeDetails advertDetails;
    public LandingPageDetails landingPageDetails;


    public LinearLayout adInfoLayout;
    public TextView adNameSubtitleView;
    public TextView adNameView;
    public XzVoiceRoundImageView roundIconView;
    public ViewGroup sloganGuideContainer;

    /**
     * Created and started at the end of onCreate; onPause, onResume and onDestroy call it without
     * a null check, so those callbacks rely on onCreate having reached that point.
     */
    public ComponentManager sloganPlayer;
    /**
     * One audio strategy for the page, set to repeat mode 0 and then passed to the slogan audio
     * component.
     */
    public IAudioStrategy audioStrategy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // getParcelableExtra returns null when the extra is missing, and the next line
        // dereferences the result, so the caller must always put extra_landing_page_details.
        landingPageDetails = intent.getParcelableExtra("extra_landing_page_details");
        advertDetails = landingPageDetails.getAdvertDetails();

        setContentView(R.layout.xlx_voice_activity_enter_slogan);

        // savedInstanceState is null only on first creation, so the show callback and both
        // tracking events are not sent again when the activity is recreated.
        if (savedInstanceState == null) {
            EventTracker.track("media_call_on_ad_show");
            // The listener is optional; with none registered only the tracking events are sent.
            VoiceAdListener adListener = SdkConfig.Holder.INSTANCE.voiceAdListener;
            if (adListener != null) {
                adListener.onAdShow();
            }

            EventTracker.track("ad_enter_animation_page_view");
        }

        adInfoLayout = findViewById(R.id.xlx_voice_cl_ad_info);
        adNameSubtitleView = findViewById(R.id.xlx_voice_tv_ad_name_subtitle);
        adNameView = findViewById(R.id.xlx_voice_tv_ad_name);
        roundIconView = findViewById(R.id.xlx_voice_detail_ad_icon);
        sloganGuideContainer = findViewById(R.id.xlx_voice_slogan_guide);

        // Cleared first so the icons added below are the only children, whatever the layout
        // already held.
        sloganGuideContainer.removeAllViews();
        // With no remote audio icons, three bundled drawables fill the row; otherwise one
        // ImageView is added for each URL.
        if (ListUtils.isEmpty(advertDetails.getAudioIcons())) {
            int[] iconRes = {R.drawable.xlx_voice_slogan_guide_icon_left, R.drawable.xlx_voice_slogan_guide_icon_content,
                    R.drawable.xlx_voice_slogan_guide_icon_right};
            for (int i = 0; i < iconRes.length; i++) {
                ImageView imageView = new ImageView(this);
                // Every icon gets the same box: wrap-content width, height from the dp_25
                // dimension, and dp_13 margins on the left and right.
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_25));
                layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_13), 0,
                        getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_13), 0);
                sloganGuideContainer.addView(imageView, layoutParams);
                imageView.setBackgroundResource(iconRes[i]);
            }
        } else {
            List<String> audioIcons = advertDetails.getAudioIcons();
            for (int i = 0, size = audioIcons.size(); i < size; i++) {
                ImageView imageView = new ImageView(this);
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_25));
                layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_13), 0,
                        getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_13), 0);
                sloganGuideContainer.addView(imageView, layoutParams);
                String iconUrl = audioIcons.get(i);
                ImageLoader.getInstance().loadImage(this, iconUrl, imageView);
            }
        }

        ImageLoader.getInstance().loadImage(this, advertDetails.getIconUrl(), roundIconView);//广告图标
        // trim() needs a non-null name; for example "  Foo  " becomes "Foo", passes through
        // limitLength with a limit of 10, and is shown as "【Foo】".
        String tempAdName = advertDetails.getAdName().trim();
        adNameView.setText(String.format("【%s】", ListUtils.limitLength(tempAdName, 10)));
        adNameSubtitleView.setText(advertDetails.getAdNameSuffix());//广告名称

        audioStrategy = AudioStrategyProvider.getAudioStrategy(this);
        audioStrategy.setRepeatMode(0);

        ArrayList<ComponentItem> items = new ArrayList<>();
        // The audio component gets the info layout, the icon row, the shared audio strategy and
        // the advert's audio; it comes first in the item list, ahead of the landing-page
        // component.
        items.add(new SloganAudioComponent(this, adInfoLayout, sloganGuideContainer, audioStrategy, advertDetails.getAudio()));
        items.add(new LandingPageComponent(this, landingPageDetails));
        sloganPlayer = new ComponentManager(items);
        // The sequence starts before the slogan request is sent, so it does not wait for the
        // reply; the reply only changes the advert config later.
        sloganPlayer.start();
        getRewardgetSlogan(advertDetails);
    }

    /**
     * 获取带激励名称的口令
     *
     * @param details
     */
    private void getRewardgetSlogan(AdvertDistributeDetails details) {
        // The reward text comes from the reward object that AdRewardFactory builds for this
        // advert.
        String reward = AdRewardFactory.create(details).getRewardInfo();

        ApiClient apiClient = ApiClient.ApiClientHolder.INSTANCE;
        HashMap params = new HashMap<>();
        params.put("logId", details.getLogId());
        params.put("rewardName", reward);
        // The call is queued and runs asynchronously. Only onSuccess is overridden, so if the
        // request fails the existing slogan settings stay as they are.
        apiClient.service.getSloganWithReward(apiClient.createRequestBody(params)).enqueue(new ApiCallback<SloganWithReward>() {
            @Override
            public void onSuccess(SloganWithReward data) {
                // All three setters write to the same read-package config object that other
                // components read later; check type 2 is set together with the new slogan and
                // voice URL.
                advertDetails.getReadPackageConfig().setSlogan(data.getSlogan());
                advertDetails.getReadPackageConfig().setSloganVoiceUrl(data.getSloganVoiceUrl());
                advertDetails.getReadPackageConfig().setSloganCheckType(2);
            }
        });
    }

    /**
     * The body is empty and super is not called, so the back key does not close this page.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the component sequence after the base class has run its own teardown.
        sloganPlayer.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        sloganPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        sloganPlayer.resume();
    }
}
