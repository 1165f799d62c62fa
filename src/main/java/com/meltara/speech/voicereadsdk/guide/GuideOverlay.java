/*
 * Full-screen layer that draws a white frame around each target view and handles taps. show adds
 * it to the activity's content view once, and onDraw frames each target at its position relative
 * to the layer. On release, onTouchEvent sends a tap inside a PlainTarget to that target's
 * listener. Any other tap removes the layer and forgets all targets.
 */
package com.meltara.speech.voicereadsdk.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Dim layer over a page that frames its targets; a tap on a plain target goes to its listener,
 * a tap elsewhere closes the layer.
 */
public class GuideOverlay extends FrameLayout {

    public final List<Target> targets = new ArrayList<>();
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GuideOverlay(Context context) {
        super(context);
        // FrameLayout skips onDraw by default; without this call the frames are never drawn.
        setWillNotDraw(false);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        // The stroke is 3 dp wide, for example 9 px at density 3.
        framePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void highlight(View view) {
        targets.add(new HighlightTarget(this, view));
    }

    public void show(Activity activity) {
        // The parent check stops a second show from adding the layer again, which would throw
        // because a view can have only one parent.
        if (getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        targets.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Target target : targets) {
            canvas.drawRect(target.bounds(), framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            // Every event is consumed, so nothing reaches the page beneath; only the release
            // decides what the tap does.
            return true;
        }
        // Iterates over a copy because a listener may change targets, for example by dismissing
        // the layer, which clears the list.
        for (Target target : new ArrayList<>(targets)) {
            // A HighlightTarget does not take taps, so a tap on one closes the layer just like a
            // tap outside.
            if (target instanceof PlainTarget && target.bounds().contains((int) event.getX(), (int) event.getY())) {
                ((PlainTarget) target).listener.onClick(target.view);
                return true;
            }
        }
        dismiss();
        return true;
    }

    /** A view the layer frames. */
    public static class Target {

        public final GuideOverlay overlay;
        public final View view;

        public Target(GuideOverlay overlay, View view) {
            this.overlay = overlay;
            this.view = view;
        }

        /** The view's place on the layer. */
        public Rect bounds() {
            int[] viewLocation = new int[2];
            int[] overlayLocation = new int[2];
            view.getLocationInWindow(viewLocation);
            overlay.getLocationInWindow(overlayLocation);
            // Both locations are window coordinates, so their difference places the view on the
            // layer. For example, a view at (100, 400) and the layer at (0, 80) give a rect
            // starting at (100, 320).
            int left = viewLocation[0] - overlayLocation[0];
            int top = viewLocation[1] - overlayLocation[1];
            return new Rect(left, top, left + view.getWidth(), top + view.getHeight());
        }
    }

    /** A framed view that takes taps. */
    public static class PlainTarget extends Target {

        public final View.OnClickListener listener;

        public PlainTarget(GuideOverlay overlay, View view, View.OnClickListener listener) {
            super(overlay, view);
            this.listener = listener;
        }
    }

    /** A framed view only shown. */
    public static class HighlightTarget extends Target {

        public HighlightTarget(GuideOverlay overlay, View view) {
            super(overlay, view);
        }
    }

    public static class Builder {

        public final Activity activity;
        public final GuideOverlay overlay;
        public int backgroundColor = 0xB3000000;

        public Builder(Activity activity) {
            this.activity = activity;
            overlay = new GuideOverlay(activity);
        }
    }
}
