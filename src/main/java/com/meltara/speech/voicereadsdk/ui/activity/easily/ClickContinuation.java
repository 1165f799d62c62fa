/*
 * Deferred step of selecting a task in the easy-task list: it holds the adapter, the task, the
 * list and the position, and run hands the list and position to the adapter's updateTasks.
 * TaskDetailCallback stores the fetched details on taskData before calling run.
 */
package com.meltara.speech.voicereadsdk.ui.activity.easily;

import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskData;

import java.util.List;

/**
 * Selecting a task once its details have arrived.
 */
public class ClickContinuation implements Runnable {

    public final SpeechVoiceEasilyListActivity.EasilyAdapter adapter;
    public final EasilyTaskData taskData;
    public final List<EasilyTaskData> dataList;
    public final int position;

    public ClickContinuation(SpeechVoiceEasilyListActivity.EasilyAdapter adapter, EasilyTaskData taskData, List<EasilyTaskData> dataList, int position, boolean isSmooth) {
        this.adapter = adapter;
        this.taskData = taskData;
        this.dataList = dataList;
        this.position = position;
    }

    @Override
    public void run() {
        adapter.updateTasks(dataList, position);
    }
}
