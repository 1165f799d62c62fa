/*
 * Shared base for task performers that open another activity and then, when the host activity
 * resumes, run a check defined by the subclass in executeTask. launchActivity starts the target
 * with startActivityForResult under request code 8956 when both
 * ActivityLauncher.resultLaunchEnabled and DeviceUtils.useResultLaunch are set, and with
 * startActivity otherwise. onActivityResult then stamps the result time on the shared
 * ActivityLauncher, so onResume can skip the resume that comes with the result. The task data's
 * started flag gates execution and is cleared once executeTask has been called. reportGetReward
 * sends the reward event, and markCompleted and markInProgress update the task status and forward
 * it to the owner's TaskEventListener.
 */
package com.meltara.speech.voicereadsdk.ui.activity.easily.performer;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.common.ActivityLauncher;
import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskData;
import com.meltara.speech.voicereadsdk.net.EventTracker;
import com.meltara.speech.voicereadsdk.util.DeviceUtils;
import com.meltara.speech.voicereadsdk.util.Logger;
import com.meltara.speech.voicereadsdk.util.ParamsUtils;

import java.util.HashMap;

public abstract class BaseTaskPerformer implements TaskPerformer {

    public final EasilyTaskData taskData;
    public final ActivityLauncher launcher;
    /**
     * Set through setCallback and cleared in release. The mark methods cast it to
     * EasilyTaskPerformer, so a listener of any other type makes them throw ClassCastException.
     */
    public PerformerListener listener;

    public abstract void executeTask();

    public BaseTaskPerformer(ActivityLauncher launcher, EasilyTaskData taskData) {
        this.launcher = launcher;
        this.taskData = taskData;
    }

    @Override
    public void setCallback(PerformerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResume() {
        // Nothing runs unless a performer marked the task started before leaving, for example
        // after launching another app.
        if (taskData.isTaskStarted()) {
            ActivityLauncher launcher = this.launcher;
            boolean shouldExecute = true;
            if (launcher.resultLaunchEnabled && DeviceUtils.useResultLaunch) {
                Logger.log("ActivityLauncher:" + (SystemClock.elapsedRealtime() - launcher.resultTime) + "," + launcher.resumedByResult);
                // elapsedRealtime is in milliseconds, so this matches a resume within 3 ms of the
                // stamped result time. Trace: the result arrives, and the resume right after it is
                // skipped while the started flag stays set. If handleSendResult was on the stack,
                // resumedByResult becomes true, and the next resume takes the else branch, resets
                // the flag and executes.
                if (SystemClock.elapsedRealtime() - launcher.resultTime <= 3L && !launcher.resumedByResult) {
                    // A resume right after the result arrived is skipped; remember whether it came from the result delivery
                    boolean fromResult = false;
                    for (StackTraceElement element : new Throwable().getStackTrace()) {
                        if (TextUtils.equals("handleSendResult", element.getMethodName())) {
                            fromResult = true;
                            break;
                        }
                    }
                    launcher.resumedByResult = fromResult;
                    shouldExecute = false;
                } else {
                    launcher.resumedByResult = false;
                }
            }
            if (shouldExecute) {
                executeTask();
                // Cleared only after executeTask, so the check runs once per launch and later
                // resumes without a new start do nothing.
                taskData.setTaskStarted(false);
            }
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityLauncher launcher = this.launcher;
        Logger.log("ActivityLauncher: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // Only the request code that launchActivity uses is consumed; other codes return false so
        // the caller can pass them on.
        if (requestCode == 8956) {
            launcher.resultTime = SystemClock.elapsedRealtime();
            return true;
        }
        return false;
    }

    @Override
    public void release() {
        listener = null;
    }

    public void launchActivity(Intent intent) {
        ActivityLauncher launcher = this.launcher;
        if (launcher.resultLaunchEnabled && DeviceUtils.useResultLaunch) {
            launcher.activity.startActivityForResult(intent, 8956);
        } else {
            launcher.activity.startActivity(intent);
        }
    }

    public void reportGetReward(EasilyTaskData data) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("advertType", data.getAdvertType());
        map.put("isFromEasily", 1);
        // Only advert type "3" adds the advert type data through ParamsUtils; every event carries
        // isFromEasily = 1.
        if (TextUtils.equals("3", data.getAdvertType())) {
            ParamsUtils.putAdvertTypeData(map, data.getAdvertTypeData());
        }
        EventTracker.track("client_get_reward_special", map);
    }

    public void markCompleted(EasilyTaskData taskData) {
        if (listener != null) {
            EasilyTaskPerformer performer = (EasilyTaskPerformer) listener;
            // Status 2 is set before onComplete, so the listener already sees the completed state.
            taskData.setTaskStatus(2);
            EasilyTaskPerformer.TaskEventListener eventListener = performer.listener;
            if (eventListener != null) {
                eventListener.onComplete();
            }
        }
    }

    public void markInProgress(EasilyTaskData taskData, int totalIncreaseTime) {
        if (listener != null) {
            EasilyTaskPerformer performer = (EasilyTaskPerformer) listener;
            // Only an untouched task (0) moves to 1, so a completed task (2) is not set back by a
            // later partial result.
            if (taskData.getTaskStatus() == 0) {
                taskData.setTaskStatus(1);
            }
            EasilyTaskPerformer.TaskEventListener eventListener = performer.listener;
            if (eventListener != null) {
                eventListener.onPartial(totalIncreaseTime);
            }
        }
    }
}
