package com.ixvovo.openadsdk.monitor.exposure;

import android.graphics.Rect;

/**
 * What the exposure check reads from the ad view.
 */
public interface ViewGeometry {

    float getCoverRatio();

    int getVisibility();

    boolean isShown();

    boolean getLocalVisibleRect(Rect rect);

    int getHeight();

    int getWidth();
}
