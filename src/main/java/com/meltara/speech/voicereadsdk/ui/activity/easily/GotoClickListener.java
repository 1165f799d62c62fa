/*
 * Selects another row's task on click, using the row's position at click time.
 */
package com.meltara.speech.voicereadsdk.ui.activity.easily;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.base.holder.BaseViewHolder;
import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskData;
import com.meltara.speech.voicereadsdk.util.SingleClickListener;

/**
 * Button of another task's row: selects that task.
 */
public class GotoClickListener extends SingleClickListener {

    public final SpeechVoiceEasilyListActivity.EasilyAdapter adapter;
    public final BaseViewHolder holder;

    public GotoClickListener(SpeechVoiceEasilyListActivity.EasilyAdapter adapter, EasilyTaskData taskData, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSingleClick(View v) {
        // The position is read at click time, not stored at bind time, because rows move when the
        // adapter reorders tasks; NO_POSITION means the holder is no longer bound to a row, so the
        // click is dropped.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            SpeechVoiceEasilyListActivity.EasilyAdapter.handleItemClick(adapter, adapter.taskDataList, position, true);
        }
    }
}
