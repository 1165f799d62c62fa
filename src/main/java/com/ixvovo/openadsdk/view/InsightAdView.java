/*
 * Hosts an ad and passes its lifecycle to an ExposureMonitor: attach, detach, aggregated
 * visibility and window focus changes are forwarded, and the monitor is registered as a pre-draw
 * listener on the view tree. setAdMonitor also gives the monitor a ViewGeometry whose
 * getCoverRatio estimates how much of this view is hidden. It works from the view's own clipped
 * visible rectangle and from visible siblings drawn above it or above any of its ancestors.
 * Callbacks that arrive before a monitor is set are only logged.
 */
package com.ixvovo.openadsdk.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.ixvovo.openadsdk.api.INotConfused;
import com.ixvovo.openadsdk.log.AdLog;
import com.ixvovo.openadsdk.monitor.exposure.ExposureMonitor;
import com.ixvovo.openadsdk.monitor.exposure.ViewGeometry;

public class InsightAdView extends FrameLayout implements INotConfused {

    private static final String TAG = "InsightAdView";

    /**
     * Null until setAdMonitor receives a non-null monitor, so every callback checks for null
     * before forwarding.
     */
    private ExposureMonitor mAdMonitor;

    public InsightAdView(Context context) {
        this(context, null);
    }

    public InsightAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InsightAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        AdLog.debug(TAG, "onAttachedToWindow");
        super.onAttachedToWindow();
        if (mAdMonitor != null) {
            mAdMonitor.onExposed();
            // Removing first keeps a repeated attach from registering the same listener twice.
            getViewTreeObserver().removeOnPreDrawListener(mAdMonitor);
            getViewTreeObserver().addOnPreDrawListener(mAdMonitor);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        AdLog.debug(TAG, "onDetachedFromWindow");
        super.onDetachedFromWindow();
        if (mAdMonitor != null) {
            mAdMonitor.onDetachedFromWindow();
        }
        // Undoes the pre-draw registration made in setAdMonitor or onAttachedToWindow.
        getViewTreeObserver().removeOnPreDrawListener(this.mAdMonitor);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        AdLog.debug(TAG, "onVisibilityAggregated isVisible = " + isVisible);
        super.onVisibilityAggregated(isVisible);
        if (mAdMonitor != null) {
            mAdMonitor.onVisibilityChanged(isVisible);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        AdLog.debug(TAG, "onWindowFocusChanged hasWindowFocus = " + hasWindowFocus);
        super.onWindowFocusChanged(hasWindowFocus);
        if (mAdMonitor != null) {
            mAdMonitor.onWindowFocusChanged(hasWindowFocus);
        }
    }

    /**
     * A null argument leaves the current monitor and its registration untouched. The old monitor
     * is removed from the pre-draw listeners before the swap, so the replaced monitor stops
     * receiving pre-draw calls.
     */
    public void setAdMonitor(ExposureMonitor adMonitor) {
        if (adMonitor != null) {

            getViewTreeObserver().removeOnPreDrawListener(this.mAdMonitor);
            this.mAdMonitor = adMonitor;
            getViewTreeObserver().addOnPreDrawListener(this.mAdMonitor);
            this.mAdMonitor.setViewGeometry(new ViewGeometry() {

                // Returns 1, meaning fully hidden, when this view is not VISIBLE, has no visible
                // rectangle on screen, or has an ancestor that is not VISIBLE. Otherwise it
                // combines the clipped-off area with the largest overlap from views drawn above.
                @Override
                public final float getCoverRatio() {
                    if (getVisibility() != VISIBLE) {
                        return 1f;
                    }
                    View child = InsightAdView.this;
                    Rect childRect = new Rect();
                    if (!child.getGlobalVisibleRect(childRect)) {
                        return 1f;
                    }

                    // The full area comes from the measured size, while the visible rectangle
                    // comes from the global clip. Their difference is the part clipped away by the
                    // screen or by ancestors.
                    int totalViewArea = getMeasuredHeight() * getMeasuredWidth();
                    int viewVisibleArea = childRect.width() * childRect.height();
                    int notVisibleArea = totalViewArea - viewVisibleArea;

                    float coverRatio = 1f * notVisibleArea / totalViewArea;

                    ViewParent parent = child.getParent();
                    // Walks up through each ViewGroup ancestor. At each level, child is the view
                    // on the path, so siblings of ancestors are tested as well.
                    while (parent instanceof ViewGroup) {
                        ViewGroup currentParent = (ViewGroup) parent;

                        if (currentParent.getVisibility() != VISIBLE) {
                            return 1f;
                        }

                        // only siblings drawn above the current view can cover it
                        int start = indexOfChild(child, currentParent) + 1;
                        for (int i = start; i < currentParent.getChildCount(); i++) {
                            View view = currentParent.getChildAt(i);
                            // Invisible views, fully transparent views, and empty groups without a
                            // background are skipped because they draw nothing over the ad.
                            if (view.getVisibility() != VISIBLE) {
                                continue;
                            }

                            if (view.getAlpha() == 0f) {
                                continue;
                            }

                            if (view instanceof ViewGroup
                                    && ((ViewGroup) view).getChildCount() == 0
                                    && view.getBackground() == null) {
                                // empty viewGroup, ignored
                                continue;
                            }

                            View statusBar = InsightAdView.this;
                            Rect statusBarRect = new Rect();
                            statusBar.getGlobalVisibleRect(statusBarRect);

                            Rect viewRect = new Rect();
                            // viewRect uses the same global coordinates as childRect, so the two
                            // can be intersected directly.
                            view.getGlobalVisibleRect(viewRect);

                            // intersect shrinks viewRect to the overlap. Example: a 100x100 ad
                            // with 100x80 visible gives notVisibleArea 2000, and a 50x40 overlap
                            // gives (2000 + 2000) / 10000 = 0.4. The largest single overlap wins,
                            // and overlaps are not summed.
                            if (viewRect.intersect(childRect)) {
                                coverRatio = Math.max(coverRatio,
                                        1f * (notVisibleArea + viewRect.width() * viewRect.height())
                                                / totalViewArea);
                            }
                        }

                        child = currentParent;
                        parent = child.getParent();
                    }
                    // Rounds to two decimals; for example, 0.4567 becomes 46 / 100 = 0.46.
                    return Math.round(coverRatio * 100f) / 100f;
                }

                // Returns the child's position in parent, or getChildCount() when the child is
                // absent. In that case the sibling loop starts past the end and checks nothing.
                private int indexOfChild(View child, ViewGroup parent) {
                    int index = 0;
                    for (; index < parent.getChildCount(); index++) {
                        if (parent.getChildAt(index) == child) {
                            break;
                        }
                    }
                    return index;
                }

                // The remaining overrides delegate directly to this InsightAdView, so the monitor
                // reads its live state.
                @Override
                public final int getVisibility() {
                    return InsightAdView.this.getVisibility();
                }

                @Override
                public final boolean isShown() {
                    return InsightAdView.this.isShown();
                }

                @Override
                public final boolean getLocalVisibleRect(Rect rect) {
                    return InsightAdView.this.getLocalVisibleRect(rect);
                }

                @Override
                public final int getHeight() {
                    return InsightAdView.this.getHeight();
                }

                @Override
                public final int getWidth() {
                    return InsightAdView.this.getWidth();
                }
            });
        }
    }
}
