/*
 * Abstract page that gets its layout from the subclass through getLayoutId. onCreate sets that
 * layout and reads the landing details and reward state from the intent. It then wires the close
 * and buy clicks and fills in the goods name, button text and picture. The goods come from the
 * advert type config, so the details extra and its config must both be present. The close button
 * and back both leave through onBackPressed, which hands the reward flag and remaining time back
 * to the caller.
 */
package com.meltara.speech.voicereadsdk.landing;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.base.BaseActivity2;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertGoodsInfo;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;

/**
 * Base of the mall product landing pages: the product's picture, name and buy button over the
 * paused video's last frame. Leaving hands the reward state back with result 658 so the video
 * page replays.
 */
public abstract class LandingPageActivity extends BaseActivity2 {

    public LandingPageDetails landingPageDetails;
    public AdvertGoodsInfo pageDetails;
    public String backgroundFile;
    public boolean fromReplay;
    public boolean isGetReward;
    public long rewardSurplusMills;

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews and bindData look up their views by id.
        setContentView(getLayoutId());
        Intent intent = getIntent();
        landingPageDetails = intent.getParcelableExtra("extra_landing_page_details");
        // Requires the details extra and its advert type config; bindData also needs the goods
        // info here to be non-null.
        pageDetails = landingPageDetails.getAdvertTypeConfig().getGoodsInfo();
        backgroundFile = intent.getStringExtra("EXTRA_BACKGROUND_FILE");
        fromReplay = intent.getBooleanExtra("EXTRA_FROM_REPLAY", false);
        isGetReward = intent.getBooleanExtra("extra_is_get_reward", false);
        // Zero when the caller passes no remaining reward time.
        rewardSurplusMills = intent.getLongExtra("extra_reward_surplus_mills", 0L);
        initViews();
        bindData();
    }

    public void initViews() {
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.xlx_voice_tv_buy).setOnClickListener(v ->
                SpeechWebViewActivity.start(this, landingPageDetails.getAdUrl(), landingPageDetails, ""));
    }

    public void bindData() {
        ((TextView) findViewById(R.id.xlx_voice_tv_goods_name)).setText(pageDetails.getGoodsName());
        ((TextView) findViewById(R.id.xlx_voice_tv_buy)).setText(pageDetails.getBuyButton());
        ImageLoader.getInstance().loadImage(this, pageDetails.getGoodPic(), (ImageView) findViewById(R.id.xlx_voice_iv_goods_pic));
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("extra_is_get_reward", isGetReward);
        data.putExtra("extra_reward_surplus_mills", rewardSurplusMills);
        // The remaining milliseconds go out under two keys, so a caller reading either name gets
        // the same value.
        data.putExtra("extra_reward_count_down", rewardSurplusMills);
        setResult(658, data);
        finish();
        // Called after finish so the page closes with a fade instead of the default activity
        // animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
