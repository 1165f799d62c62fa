/*
 * A pass-through activity that, on start, brings to the front the first running task of this app
 * whose top activity is a different class. It then finishes at once with no animation. Any failure
 * while querying or moving tasks is printed and ignored, so the activity still closes.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.text.TextUtils;

public class SpeechVoiceNavigationActivity extends Activity {

    @Override
    public void onStart() {
        super.onStart();
        // 将本应用中顶部不是本页面的任务移到前台
        try {
            ActivityManager activityManager = (ActivityManager) getSystemService("activity");
            for (ActivityManager.RunningTaskInfo info : activityManager.getRunningTasks(100)) {
                ComponentName topActivity = info.topActivity;
                if (TextUtils.equals(topActivity.getPackageName(), getPackageName())
                        && !TextUtils.equals(topActivity.getClassName(), SpeechVoiceNavigationActivity.class.getName())) {
                    activityManager.moveTaskToFront(info.id, 0);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
        overridePendingTransition(0, 0);
    }
}
