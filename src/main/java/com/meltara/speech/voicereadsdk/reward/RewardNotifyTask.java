/*
 * Runnable that, when run, clears the helper's pending-task field and posts the prebuilt
 * notification through the given NotificationManager.
 */
package com.meltara.speech.voicereadsdk.reward;

import android.app.Notification;
import android.app.NotificationManager;
import android.text.Spanned;

/**
 * Posts the "reward waiting" notification when its delay is over.
 */
public class RewardNotifyTask implements Runnable {

    public final AssistNotifyRewardHelper helper;
    public final NotificationManager notificationManager;
    public final Notification notification;

    public RewardNotifyTask(AssistNotifyRewardHelper helper, Spanned content, NotificationManager notificationManager, Notification notification) {
        this.helper = helper;
        this.notificationManager = notificationManager;
        this.notification = notification;
    }

    @Override
    public void run() {
        // Cleared first, so the helper sees no task pending once this one has run.
        helper.notifyTask = null;
        // Posting again under the same id replaces the earlier notification instead of adding a
        // second one.
        notificationManager.notify(1001, notification);
    }
}
