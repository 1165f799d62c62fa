package com.meltara.speech.voicereadsdk.guide;

import android.view.View;

/**
 * A tap on a framed view closes the guide and passes the tap on to the view.
 */
public class TargetListener implements View.OnClickListener {

    public final GuideOverlay.Builder builder;
    public final View target;

    public TargetListener(GuideOverlay.Builder builder, View target) {
        this.builder = builder;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        builder.overlay.dismiss();
        target.performClick();
    }
}
