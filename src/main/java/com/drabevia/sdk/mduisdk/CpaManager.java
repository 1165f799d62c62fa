/*
 * Tracks CPA tasks started from an H5 page, in static state. startTask records a task as current
 * and appends it to a list. getTaskByPackage returns the first recorded task whose package
 * matches. reportTask posts a task's JSON with the stored user id and only logs the reply.
 */
package com.drabevia.sdk.mduisdk;

import android.content.Context;

import com.drabevia.sdk.mduisdk.net.UrlBuilder;
import com.drabevia.sdk.mduisdk.utils.HttpClient;
import com.drabevia.sdk.mduisdk.utils.Logger;
import com.drabevia.sdk.mduisdk.utils.PrefsStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * CPA任务：当前任务和已开始的任务
 */
public class CpaManager {
    private static TaskInfo currentTask;
    /**
     * CopyOnWriteArrayList lets lookups iterate while another thread adds; the list only grows,
     * and a task added twice appears twice.
     */
    private static final List<TaskInfo> tasks = new CopyOnWriteArrayList<>();

    /**
     * H5页面开始一个CPA任务
     */
    public static void startTask(TaskInfo taskInfo) {
        currentTask = taskInfo;
        tasks.add(taskInfo);
    }

    public static TaskInfo getCurrentTask() {
        return currentTask;
    }

    public static TaskInfo getTaskByPackage(String packageName) {
        for (TaskInfo task : tasks) {
            // packageName is the receiver of equals, so a null argument throws, while a task with
            // a null package simply fails to match.
            if (packageName.equals(task.getPackageName())) {
                return task;
            }
        }
        return null;
    }

    public static void reportTask(Context context, TaskInfo taskInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("task", taskInfo.toJson());
        map.put("cuid", PrefsStore.getInstance(context).getString(SdkConstants.userIdKey));
        HttpClient.post(UrlBuilder.getBaseUrl() + "sdk/report/task", map, "reportTask", new CommonCallBack() {
            @Override
            public void onSuccess(String s) {
                Logger.info("CpaManager", "reportTask:" + s);
            }

            @Override
            public void onFailure(String s) {
                Logger.error("CpaManager", "reportTask failed:" + s);
            }
        });
    }
}
