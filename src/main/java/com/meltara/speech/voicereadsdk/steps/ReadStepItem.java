/*
 * Abstract flow step for reading the slogan aloud. start shows the slogan and adds this step to
 * the voice button's listeners, and from then on the button drives it. A press stops the player
 * and starts the recorder. A release sends the recording, the log id and the slogan to
 * SpeechEngine.verify, and a denied press asks for the microphone permission. A passing check
 * notifies the host of the reward and finishes the step; any other outcome resets the button for
 * another try.
 */
package com.meltara.speech.voicereadsdk.steps;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.SpeechVerifyResult;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.component.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.config.SdkConfig;
import com.meltara.speech.voicereadsdk.flow.ComponentItem;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.callback.ApiError;
import com.meltara.speech.voicereadsdk.mutual.SpeechEngine;
import com.meltara.speech.voicereadsdk.mutual.VoiceRecorder;
import com.meltara.speech.voicereadsdk.reward.AdRewardFactory;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

/**
 * The reading step: the slogan is shown, holding the voice button records, letting go has the
 * server check the recording. A passed check gives the reward to the host and ends the step;
 * otherwise the user reads again. Without the microphone permission the permission is asked for.
 */
public abstract class ReadStepItem extends ComponentItem implements XlxVoiceCustomVoiceImage.VoiceRecordListener {

    public final Context context;
    public final AdvertDistributeDetails details;
    public final XlxVoiceCustomVoiceImage voiceImage;
    public final IAudioStrategy player;
    public final VoiceRecorder recorder;
    public final TextView stepView;
    public final TextView hintView;
    public final TextView tipsView;
    public final View guideTip;

    public ReadStepItem(Context context, AdvertDistributeDetails details, XlxVoiceCustomVoiceImage voiceImage, IAudioStrategy player,
                        VoiceRecorder recorder, TextView stepView, TextView hintView, TextView tipsView, View guideTip) {
        this.context = context;
        this.details = details;
        this.voiceImage = voiceImage;
        this.player = player;
        this.recorder = recorder;
        this.stepView = stepView;
        this.hintView = hintView;
        this.tipsView = tipsView;
        this.guideTip = guideTip;
    }

    @Override
    public void start() {
        tipsView.setText(details.getReadPackageConfig().getSlogan());
        stepView.setText("按住按钮，读出上方口令");
        // The step stays registered until a passing check or release removes it, so the user may
        // read any number of times.
        voiceImage.listeners.add(this);
    }

    @Override
    public void onRecordStart() {
        // Any audio still playing stops before the recording begins.
        player.stop();
        if (guideTip != null) {
            guideTip.setVisibility(View.GONE);
        }
        hintView.setText("正在录音，读完后松开");
        try {
            // An IllegalStateException from the recorder is caught here, so a failed start shows
            // the retry text and resets the button instead of crashing the page.
            recorder.start();
        } catch (IllegalStateException e) {
            // Posted: the button marks the press as recording only after this returns.
            hintView.setText("录音失败，请重试");
            voiceImage.post(voiceImage::resetState);
        }
    }

    @Override
    public void onRecordDenied() {
        hintView.setText("需要录音权限才能读口令");
        // Only an Activity can request permissions; with any other context, only the hint text
        // changes. The answer goes back to that activity under request code 1.
        if (context instanceof Activity) {
            ((Activity) context).requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        }
    }

    @Override
    public void onRecordFinish() {
        hintView.setText("正在识别…");
        // Whatever recorder.stop returns is sent as the recording, with the log id and the slogan
        // as the expected text.
        new SpeechEngine().verify(details.getLogId(), details.getReadPackageConfig().getSlogan(), recorder.stop(), new ApiCallback<SpeechVerifyResult>() {
            @Override
            public void onSuccess(SpeechVerifyResult result) {
                // A null result counts as a failure and shows the read-again text. A result that
                // does not pass shows the server's message instead.
                if (result != null && result.isPass()) {
                    AdReward reward = AdRewardFactory.getAdReward(details);
                    hintView.setText("识别成功，获得" + reward.getRewardInfo());
                    // Removed before finish, so further presses of the button no longer record or
                    // verify for this step.
                    voiceImage.listeners.remove(ReadStepItem.this);
                    voiceImage.resetState();
                    // The host hears of the reward before finish moves the flow to its next step.
                    SdkConfig.Holder.INSTANCE.notifyReward(details.getLogId(), reward);
                    finish();
                } else {
                    hintView.setText(result == null ? "没听清，请再读一遍" : result.getMessage());
                    voiceImage.resetState();
                }
            }

            @Override
            public void onError(ApiError error) {
                hintView.setText(error.message);
                // A request error shows its message and resets the button so the user can read
                // again; the step does not finish.
                voiceImage.resetState();
            }
        });
    }

    @Override
    public void stop() {
        // Ends a recording without sending it for checking, unlike onRecordFinish.
        recorder.stop();
    }

    @Override
    public void release() {
        // Unregisters from the voice button before freeing the recorder, so no press after release
        // reaches it.
        voiceImage.listeners.remove(this);
        recorder.release();
    }
}
