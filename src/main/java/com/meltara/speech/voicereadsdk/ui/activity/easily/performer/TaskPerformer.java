package com.meltara.speech.voicereadsdk.ui.activity.easily.performer;

import android.content.Intent;

/**
 * One implementation per advert type. perform type 1 is the automatic trigger used after a
 * download.
 */
public interface TaskPerformer {

    void perform(int type);

    void setCallback(PerformerListener listener);

    void onResume();

    /**
     * Returns true when the request code belongs to this performer.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void release();

    // Marker for the owner that receives the task results
    interface PerformerListener {
    }
}
