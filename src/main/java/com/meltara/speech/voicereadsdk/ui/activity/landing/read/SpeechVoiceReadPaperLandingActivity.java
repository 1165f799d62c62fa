/*
 * Hosts the read-paper ad landing page on top of BaseAdActivity. A task dialog is built lazily and
 * cached. Confirming it marks the dialog confirmed, starts the task and reports a task status for
 * the ad's log id. Each time the activity restarts, it asks the server for the read history. An OK
 * result for request code 6568 shows the task dialog.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.read;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.meltara.speech.voicereadsdk.helper.AdRewardFactory;
import com.meltara.speech.voicereadsdk.listener.OnHistoryCallback;
import com.meltara.speech.voicereadsdk.listener.OnLoginFailedHandler;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.dialog.TaskDialog2;
import com.meltara.speech.voicereadsdk.taskconfig.TaskDialogConfigAdapter;
import com.meltara.speech.voicereadsdk.net.ApiClient;
import com.meltara.speech.voicereadsdk.ad.BaseAdActivity;
import com.meltara.speech.voicereadsdk.util.StatusBarUtils;

import java.util.HashMap;

public class SpeechVoiceReadPaperLandingActivity extends BaseAdActivity {

    public static final int DEFAULT_VALUE = 0;

    public int historyReadTimes = DEFAULT_VALUE;
    public boolean loaded = false;
    public boolean dialogConfirmed;

    public TaskDialog2 taskDialog;

    public SpeechVoiceReadPaperLandingActivity() {
        new Handler(Looper.getMainLooper());
    }

    /**
     * The dialog is built once and reused. It takes its reward from advertInfo and its config from
     * landingPageDetails, so both must be set before the first call.
     */
    public final TaskDialog2 getTaskDialog() {
        if (taskDialog == null) {
            AdReward adReward = AdRewardFactory.create(advertInfo);
            taskDialog = new TaskDialog2(this, adReward);
            taskDialog.configAdapter = new TaskDialogConfigAdapter(landingPageDetails);
            taskDialog.applyConfig(landingPageDetails.getAdvertTypeConfig()
                    .getTaskDialogConfig());
            taskDialog.onConfirmListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The flag is set before startTask runs. handleIntent clears it again for each
                    // new intent.
                    dialogConfirmed = true;
                    startTask();
                    // Sends status 1 to the server for this ad's logId. The response is handled by
                    // an OnLoginFailedHandler bound to this activity.
                    ApiClient.ApiClientHolder.instance.updateTaskStatus(advertInfo.getLogId(), 1)
                            .enqueue(new OnLoginFailedHandler(SpeechVoiceReadPaperLandingActivity.this));
                }
            };
        }
        return taskDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.apply(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showTaskDialog() {
        // Always shows the dialog with DEFAULT_VALUE, which is 0.
        getTaskDialog().show(DEFAULT_VALUE);
    }

    @Override
    public void handleComplete() {
        super.handleComplete();
    }

    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // The flag is cleared first, so each new intent starts unconfirmed. The intent is then
        // passed to intentHandler, and false is returned.
        dialogConfirmed = false;
        intentHandler.applyIntent(intent);
        return false;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Runs each time the activity returns from the stopped state. It posts the logId and the
        // current historyReadTimes, and OnHistoryCallback receives the reply.
        ApiClient apiClient = ApiClient.ApiClientHolder.instance;
        HashMap<String, Object> params = new HashMap<>();
        params.put("logId", advertInfo.getLogId());
        params.put("historyReadTimes", historyReadTimes);
        apiClient.service.getReadHistory(apiClient.buildRequestBody(params)).enqueue(new OnHistoryCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int req = 6568;
        // Only request code 6568 with RESULT_OK shows the task dialog. Any other result gets only
        // the base handling.
        if (requestCode == req && resultCode == RESULT_OK) {
            // 返回成功后展示任务弹窗
            showTaskDialog();
        }
    }

}
