/*
 * Click handler for the selected task's confirm button; a click goes straight to the adapter's
 * performer, which runs the task with argument 0.
 */
package com.meltara.speech.voicereadsdk.ui.activity.easily;

import android.view.View;

import com.meltara.speech.voicereadsdk.base.holder.BaseViewHolder;
import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskData;
import com.meltara.speech.voicereadsdk.util.SingleClickListener;

/**
 * Button of the selected task: runs the task.
 */
public class ConfirmClickListener extends SingleClickListener {

    public final SpeechVoiceEasilyListActivity.EasilyAdapter adapter;

    public ConfirmClickListener(SpeechVoiceEasilyListActivity.EasilyAdapter adapter, EasilyTaskData taskData, BaseViewHolder holder) {
        this.adapter = adapter;
    }

    @Override
    public void onSingleClick(View v) {
        // The performer is read at click time, so the adapter's current performer is used even if
        // it changed after binding.
        adapter.performer.performTask(0);
    }
}
