/*
 * Sets up a reading page in a fixed order. It reads the landing details from the intent, inflates
 * the subclass's layout, binds the shared views, creates the audio player, recorder and speech
 * engine, and then lets the subclass build its components. The back key shows the subclass's guide
 * instead of leaving. Destroying the page releases the component manager and the recorder.
 */
package com.meltara.speech.voicereadsdk.mutual;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.audio.AudioStrategyProvider;
import com.meltara.speech.voicereadsdk.base.BaseActivity2;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.component.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.flow.ComponentManager;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

/**
 * Base of the reading pages: the user holds the voice button and reads the slogan aloud; the
 * recording is checked by the server. Subclasses give the layout and the steps.
 */
public abstract class VoiceBaseActivity extends BaseActivity2 {

    public LandingPageDetails landingPageDetails;
    public AdvertDistributeDetails details;
    public View rootView;
    public TextView titleView;
    public TextView stepView;
    public TextView tipView;
    public TextView tipsView;
    public TextView hintView;
    public TextView timerView;
    public View guideTip;
    public View guideView;
    public ViewGroup container;
    public XlxVoiceCustomVoiceImage voiceImage;
    public IAudioStrategy player;
    public VoiceRecorder recorder;
    public SpeechEngine speechEngine;
    public final ComponentManager componentManager = new ComponentManager();

    /**
     * The layout should contain the ids bound in initViews; findViewById returns null for any id
     * that is absent, so that field stays null.
     */
    public abstract int onGetLayoutId();

    /** Shown when the user wants to leave or does not act. */
    public abstract void showGuide();

    public abstract void initComponents();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry the details under this key; without them, the next line throws a
        // NullPointerException.
        landingPageDetails = getIntent().getParcelableExtra("extra_landing_page_details");
        details = landingPageDetails.getAdvertDetails();
        setContentView(onGetLayoutId());
        // Views and presenters are ready before initComponents, so subclasses can use every field
        // filled in here.
        initViews();
        initPresenter();
        initComponents();
    }

    public void initPresenter() {
        player = AudioStrategyProvider.getAudioStrategy(this);
        recorder = new VoiceRecorder(this);
        speechEngine = new SpeechEngine();
    }

    public void initViews() {
        rootView = findViewById(R.id.xlx_voice_root);
        titleView = findViewById(R.id.xlx_voice_tv_title);
        stepView = findViewById(R.id.xlx_voice_tv_step);
        tipView = findViewById(R.id.xlx_voice_tv_tip);
        tipsView = findViewById(R.id.xlx_voice_tv_tips);
        hintView = findViewById(R.id.xlx_voice_tv_hint);
        timerView = findViewById(R.id.xlx_voice_tv_timer);
        guideTip = findViewById(R.id.xlx_voice_guide_tip);
        guideView = findViewById(R.id.xlx_voice_guide_view);
        container = findViewById(R.id.xlx_voice_container);
        voiceImage = findViewById(R.id.xlx_voice_detail_voice_btn);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the page on its own; whether and how to leave is up to the
        // subclass's guide.
        showGuide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        componentManager.release();
        // Frees the microphone if a recording is still open.
        recorder.release();
    }
}
