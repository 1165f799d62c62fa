/*
 * Bridges the read-paper fragment to the easy-task list: when every read plan of the task is read,
 * the task's status is set to 2 and the adapter reorders the tasks.
 */
package com.meltara.speech.voicereadsdk.ui.activity.easily;

import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskData;
import com.meltara.speech.voicereadsdk.ui.fragment.ReadPaperListFragment;

/**
 * All read plans of a task read: the task is done and moves up.
 */
public class ReadPaperListener implements ReadPaperListFragment.OnReadPaperListener {

    public final SpeechVoiceEasilyListActivity.EasilyAdapter adapter;
    public final EasilyTaskData taskData;

    public ReadPaperListener(SpeechVoiceEasilyListActivity.EasilyAdapter adapter, EasilyTaskData taskData) {
        this.adapter = adapter;
        this.taskData = taskData;
    }

    @Override
    public void onReadComplete() {
        // Set before the reorder, so the reorder runs on the updated task.
        taskData.setTaskStatus(2);
        SpeechVoiceEasilyListActivity.EasilyAdapter.reorderTasks(adapter);
    }
}
