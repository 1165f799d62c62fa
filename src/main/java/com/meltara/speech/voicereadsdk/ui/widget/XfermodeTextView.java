/*
 * Highlights a TextView's text line by line, as if it were being read aloud, by painting a color
 * over the glyphs with SRC_IN compositing. startReveal measures each laid-out line into a LineBean
 * in view coordinates. animateLine then runs one ValueAnimator per line, sweeping revealRight from
 * the line's left edge to its right edge and chaining to the next line when each one ends. onDraw
 * reads the shared lineIndex, revealRight and lines to fill finished lines fully and the current
 * line up to revealRight. The listener hears onFinish when the last line ends, or at once if the
 * view has no layout yet.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.Layout;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class XfermodeTextView extends TextView {

    /**
     * Fill drawn over the text; its SRC_IN mode keeps only the parts that overlap pixels already
     * drawn, so only the glyphs take the color, not the space between them.
     */
    public Paint paint = new Paint();

    /**
     * Index into lines of the line being animated; every line before it is drawn fully
     * highlighted.
     */
    public int lineIndex = 0;

    /**
     * 当前动画展示到的长度
     */
    public int revealRight = 0;

    /**
     * 布局是否已经计算完成
     */
    public boolean layoutReady = false;

    /**
     * Milliseconds per character; a line's animation lasts charCount times this, so a 12-character
     * line takes 3600 ms at the default.
     */
    public int perTextDuration = 300;

    public List<LineBean> lines = new ArrayList<>();

    public OnRevealListener revealListener = null;

    public ValueAnimator animator;

    public Rect clipRect = new Rect();

    public XfermodeTextView(Context context) {
        this(context, null);
    }

    public XfermodeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XfermodeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // A software layer gives the view its own bitmap, so SRC_IN composites against the text
        // just drawn by super.onDraw rather than against whatever lies beneath the view.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        paint.setColor(Color.parseColor("#FFEA5B"));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    /**
     * Restarts the reveal from the first line; it needs a finished layout, so calling it before
     * the view is laid out goes straight to onFinish.
     */
    public void startReveal(OnRevealListener listener) {
        Layout layout = getLayout();

        if (layout == null) {
            if (listener != null) {
                ((ResultCallback) listener).onFinish();
            }
        } else {

            // Listeners are removed before cancel because cancel fires onAnimationEnd, which would
            // otherwise advance to the next line or report completion for the abandoned run.
            if (animator != null) {
                animator.removeAllListeners();
                animator.cancel();
            }

            lines.clear();
            lineIndex = 0;
            revealRight = 0;

            for (int i = 0; i < layout.getLineCount(); i++) {
                Rect bounds = new Rect();
                getLayout().getLineBounds(i, bounds);
                // Line bounds come in layout coordinates; adding the total top and left padding
                // moves them into the canvas coordinates that onDraw uses.
                bounds.top += getTotalPaddingTop();
                bounds.bottom += getTotalPaddingTop();
                // Flooring the left edge and ceiling the right one widen the rect to whole pixels,
                // so glyph edges that are partly covered are still tinted.
                bounds.left = (int) Math.floor(getLayout().getLineLeft(i)) + getTotalPaddingLeft();
                bounds.right = (int) Math.ceil(getLayout().getLineRight(i)) + getTotalPaddingLeft();
                lines.add(new LineBean(bounds, i, getLayout().getLineEnd(i) - getLayout().getLineStart(i)));
            }

            // 需要特殊处理首行的 drawable 部分
            if (!lines.isEmpty() && !TextUtils.isEmpty(getText()) && getText() instanceof SpannedString) {
                // Only a span on the first character counts; moving the first line's left edge by
                // the drawable's width, e.g. 48 px for bounds 0..48, starts the sweep after the
                // image so the image stays untinted.
                ImageSpan[] imageSpans = ((SpannedString)getText()).getSpans(0, 1, ImageSpan.class);
                if (imageSpans.length > 0) {
                    Rect drawable = imageSpans[0].getDrawable().getBounds();
                    LineBean firstLine = lines.get(0);
                    firstLine.bounds.left += drawable.right - drawable.left;
                }
            }

            // Set only after lines is filled, because onDraw indexes into lines whenever this flag
            // is true.
            layoutReady = true;
            revealListener = listener;

            animateLine();
        }
    }

    /**
     * Animates the line at lineIndex and, through its end listener, each following line in turn;
     * startReveal resets lineIndex and revealRight before the first call.
     */
    public void animateLine() {
        if (lines.isEmpty()) {
            return;
        }

        LineBean lineBean = lines.get(lineIndex);
        lineIndex = lineBean.lineIndex;

        animator = ValueAnimator.ofInt(lineBean.bounds.left, lineBean.bounds.right);
        animator.setDuration(lineBean.charCount * perTextDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedRight = (int) animation.getAnimatedValue();
                // Skipping repeated values avoids a redraw when several frames round to the same
                // pixel.
                if (revealRight != animatedRight) {
                    revealRight = animatedRight;
                    postInvalidate();
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When a next line exists, revealRight goes back to 0 so the new current line
                // starts empty until its first update; otherwise the reveal is complete.
                if (lines.size() > lineIndex + 1) {
                    revealRight = 0;
                    lineIndex++;
                    // 当前行动画结束后再播放下一行
                    animateLine();
                } else {
                    if (null != revealListener) {
                        ((ResultCallback) revealListener).onFinish();
                    }
                }
            }
        });
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stopping here keeps a running chain from invalidating or calling back into a detached
        // view; listeners go first so that cancel does not trigger the end handler.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }

        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (layoutReady) {

            if (lineIndex > 0) {
                for (int i = 0; i < lineIndex; i++) {
                    canvas.drawRect(lines.get(i).bounds, paint);
                }
            }

            // With revealRight at 0, the clip rect's right edge lies left of its left edge, so
            // nothing is drawn for the current line until the animation's first update.
            LineBean currentLineBean = lines.get(lineIndex);
            clipRect.set(currentLineBean.bounds);
            clipRect.right = revealRight;
            canvas.drawRect(clipRect, paint);

        }
    }

    /**
     * 设置每个字动画时长
     * @param millis 毫秒
     */
    public void setEachTextTime(int millis) {
        // Read only when a line's animator is built, so a change applies from the next line that
        // starts, not to the one running.
        perTextDuration = millis;
    }

    /**
     * Marker type with no methods; both places that notify it cast it to ResultCallback.
     */
    public interface OnRevealListener {
    }

    /**
     * Measured geometry of one text line: its rect in view coordinates, its layout line number,
     * and the character count from line start to line end, which sets how long its animation runs.
     */
    public static class LineBean {
        public Rect bounds;
        public int lineIndex;
        public int charCount;

        public LineBean(Rect bounds, int lineIndex, int charCount) {
            this.bounds = bounds;
            this.lineIndex = lineIndex;
            this.charCount = charCount;
        }

        @Override
        public String toString() {
            return "LineBean{" +
                    "rect=" + bounds +
                    ", lineIndex=" + lineIndex +
                    ", textCount=" + charCount +
                    '}';
        }
    }
}
