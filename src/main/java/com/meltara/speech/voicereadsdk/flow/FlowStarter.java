package com.meltara.speech.voicereadsdk.flow;

import android.app.Activity;

import com.meltara.speech.voicereadsdk.helper.MainThreadHandler;

/**
 * Runs a page's guide: the user gets three seconds to act, then the callback takes over. Without
 * auto run only start() with the page still open runs it at once.
 */
public class FlowStarter {

    public static final long GUIDE_MILLIS = 3000;

    public final Activity activity;
    public final boolean autoRun;
    public Callback callback;

    public interface Callback {
        void onFlowEnd();
    }

    public FlowStarter(Activity activity, boolean autoRun) {
        this.activity = activity;
        this.autoRun = autoRun;
    }

    public void start() {
        Runnable end = () -> {
            if (!activity.isFinishing() && callback != null) {
                callback.onFlowEnd();
            }
        };
        if (autoRun) {
            MainThreadHandler.HANDLER.postDelayed(end, GUIDE_MILLIS);
        } else {
            end.run();
        }
    }
}
