/*
 * Drives the selected task's button text from the task performer's events. Open hides the gesture
 * view and shows a fixed label, progress rewrites the label with a percent, a partial result shows
 * the seconds still needed, and close restores the original text. On completion it reports the
 * reward for the task's logId to the host through SdkConfig and then has the adapter reorder the
 * tasks.
 */
package com.meltara.speech.voicereadsdk.ui.activity.easily;

import android.view.View;
import android.widget.ImageView;

import com.meltara.speech.voicereadsdk.base.holder.BaseViewHolder;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskData;
import com.meltara.speech.voicereadsdk.config.SdkConfig;
import com.meltara.speech.voicereadsdk.ui.activity.easily.performer.EasilyTaskPerformer;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceVerticalTextSwitcher;

/**
 * Shows the selected task's progress on its button; a finished task's reward reaches the host and
 * the list moves the task up.
 */
public class EasilyTaskListener implements EasilyTaskPerformer.TaskEventListener {

    public final SpeechVoiceEasilyListActivity.EasilyAdapter adapter;
    public final XlxVoiceVerticalTextSwitcher switcher;
    public final EasilyTaskData taskData;
    public final AdReward reward;
    public final ImageView gestureView;

    public EasilyTaskListener(SpeechVoiceEasilyListActivity.EasilyAdapter adapter, EasilyTaskData.EasilyTaskConfig config, XlxVoiceVerticalTextSwitcher switcher,
                              BaseViewHolder holder, EasilyTaskData taskData, AdReward reward, ImageView gestureView) {
        this.adapter = adapter;
        this.switcher = switcher;
        this.taskData = taskData;
        this.reward = reward;
        this.gestureView = gestureView;
    }

    @Override
    public void onOpen() {
        gestureView.setVisibility(View.GONE);
        switcher.setSingleText("下载中");
    }

    @Override
    public void onProgress(int second) {
        // Shown without animation; 42 gives the label followed by " 42%", where %% prints a
        // literal percent sign.
        switcher.setTextNotAnimation(String.format("下载中 %d%%", second));
    }

    @Override
    public void onComplete() {
        SdkConfig.Holder.INSTANCE.notifyReward(taskData.getLogId(), reward);
        SpeechVoiceEasilyListActivity.EasilyAdapter.reorderTasks(adapter);
    }

    @Override
    public void onPartial(int totalIncreaseTime) {
        // 15 remaining seconds gives the prompt with 15 in place of %d.
        switcher.setSingleText(String.format("再体验%d秒领取", totalIncreaseTime));
    }

    @Override
    public void onClose() {
        switcher.resetText();
    }
}
