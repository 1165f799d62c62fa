/*
 * The ad view's owner forwards attach, detach, visibility, focus and pre-draw events here. Each of
 * these except detach reruns check against the ViewGeometry. Nothing can fire until onExposed has
 * been called and setViewGeometry has supplied the view.
 */
package com.ixvovo.openadsdk.monitor.exposure;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Fires its callback once, the first time the ad view is attached, shown, has a visible area and
 * is less than half covered.
 */
public final class ExposureMonitor implements ViewTreeObserver.OnPreDrawListener {

    private final Runnable onShow;
    private ViewGeometry geometry;
    private boolean attached;
    private boolean exposed;

    public ExposureMonitor(Runnable onShow) {
        this.onShow = onShow;
    }

    public void setViewGeometry(ViewGeometry geometry) {
        this.geometry = geometry;
    }

    public void onExposed() {
        attached = true;
        check();
    }

    public void onDetachedFromWindow() {
        // Detaching stops further checks but does not clear exposed, so reattaching never fires
        // the callback a second time.
        attached = false;
    }

    public void onVisibilityChanged(boolean visible) {
        check();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        check();
    }

    @Override
    public boolean onPreDraw() {
        check();
        // Returning true lets the pending draw go ahead.
        return true;
    }

    private void check() {
        if (exposed || !attached || geometry == null) {
            return;
        }
        if (geometry.getVisibility() != View.VISIBLE || !geometry.isShown()
                || geometry.getWidth() <= 0 || geometry.getHeight() <= 0
                || !geometry.getLocalVisibleRect(new Rect())) {
            return;
        }
        // The ratio must be strictly below half: 0.49 fires, 0.5 does not.
        if (geometry.getCoverRatio() < 0.5f) {
            exposed = true;
            onShow.run();
        }
    }
}
