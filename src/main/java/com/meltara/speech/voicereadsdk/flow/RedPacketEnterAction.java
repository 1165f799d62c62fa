/*
 * Wraps one red-packet entry animation as a Runnable so it can be posted or delayed. run asks the
 * view group fixed at construction to start its entry toward the target view.
 */
package com.meltara.speech.voicereadsdk.flow;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRedPacketEnterViewGroup;

/**
 * Starts the red-packet entry animation toward the page's top bar.
 */
public class RedPacketEnterAction implements Runnable {

    public final XlxVoiceRedPacketEnterViewGroup viewGroup;
    public final View targetView;

    public RedPacketEnterAction(XlxVoiceRedPacketEnterViewGroup viewGroup, View targetView) {
        this.viewGroup = viewGroup;
        this.targetView = targetView;
    }

    @Override
    public void run() {
        viewGroup.startEnter(targetView);
    }
}
