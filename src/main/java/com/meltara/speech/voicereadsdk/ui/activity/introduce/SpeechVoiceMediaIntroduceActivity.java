/*
 * Shows a media-based ad material page made of three fragments. A MediaIntroduceFragment plays the
 * material, an interact card fragment is chosen by the page card mode, and a TopMarkFragment
 * handles reward and quit. The card mode also changes the layout constraints and whether the
 * shadow is shown. The interact area appears at once or after a delay. On first creation playback
 * can wait for a red-packet entry animation. Playback events come back through OnMediaListener:
 * progress goes to the top fragment, and a jump request opens the landing page for a result. When
 * that page returns RESULT_OK, the top fragment is updated and the media player reattached.
 */
package com.meltara.speech.voicereadsdk.ui.activity.introduce;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.base.BaseActivity2;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.flow.RedPacketEnterAction;
import com.meltara.speech.voicereadsdk.helper.LandingPageListener;
import com.meltara.speech.voicereadsdk.helper.LandingPageRouter;
import com.meltara.speech.voicereadsdk.helper.MainThreadHandler;
import com.meltara.speech.voicereadsdk.listener.InteractShowRunnable;
import com.meltara.speech.voicereadsdk.listener.MediaEnterAnimationEndListener;
import com.meltara.speech.voicereadsdk.listener.MediaQuitConfirmListener;
import com.meltara.speech.voicereadsdk.report.AdEventTracker;
import com.meltara.speech.voicereadsdk.statuscodes.StatusCodes;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.interact.DownloadCardFragment;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.interact.DownloadClockFragment;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.interact.DownloadTagFragment;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.interact.InteractBaseFragment;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.interact.WebViewFragment;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.meterial.MediaIntroduceFragment;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.SpeechVoiceMultiplePrimarySingleActivity;
import com.meltara.speech.voicereadsdk.ui.fragment.TopMarkFragment;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRedPacketEnterViewGroup;
import com.meltara.speech.voicereadsdk.util.PageEventTracker;
import com.meltara.speech.voicereadsdk.util.StatusBarUtils;
import com.meltara.speech.voicereadsdk.util.SubtitleUtils;
import com.meltara.speech.voicereadsdk.util.ViewUtil2;

public class SpeechVoiceMediaIntroduceActivity extends BaseActivity2 implements MediaIntroduceFragment.OnMediaListener {

    public LandingPageDetails landingPageDetails;
    public AdvertDistributeDetails advertDetails;

    public MediaIntroduceFragment mediaFragment;
    /**
     * Either reused from the FragmentManager or created from the card mode; jumpToLandingPage
     * reads whether its confirm button was clicked.
     */
    public InteractBaseFragment interactFragment;
    public TopMarkFragment topMarkFragment;

