package com.meltara.speech.voicereadsdk.helper;

import android.app.Activity;

import androidx.constraintlayout.motion.widget.TransitionAdapter;

import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.LandingPageActivityBase;

/**
 * Takes a one-time transition listener off the landing page's motion layout once it has run; posted
 * so that the layout is not changed while it calls its listeners.
 */
public class TransitionFinishTask implements Runnable {

    public final Activity activity;
    public final TransitionAdapter listener;

    public TransitionFinishTask(Activity activity, TransitionAdapter listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        ((LandingPageActivityBase) activity).viewBinding.motionLayout.removeTransitionListener(listener);
    }
}
