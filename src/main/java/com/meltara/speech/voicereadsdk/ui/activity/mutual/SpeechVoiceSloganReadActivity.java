/*
 * Runs the slogan-reading variant of the voice screen. initPresenter creates the SloganController
 * from the timer view and details. showGuide then uses it to reset, register a state listener on
 * the voice image, highlight the start layout and play the start-guide audio. initComponents
 * chains the title, tip, guide, slogan and back steps. initPresenter must have run before
 * showGuide, which dereferences sloganController.
 */
package com.meltara.speech.voicereadsdk.ui.activity.mutual;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.flow.ComponentItem;
import com.meltara.speech.voicereadsdk.flow.ComponentManager;
import com.meltara.speech.voicereadsdk.mutual.SloganController;
import com.meltara.speech.voicereadsdk.mutual.SloganMediaListener;
import com.meltara.speech.voicereadsdk.mutual.SloganStateListener;
import com.meltara.speech.voicereadsdk.mutual.VoiceBaseActivity;
import com.meltara.speech.voicereadsdk.reward.AdRewardFactory;
import com.meltara.speech.voicereadsdk.steps.BackStepItem;
import com.meltara.speech.voicereadsdk.steps.GuideStepItem;
import com.meltara.speech.voicereadsdk.steps.SloganStepItem;
import com.meltara.speech.voicereadsdk.steps.TipStepItem;
import com.meltara.speech.voicereadsdk.steps.TitleStepItem;
import com.meltara.speech.voicereadsdk.util.ActivityUtils;
import com.meltara.speech.voicereadsdk.util.EventTracker;

import java.util.ArrayList;

/**
 * 语音朗读标语Activity
 */
public class SpeechVoiceSloganReadActivity extends VoiceBaseActivity {

    /**
     * Created in initPresenter and used by showGuide. It is null until initPresenter runs.
     */
    public SloganController sloganController;

    @Override
    public int onGetLayoutId() {
        return R.layout.xlx_voice_activity_mutual_slogan;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // The controller keeps this activity, the timer view and details. showGuide later reads
        // its activity, config, guide and audio player.
        sloganController = new SloganController(this, timerView, details);
    }

    @Override
    public void initViews() {
        super.initViews();

        ((TextView) findViewById(R.id.xlx_voice_guide_start_reword)).setText(AdRewardFactory.getAdReward(details).getRewardInfo());
        // The reward text comes from the ad reward info. The underlined give-up link reports the
        // quit event and then calls exitAll.
        TextView giveUpView = findViewById(R.id.xlx_voice_guide_third_step);
        giveUpView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        giveUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.report("red_packet_quit_dialog_exit", details);
                ActivityUtils.Holder.INSTANCE.exitAll();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showGuide() {
        // The controller is reset first. Each call then appends a new SloganStateListener to
        // voiceImage.listeners, and none is removed here.
        sloganController.reset();
        SloganController controller = sloganController;
        SloganStateListener stateListener = new SloganStateListener(controller, voiceImage);
        voiceImage.listeners.add(stateListener);
        // The start-guide layout is highlighted before the guide is shown on the controller's
        // activity.
        controller.guide.highlight(controller.activity.findViewById(R.id.xlx_voice_layout_guide_start));
        controller.guide.show(controller.activity);
        // 未配置服务端引导音频时使用内置音频
        String audioUrl = controller.config.isUseServiceGuideStartAudio() ? controller.config.getStarGuideAudio() : "asset:///guide_start_audio.mp3";
        // The media listener is attached before play, so the controller receives this playback's
        // callbacks.
        controller.audioPlayer.setMediaListener(new SloganMediaListener(controller));
        controller.audioPlayer.play(audioUrl);
    }

    @Override
    public void initComponents() {
        ArrayList<ComponentItem> itemList = new ArrayList<>();
        itemList.add(new TitleStepItem(rootView));
        itemList.add(new TipStepItem(titleView, stepView));
        // The guide tip is passed when getGuideTipsIsShow() is 1, with no red-packet check;
        // otherwise null is passed.
        itemList.add(new GuideStepItem(details,
                voiceImage,
                player,
                recorder,
                speechEngine,
                details.getReadPackageConfig().getGuideTipsIsShow() == 1 ? guideTip : null,
                guideView));
        // The slogan step takes the slot where the open activity puts its finish step.
        itemList.add(new SloganStepItem(this, tipView, timerView, details, voiceImage, player, recorder, stepView, hintView, tipsView, guideTip));
        itemList.add(new BackStepItem(this, container));
        ComponentManager manager = componentManager;
        manager.components = itemList;
        // The list replaces the manager's components, then the chain starts.
        manager.start();
    }
}
