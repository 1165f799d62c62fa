package com.meltara.speech.voicereadsdk.ad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.base.BaseActivity;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;
import com.meltara.speech.voicereadsdk.ui.fragment.TopMarkFragment;

/**
 * Base of the task landing pages: the top mark, the ad's content and a task dialog. The top mark
 * keeps the reward state and hands it on (sessionHelper, intentReceiver and intentHandler are it).
 */
public abstract class BaseAdActivity extends BaseActivity {

    public LandingPageDetails landingPageDetails;
    public AdvertDistributeDetails advertDetails;
    public AdvertDistributeDetails advertInfo;
    public TopMarkFragment sessionHelper;
    public TopMarkFragment intentReceiver;
    public TopMarkFragment intentHandler;
    public View contentLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_ad_base);
        landingPageDetails = getIntent().getParcelableExtra("extra_landing_page_details");
        advertDetails = landingPageDetails.getAdvertDetails();
        advertInfo = advertDetails;
        sessionHelper = TopMarkFragment.obtainFragmentWithNormal(getSupportFragmentManager(), R.id.xlx_voice_container_top, landingPageDetails);
        intentReceiver = sessionHelper;
        intentHandler = sessionHelper;
        contentLayout = findViewById(R.id.xlx_voice_layout_content);
        findViewById(R.id.xlx_voice_tv_start).setOnClickListener(v -> showTaskDialog());
        onViewShown();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!handleNewIntent(intent)) {
            showContent();
        }
    }

    /** True when the page took the new intent itself. */
    public boolean handleNewIntent(Intent intent) {
        return handleIntent(intent);
    }

    public boolean handleIntent(Intent intent) {
        return false;
    }

    public void onViewShown() {
        showContent();
    }

    public void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
    }

    public void showTaskDialog() {
    }

    /** Opens the ad's page for the task; its result comes back as request 6568. */
    public void startTask() {
        Intent intent = new Intent(this, SpeechWebViewActivity.class);
        intent.putExtra("extra_url", landingPageDetails.getAdUrl());
        intent.putExtra("extra_landing_page_details", landingPageDetails);
        startActivityForResult(intent, 6568);
    }

    /** Task done: hands the reward state back to the SDK's flow and closes. */
    public void handleComplete() {
        Intent data = new Intent();
        sessionHelper.applyIntent(data);
        setResult(RESULT_OK, data);
        finish();
    }
}
