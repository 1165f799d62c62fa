/*
 * When run, posts an install report for a task app. The report pairs the task id, code, source and
 * package with the app and user ids stored in PrefsStore, and the reply is only logged. As a
 * Runnable it can be handed to a background executor such as TaskExecutor.
 */
package com.drabevia.sdk.mduisdk;

import android.content.Context;

import com.drabevia.sdk.mduisdk.net.UrlBuilder;
import com.drabevia.sdk.mduisdk.utils.HttpClient;
import com.drabevia.sdk.mduisdk.utils.Logger;
import com.drabevia.sdk.mduisdk.utils.PrefsStore;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报任务应用的安装
 */
public class InstallReportTask implements Runnable {
    private final Context context;
    private final String taskId;
    private final String code;
    private final String source;
    private final String packageName;

    public InstallReportTask(Context context, String taskId, String code, String source, String packageName) {
        // Only the application context is kept, so a queued task holds no Activity.
        this.context = context.getApplicationContext();
        this.taskId = taskId;
        this.code = code;
        this.source = source;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        Map<String, String> map = new HashMap<>();
        map.put("id", taskId);
        map.put("code", code);
        // A null source is sent as an empty string; the other values go in as given.
        map.put("source", source == null ? "" : source);
        map.put("package", packageName);
        // Ids are read when run, not at construction, so they reflect the latest init.
        map.put("appids", PrefsStore.getInstance(context).getString(SdkConstants.appIdKey));
        map.put("cuid", PrefsStore.getInstance(context).getString(SdkConstants.userIdKey));
        HttpClient.post(UrlBuilder.getBaseUrl() + "sdk/report/install", map, "install", new CommonCallBack() {
            @Override
            public void onSuccess(String s) {
                Logger.info("mdsdk", "install report:" + s);
            }

            @Override
            public void onFailure(String s) {
                Logger.error("mdsdk", "install report failed:" + s);
            }
        });
    }
}
