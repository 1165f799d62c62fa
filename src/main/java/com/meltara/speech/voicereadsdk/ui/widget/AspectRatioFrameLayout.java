/*
 * Sizes a FrameLayout to a target width-to-height ratio. onMeasure first measures normally. Unless
 * the measured ratio is already within 1% of the target, it recomputes one side according to
 * resizeMode and measures again with exact specs. After each measure with a positive ratio it
 * posts an AspectRatioNotifier, which later tells the listener on the UI thread the target ratio,
 * the measured ratio and whether the size was adjusted. The notifier's posted flag prevents a
 * second post until its run method has executed. setAspectRatio and setResizeMode request a new
 * layout only when the value actually changes.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meltara.speech.voicereadsdk.R;

public final class AspectRatioFrameLayout extends FrameLayout {

    public float aspectRatio;
    public int resizeMode = 0;
    public final AspectRatioNotifier notifier;
    public OnAspectRatioListener aspectRatioListener;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 没设置比例不做处理
        if (aspectRatio <= 0) return;

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        float viewAspectRatio = width / (float) height;

        // 与目标比例相差在百分之一内不调整视图
        float aspectDeformation = aspectRatio / viewAspectRatio - 1;
        if (Math.abs(aspectDeformation) <= 0.01f) {
            notifier.ratio = aspectRatio;
            notifier.measuredRatio = viewAspectRatio;
            notifier.adjusted = false;
            if (!notifier.posted) {
                notifier.posted = true;
                post(notifier);
            }
            return;
        }

        // With 1000x600 and 16/9: mode 0 sees a positive deformation and sets height to
        // (int)(1000/1.778) = 562, fitting inside the original box. Mode 4 instead sets width to
        // (int)(600*1.778) = 1066, growing past it. Mode 1 always derives height from width, and
        // mode 2 derives width from height.
        switch (resizeMode) {
            case 0:
                if (aspectDeformation > 0) {
                    height = (int) (width / aspectRatio);
                } else {
                    width = (int) (height * aspectRatio);
                }
                break;
            case 1:
                height = (int) (width / aspectRatio);
                break;
            case 2:
                width = (int) (height * aspectRatio);
                break;
            case 4:
                if (aspectDeformation > 0) {
                    width = (int) (height * aspectRatio);
                } else {
                    height = (int) (width / aspectRatio);
                }
                break;
            // Any other mode keeps the measured size but still reports adjusted as true and
            // remeasures with exact specs.
            default:
                break;
        }
        notifier.ratio = aspectRatio;
        notifier.measuredRatio = viewAspectRatio;
        notifier.adjusted = true;
        if (!notifier.posted) {
            notifier.posted = true;
            post(notifier);
        }
        // The second pass with EXACTLY specs makes the children measure against the corrected
        // size, not the first-pass one.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public AspectRatioFrameLayout(Context context) {
        this(context, null);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            Resources.Theme theme = context.getTheme();
            // Only the resize mode comes from XML, with default 0; the ratio itself can only be
            // set in code.
            TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.XlxVoiceAspectRatioFrameLayout, 0, 0);
            try {
                resizeMode = typedArray.getInt(R.styleable.XlxVoiceAspectRatioFrameLayout_xlx_voice_resize_mode, 0);

            } finally {
                typedArray.recycle();
            }
        }
        notifier = new AspectRatioNotifier();
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setAspectRatio(float aspectRatio) {
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    public void setAspectRatioListener(OnAspectRatioListener listener) {
        aspectRatioListener = listener;
    }

    public void setResizeMode(int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    public interface OnAspectRatioListener {
        void onAspectRatioChanged(float targetAspectRatio, float naturalAspectRatio, boolean aspectRatioMismatch);
    }


    /**
     * Each measure overwrites these fields, so several measures before the posted runnable
     * executes produce one callback carrying the latest values.
     */
    public final class AspectRatioNotifier implements Runnable {

        public boolean posted;
        public float ratio;
        public float measuredRatio;
        public boolean adjusted;

        @Override
        public void run() {
            // Cleared before calling the listener so that the next measure is allowed to post
            // again.
            posted = false;
            OnAspectRatioListener listener = aspectRatioListener;
            if (listener == null) {
                return;
            }
            listener.onAspectRatioChanged(ratio, measuredRatio, adjusted);
        }
    }

}