    public TextView subtitleView;
    public View topContainerView;
    public View materialShadowView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_introduce_media);

        Intent intent = getIntent();
        // The details extra must be present, because it is dereferenced at once.
        landingPageDetails = intent.getParcelableExtra("extra_landing_page_details");
        advertDetails = landingPageDetails.getAdvertDetails();

        subtitleView = findViewById(R.id.xlx_voice_tv_audio_subtitle);
        SubtitleUtils.setup(subtitleView);

        topContainerView = findViewById(R.id.xlx_voice_container_top);
        materialShadowView = findViewById(R.id.xlx_voice_iv_material_shadow);
        ViewUtil2.offsetTop(topContainerView, getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_14));

        // Read once and used for three choices: the constraint change, the shadow, and which
        // interact card is created.
        final int cardMode = landingPageDetails.getMaterialConfig().getPageCardMode();
        // For these modes the material container's bottom is attached to the top of the interact
        // container instead of its old bottom constraint, so the two stack with no overlap.
        if (StatusCodes.isSpecialCode(cardMode)) {
            ConstraintLayout mediaRootLayout = findViewById(R.id.xlx_voice_layout_root);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(mediaRootLayout);
            constraintSet.clear(R.id.xlx_voice_container_material, ConstraintSet.BOTTOM);
            constraintSet.connect(R.id.xlx_voice_container_material, ConstraintSet.BOTTOM, R.id.xlx_voice_container_interact, ConstraintSet.TOP);
            constraintSet.applyTo(mediaRootLayout);
        }

        if (StatusCodes.isTypeOne(cardMode)) {
            materialShadowView.setVisibility(View.VISIBLE);
        }

        // The media fragment is obtained before anything that needs it: the top fragment, the
        // start-play calls and the listener callbacks.
        mediaFragment = MediaIntroduceFragment.obtainFragment(getSupportFragmentManager(), R.id.xlx_voice_container_material, landingPageDetails, this, false);
        View interactContainer = findViewById(R.id.xlx_voice_container_interact);
        // The wait is in seconds; 0 shows the interact area now, and any other value is turned
        // into milliseconds, so 3 becomes a 3000 ms delay on the main-thread handler.
        int cardWaitShowSecond = landingPageDetails.getMaterialConfig().getCardShowWaitSecond();
        if (cardWaitShowSecond == 0) {
            interactContainer.setVisibility(View.VISIBLE);
        } else {
            MainThreadHandler.HANDLER.postDelayed(new InteractShowRunnable(this, interactContainer), cardWaitShowSecond * 1000L);
        }

        // 复用已存在的交互卡片，否则按卡片模式新建
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.xlx_voice_container_interact);
        if (fragment instanceof InteractBaseFragment) {
            interactFragment = (InteractBaseFragment) fragment;
        } else {
            // The checks run in order, so a mode that matches more than one test gets the first
            // card that fits; DownloadCardFragment is used when none match.
            if (StatusCodes.isTypeOne(cardMode)) {
                interactFragment = DownloadClockFragment.newInstance(landingPageDetails);
            } else if (StatusCodes.isWebCardMode(cardMode)) {
                interactFragment = WebViewFragment.newInstance(landingPageDetails);
            } else if (StatusCodes.isTagCardMode(cardMode)) {
                interactFragment = DownloadTagFragment.newInstance(landingPageDetails);
            } else {
                interactFragment = DownloadCardFragment.newInstance(landingPageDetails);
            }
            // commit() runs later, not at once, so interactFragment is used through this field and
            // not looked up in the FragmentManager.
            fragmentManager.beginTransaction().add(R.id.xlx_voice_container_interact, interactFragment).commit();
        }

        // Gets the media fragment so it can follow playback; onPlayProgress also sends it the
        // elapsed milliseconds.
        topMarkFragment = TopMarkFragment.obtainFragmentWithMedia(getSupportFragmentManager(), R.id.xlx_voice_container_top, landingPageDetails, mediaFragment);
        topMarkFragment.setOnQuitDialogConfirmClickListener(new MediaQuitConfirmListener(this));
        topMarkFragment.setFromMaterial(true);

        if (savedInstanceState == null) {
            AdEventTracker.track(advertDetails);
            PageEventTracker.track("material_page_view", landingPageDetails);
            // Playback is switched off first, then either the entry animation or the else branch
            // decides when it starts.
            mediaFragment.setNeedPlay(false);
            final View rootView = topContainerView;
            final MediaEnterAnimationEndListener listener = new MediaEnterAnimationEndListener(this);
            // A positive top offset from the launching page turns on the red-packet entry
            // animation, with that offset as the packet's top margin; 0 or a missing extra skips
            // it.
            int redPackageTop = getIntent().getIntExtra("extra_red_package_top", 0);
            if (redPackageTop > 0) {
                XlxVoiceRedPacketEnterViewGroup redPacketEnterViewGroup = new XlxVoiceRedPacketEnterViewGroup(this, null, 0);
                ViewGroup rootViewGroup = findViewById(android.R.id.content);
                // The overlay fills the whole content view, so it draws above the page's own
                // layout.
                rootViewGroup.addView(redPacketEnterViewGroup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                redPacketEnterViewGroup.setRedPacketMarginTop(redPackageTop);
                Lifecycle lifecycle = getLifecycle();
                // The overlay follows the activity lifecycle through its observer, and its
                // lifecycle field points to the same Lifecycle.
                lifecycle.addObserver(redPacketEnterViewGroup.lifecycleObserver);
                redPacketEnterViewGroup.lifecycle = lifecycle;
                redPacketEnterViewGroup.setOnAnimationEndListener(listener);
                // Posted to the view's queue so the animation starts after onCreate returns and
                // the overlay is attached. The end listener handles what happens after the
                // animation.
                redPacketEnterViewGroup.post(new RedPacketEnterAction(redPacketEnterViewGroup, rootView));
            } else {
                // Without the animation the top container is shown and playback starts at once.
                topContainerView.setVisibility(View.VISIBLE);
                mediaFragment.startPlay();
            }
        } else {
            // When the activity is recreated, the animation is skipped and the page goes straight
            // to its visible, playing state.
            topContainerView.setVisibility(View.VISIBLE);
            mediaFragment.startPlay();
        }

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onJump(boolean finishCurPage) {
        // The flag is inverted: a jump that finishes this page skips the reward-wait check, and
        // any other jump runs it.
        jumpToLandingPage(!finishCurPage);
    }

    @Override
    public void onPlayProgress(long mills) {
        topMarkFragment.setMediaPlayPassMillis(mills);
    }

    /**
     * Picks the next page, adds the playback and button state to the intent, and starts it for a
     * result. This page stays open only while media is playing.
     */
    public void jumpToLandingPage(boolean needCheckAwardWait) {
        boolean playing = mediaFragment.isPlaying();
        Class<?> next = LandingPageRouter.getLandingClass(landingPageDetails);

        // All four conditions must hold: advert type "3", the check requested, no reward yet, and
        // more than 3000 ms of reward time left. For example, 5000 ms left picks the
        // single-primary page, while exactly 3000 ms keeps the routed class.
        boolean needAwardDownload = TextUtils.equals(landingPageDetails.getAdvertDetails().getAdvertType(), "3")
                && needCheckAwardWait && !topMarkFragment.isGetReward()
                && topMarkFragment.getRewardSurplusMills() > 3000;

        if (needAwardDownload) {
            next = SpeechVoiceMultiplePrimarySingleActivity.class;
        }

        Intent jumpIntent = new Intent(this, next);
        jumpIntent.putExtra("extra_landing_page_details", landingPageDetails);
        // playing is read before the launch; it is sent to the next page and also decides below
        // whether this page finishes.
        jumpIntent.putExtra("extra_media_playing", playing);
        jumpIntent.putExtra("extra_material_button_clicked", interactFragment.isConfirmButtonClicked());

        // The background URL is added only when the target class implements LandingPageListener.
        if (LandingPageListener.class.isAssignableFrom(next)) {
            jumpIntent.putExtra("extra_background_url", mediaFragment.getBackgroundUrl());
        }
        topMarkFragment.applyIntent(jumpIntent);
        // Request code 33800 must match the check in onActivityResult.
        startActivityForResult(jumpIntent, 33800);
        // While media is playing the page stays open, so it can get the result and take back the
        // player.
        if (!playing) {
            finish();
        }
        // Turns off the window transition animation for this switch.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for 33800 is handled here; other request codes or results go to the
        // base class.
        if (requestCode == 33800 && resultCode == RESULT_OK) {
            topMarkFragment.updateIntent(data);
            mediaFragment.reattachMediaPlayer();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
