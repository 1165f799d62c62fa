/*
 * Flow step that shows the given container. A click on the container, or on any of its direct
 * children, closes all of the SDK's pages through ActivityUtils. It never calls finish, so it
 * stays the last step.
 */
package com.meltara.speech.voicereadsdk.steps;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meltara.speech.voicereadsdk.flow.ComponentItem;
import com.meltara.speech.voicereadsdk.util.ActivityUtils;

/**
 * Last step: the back button shows, and leaving closes the ad's pages.
 */
public class BackStepItem extends ComponentItem {

    public final ViewGroup container;

    public BackStepItem(Activity activity, ViewGroup container) {
        this.container = container;
    }

    @Override
    public void start() {
        container.setVisibility(View.VISIBLE);
        View.OnClickListener close = v -> ActivityUtils.Holder.INSTANCE.exitAll();
        container.setOnClickListener(close);
        // Each direct child gets the same listener, so clicks that land on a child also close the
        // pages; deeper descendants are not covered.
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setOnClickListener(close);
        }
    }
}
