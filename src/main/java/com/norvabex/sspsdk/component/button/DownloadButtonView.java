/*
 * A download-progress button that paints its own label and progress fill instead of letting
 * TextView draw its text. setText stores the label in a field and hands TextView an empty string,
 * so onDraw is the only place the label appears, centred with textPaint. setState picks a label
 * through updateTextForState and rebuilds the rounded, ripple-enabled state-list background
 * through updateBackground. setProgress feeds the fill width drawn by drawProgress and, in state
 * 1, the percentage label. The attach and detach callbacks hand the view to the listener, which
 * must be a DownloadButtonBinder.
 */
package com.norvabex.sspsdk.component.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import cn.evvitra.ad.inland.core.R;

import com.norvabex.sspsdk.ad.download.DownloadButtonBinder;
import com.norvabex.sspsdk.util.ScreenUtils;

public class DownloadButtonView extends AppCompatTextView {

    /**
     * 背景色
     */
    private int backgroundColor;

    /**
     * 进度条颜色
     */
    private int coverColor;

    /**
     * 文本被进度条覆盖的高亮颜色
     */
    private int textCoverColor;

    /**
     * 默认文本颜色
     */
    private int textColor;

    /**
     * 最大值
     */
    private int maxProgress = 100;

    /**
     * 最小值
     */
    private int minProgress = 0;

    /**
     * 当前进度
     */
    private int progress;

    /**
     * 显示文本
     */
    private CharSequence text = "立即下载";

    /**
     * 圆角弧度
     */
    private int radius;

    /**
     * 下载中状态的文本颜色
     */
    private Integer cachedTextColor;

    /**
     * 是否需要将文本按进度条裁切
     */
    private boolean clipTextToProgress = false;

    /**
     * 描边宽度
     */
    private int strokeWidth;

    /**
     * 水波纹颜色
     */
    private int rippleColor;

    /**
     * 渐变角度
     */
    private int gradientAngle;

    /**
     * 进度条渐变色
     */
    private int[] gradientColors;

    /**
     * 画笔
     */
    private Paint fillPaint;
    private Paint textPaint;
    private Paint strokePaint;
    private final PorterDuffXfermode textXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    private String url;
    private AttachListener listener;
    /**
     * State codes used below: 0 draws a transparent fill, 1 draws a partial progress fill, 5 and 7
     * draw a full fill, and 2 and 6 change only the label.
     */
    private int state = 0;
    /**
     * State for which updateBackground last ran; it is compared with the requested state so an
     * unforced call for an unchanged state skips the rebuild.
     */
    private int lastState = 0;
    /**
     * Label for any state code without its own case in updateTextForState, such as 0, 3 or 4.
     */
    private String defaultText = "立即下载";

    public DownloadButtonView(Context context) {
        this(context, null);
    }

    public DownloadButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before the paints are built. No background drawable is created here; one
     * appears only once updateBackground runs with a changed state or a forced refresh.
     */
    public DownloadButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaints();
    }

    public String getUrl() {
        return url;
    }

    public void setListener(AttachListener listener) {
        this.listener = listener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getState() {
        return state;
    }

    /**
     * Sets both the fallback label and the current label. Neither triggers a redraw, so the new
     * text shows on the next invalidate.
     */
    public void setDefaultText(String text) {
        this.defaultText = text;
        this.text = text;
    }

    /**
     * 设置进度条覆盖颜色，并清除渐变
     */
    public void setCoverColor(int coverColor) {
        // The call is skipped only when there is no gradient and the colour is unchanged.
        // Otherwise any gradient is dropped so the solid colour takes effect.
        if (this.gradientColors == null && coverColor == this.coverColor) {
            return;
        }
        this.gradientColors = null;
        this.gradientAngle = 0;
        this.coverColor = coverColor;
        // The refresh is forced because the state has not changed, and a plain call would return
        // early.
        updateBackground(state, true);
    }

    /**
     * 设置按钮圆角半径
     */
    public void setRadius(int radius) {
        if (this.radius == radius) {
            return;
        }
        this.radius = radius;
        updateBackground(state, true);
    }

    /**
     * 设置进度，超出范围时只截取到边界值
     *
     * @param progress 进度值
     */
    public void setProgress(int progress) {
        // An in-range value is stored, relabelled in state 1 and redrawn. For example, 40 with
        // bounds 0..100 is kept as 40.
        if (progress >= minProgress && progress <= maxProgress) {
            this.progress = progress;
            if (state == 1) {
                updateTextForState(state);
            }
            invalidate();
        } else if (progress < minProgress) {
            this.progress = minProgress;
        } else {
            this.progress = maxProgress;
        }
    }

    /**
     * 设置按钮状态
     *
     * @param state 状态码
     */
    public void setState(int state) {
        if (this.state == state) {
            return;
        }
        // The label and background are updated before the field is stored. updateBackground
        // compares against lastState rather than this.state, so this order is harmless.
        updateTextForState(state);
        updateBackground(state, false);
        this.state = state;
        invalidate();
    }

    /**
     * 设置描边宽度
     *
     * @param strokeWidth 描边宽
     */
    public void setStrokeWidth(int strokeWidth) {
        // Neither redraws nor rebuilds the background. The width is used by the next drawProgress
        // and the next rebuilt background.
        this.strokeWidth = strokeWidth;
        strokePaint.setStrokeWidth(strokeWidth);
    }

    public void setTextCoverColor(int textCoverColor) {
        this.textCoverColor = textCoverColor;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener must be a DownloadButtonBinder; any other AttachListener makes this cast
        // throw ClassCastException.
        if (listener != null) {
            ((DownloadButtonBinder) listener).attach(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Mirrors attach, so the binder can drop its reference to this view while it is off
        // screen.
        if (listener != null) {
            ((DownloadButtonBinder) listener).detach(this);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The view's full measured bounds are shared by the fill and the progress drawing.
        RectF rect = new RectF();
        rect.left = 0;
        rect.top = 0;
        rect.right = getMeasuredWidth();
        rect.bottom = getMeasuredHeight();

        switch (state) {
            case 0:
                // 透明
                fillPaint.setColor(0x00000000);
                fillPaint.setShader(null);
                canvas.drawRoundRect(rect, radius, radius, fillPaint);
                break;
            case 1:
                // 进度
                drawProgress(canvas, rect, progress);
                break;
            // Install and open states pass 100, which equals maxProgress as set in initPaints, so
            // the ratio is 1 and the whole width is filled.
            case 5:
            case 7:
                // 全进度，进度条为覆盖色
                drawProgress(canvas, rect, 100f);
                break;
        }

        // Centres the baseline vertically; ascent is negative. With height 100, ascent -30 and
        // descent 8, textY = (100 - 8 + 30) / 2 = 61.
        float textY = (canvas.getHeight() - textPaint.descent() - textPaint.ascent()) / 2;
        // A null label falls back to the built-in default text instead of throwing.
        String textString = text == null ? "立即下载" : text.toString();
        float textW = textPaint.measureText(textString);
        // True only for state codes outside 0, 1, 5 and 7, such as 2 or 6.
        boolean isInProgressOrDetail = state != 0
                && state != 1
                && state != 5
                && state != 7;
        // 按进度裁剪文本，被进度覆盖的部分使用高亮颜色
        if (isInProgressOrDetail && this.clipTextToProgress) {
            // Width of the highlighted part. For a width of 300 and progress 40 of 100, the cut is
            // at x = 120.
            float cutOffset = getMeasuredWidth() * progress / (float) maxProgress;
            RectF cutRect = new RectF();
            cutRect.left = 0;
            cutRect.top = 0;
            cutRect.right = cutOffset;
            cutRect.bottom = getMeasuredHeight();
            // 通过saveLayer创建一个图层，隔离后续绘制对其他内容的影响
            int sc = canvas.saveLayer(0, 0, getMeasuredWidth(), getMeasuredHeight(), textPaint, Canvas.ALL_SAVE_FLAG);
            // 绘制默认
            textPaint.setShader(null);
            textPaint.setColor(getTextColorForState(state));
            // The base-coloured text is drawn into the isolated layer first, so the next step has
            // glyph pixels to test against.
            canvas.drawText(textString, (getMeasuredWidth() - textW) / 2, textY, textPaint);
            // 绘制高亮
            textPaint.setXfermode(textXfermode);
            // With SRC_IN, the rectangle keeps only the pixels where glyphs already exist,
            // recolouring the text left of the cut to textCoverColor.
            textPaint.setColor(textCoverColor);
            canvas.drawRect(cutRect, textPaint);
            // 清理
            textPaint.setXfermode(null);
            // Restoring composites the layer, now holding two-tone text, back onto the view.
            canvas.restoreToCount(sc);

            // The state colour is set back so textPaint is left in its normal colour after the
            // highlight.
            textPaint.setColor(getTextColorForState(state));
        } else {
            // 不裁剪，直接绘制文本
            textPaint.setShader(null);
            textPaint.setColor(getTextColorForState(state));
            canvas.drawText(textString, (getMeasuredWidth() - textW) / 2, textY, textPaint);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Does not call super; the colour is stored for drawProgress and the state-list background
        // is rebuilt instead of being replaced by a plain colour.
        if (color == backgroundColor) {
            return;
        }
        backgroundColor = color;
        updateBackground(state, true);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // TextView receives an empty string so it draws nothing; onDraw paints this stored text
        // itself.
        this.text = text;
        super.setText("", type);
    }

    @Override
    public void setTextColor(int color) {
        // Stores the colour for onDraw, which colours textPaint from this field rather than from
        // TextView's colour state.
        super.setTextColor(color);
        textColor = color;
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Copies TextView's resolved pixel size into textPaint, because the label is measured and
        // drawn with textPaint.
        textPaint.setTextSize(getTextSize());
    }

    /**
     * 更新文本
     */
    private void updateTextForState(int state) {
        // Only the field changes; callers redraw. In state 1, progress 0 shows the downloading
        // label, while progress 37 gives a label ending in "37%".
        switch (state) {
            case 1:
                if (progress == 0) {
                    text = "下载中";
                } else {
                    text = "已下载 " + progress + "%";
                }
                break;
            case 2:
                text = "继续下载";
                break;
            case 5:
                text = "立即安装";
                break;
            case 6:
                text = "重新下载";
                break;
            case 7:
                text = "打开应用";
                break;
            default:
                text = defaultText;
                break;
        }
    }

    /**
     * An empty marker type; the attach callbacks cast it to DownloadButtonBinder.
     */
    public interface AttachListener {
    }

    /**
     * 将角度转换为 GradientDrawable 所需的 Orientation
     */
    private GradientDrawable.Orientation toOrientation(int angle) {
        // 支持常见八方向；其他角度默认用 LEFT_RIGHT
        switch (angle % 360) {
            // Java's % keeps the sign, so 405 reduces to 45 and gives BL_TR, while -90 stays -90
            // and falls to the default LEFT_RIGHT.
            case 0:
                return GradientDrawable.Orientation.LEFT_RIGHT;
            case 45:
                return GradientDrawable.Orientation.BL_TR;
            case 90:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 135:
                return GradientDrawable.Orientation.BR_TL;
            case 180:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 225:
                return GradientDrawable.Orientation.TR_BL;
            case 270:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 315:
                return GradientDrawable.Orientation.TL_BR;
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }

    /**
     * 创建基础背景 Drawable（带圆角、不带 ripple）
     */
    private GradientDrawable createBackgroundDrawable(Integer coloring) {
        // A null or zero colour leaves the drawable with no fill colour set. Corners are rounded
        // only when radius is non-zero.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        if (radius != 0) {
            drawable.setCornerRadius(radius);
        }
        if (coloring != null && coloring != 0) {
            drawable.setColor(coloring);
        }
        return drawable;
    }

    /**
     * Builds a StateListDrawable whose pressed, focused and hovered states use a ripple over the
     * cover drawable and whose other states use the cover drawable alone.
     */
    private void updateBackground(int state, boolean forceRefresh) {
        // 状态没有变化
        if (lastState == state && !forceRefresh) {
            lastState = state;
            return;
        }
        // Only these states rebuild. For any other state the current background stays, but
        // lastState is still updated below.
        if (state == 0
                || state == 1
                || state == 5
                || state == 7) {
            Integer rippleColorInt = rippleColor;
            Integer coverColorInt = coverColor;
            final int[] colors = gradientColors;
            final int angle = gradientAngle;

            GradientDrawable coverDrawable = createBackgroundDrawable(coverColorInt);

            // At least two colours are needed, because a gradient replaces the solid cover colour
            // set in createBackgroundDrawable.
            if (colors != null && colors.length >= 2) {
                coverDrawable.setOrientation(toOrientation(angle));
                coverDrawable.setColors(colors);
            }

            if (strokeWidth >= 0) {
                coverDrawable.setStroke(strokeWidth, 0);
            }

            // 聚焦、按压、悬停时的背景
            Drawable background;
            // With a null mask, RippleDrawable bounds the ripple by its content, so the ripple
            // stays inside the rounded cover shape.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                background = new RippleDrawable(
                        ColorStateList.valueOf(rippleColorInt),
                        coverDrawable,
                        null
                );
            } else {
                // Before Lollipop, the highlighted state is a plain rounded drawable filled with
                // the ripple colour.
                background = createBackgroundDrawable(rippleColorInt);
            }

            // 用 StateListDrawable 做状态适配
            StateListDrawable stateList = new StateListDrawable();
            // A StateListDrawable uses the first matching entry, so the specific
            // enabled-plus-interaction sets come before plain enabled, and the empty set comes
            // last to catch disabled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                stateList.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, background);
                stateList.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, background);
                stateList.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_hovered}, background);
            }
            stateList.addState(new int[]{android.R.attr.state_enabled}, coverDrawable);
            stateList.addState(new int[]{}, coverDrawable);
            setBackgroundDrawable(stateList);
        }
        // Recorded even when no rebuild happened, so a repeated unforced call for the same state
        // returns early.
        lastState = state;
    }

    /**
     * 读取属性值
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // Reads colours and the radius from the qy_download_button_view styleable; any missing
        // attribute takes the default given beside it.
        TypedArray array = context.obtainStyledAttributes(
                attrs,
                R.styleable.qy_download_button_view
        );
        try {
            backgroundColor = array.getColor(
                    R.styleable.qy_download_button_view_qy_background_color,
                    0xFFF5F5F5  // 默认颜色
            );
            coverColor = array.getColor(
                    R.styleable.qy_download_button_view_qy_background_cover_color,
                    0xFF23D41E  // 默认颜色
            );
            textCoverColor = array.getColor(
                    R.styleable.qy_download_button_view_qy_text_cover_color,
                    0xFFFFFFFF  // 默认颜色
            );
            textColor = array.getColor(
                    R.styleable.qy_download_button_view_qy_default_text_color,
                    0xFF000000  // 默认颜色
            );
            // The default radius of 15dp is converted to pixels for the current screen density.
            radius = array.getDimensionPixelSize(
                    R.styleable.qy_download_button_view_qy_radius,
                    ScreenUtils.dpToPx(context, 15f)  // 默认圆角
            );
        } finally {
            // The TypedArray is recycled in finally so it is released even if a lookup throws.
            array.recycle();
        }
    }

    /**
     * 绘制进度条
     */
    private void drawProgress(Canvas canvas, RectF rect, float progress) {
        // Maps progress to a fraction of the width; 40 of a maximum of 100 gives 0.4.
        float ratio = progress / (maxProgress + 0.0f);

        // 背景走满
        fillPaint.setColor(backgroundColor);
        // Paired with restore below, so canvas state changes here do not leak into the text
        // drawing.
        canvas.save();
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        if (strokeWidth > 0) {
            // Integer division truncates before widening, so a stroke of 3 gives an inset of 1,
            // not 1.5.
            float halfStroke = strokeWidth / 2;
            RectF strokeRect = new RectF(
                    rect.left + halfStroke,
                    rect.top + halfStroke,
                    rect.right - halfStroke,
                    rect.bottom - halfStroke
            );
            strokePaint.setColor(Color.TRANSPARENT);
            canvas.drawRoundRect(strokeRect, radius, radius, strokePaint);
        }

        // 按进度绘制（支持多色渐变）
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        // SRC_ATOP paints only over pixels already drawn, so the progress rectangle takes the
        // rounded shape of the fill beneath it.
        fillPaint.setXfermode(xfermode);
        // The fill's right edge; with a right of 300 and a ratio of 0.4 it is 120.
        float right = rect.right * ratio;
        // 多色渐变绘制
        if (gradientColors != null && gradientColors.length >= 2) {
            // The gradient spans the whole rect rather than the filled width, so progress uncovers
            // a fixed gradient instead of stretching it.
            applyGradientShader(fillPaint, rect, gradientColors, gradientAngle);
        } else {
            fillPaint.setColor(coverColor);
        }
        canvas.drawRect(rect.left, rect.top, right, rect.bottom, fillPaint);

        canvas.restore();
        // Both are reset so that later fills, such as the state-0 drawRoundRect, draw normally.
        fillPaint.setXfermode(null);
        fillPaint.setShader(null);
    }

    /**
     * 渐变的角度
     */
    private void applyGradientShader(Paint paint, RectF rect, int[] colors, int angle) {
        float x0, y0, x1, y1;
        // A negative remainder such as -45 matches no case and falls to the top-left to
        // bottom-right default.
        angle %= 360;
        switch (angle) {
            case 0: // 左→右
                x0 = rect.left;
                y0 = rect.top;
                x1 = rect.right;
                y1 = rect.top;
                break;
            case 45: // 左下→右上
                x0 = rect.left;
                y0 = rect.bottom;
                x1 = rect.right;
                y1 = rect.top;
                break;
            case 90: // 下→上
                x0 = rect.left;
                y0 = rect.bottom;
                x1 = rect.left;
                y1 = rect.top;
                break;
            case 135: // 右下→左上
                x0 = rect.right;
                y0 = rect.bottom;
                x1 = rect.left;
                y1 = rect.top;
                break;
            case 180: // 右→左
                x0 = rect.right;
                y0 = rect.top;
                x1 = rect.left;
                y1 = rect.top;
                break;
            case 225: // 右上→左下
                x0 = rect.right;
                y0 = rect.top;
                x1 = rect.left;
                y1 = rect.bottom;
                break;
            case 270: // 上→下
                x0 = rect.left;
                y0 = rect.top;
                x1 = rect.left;
                y1 = rect.bottom;
                break;
            default:  // 315 左上→右下（默认）
                x0 = rect.left;
                y0 = rect.top;
                x1 = rect.right;
                y1 = rect.bottom;
        }
        // With null positions the colours are spaced evenly along the line, and CLAMP repeats the
        // end colours beyond it.
        paint.setShader(new LinearGradient(
                x0, y0, x1, y1, colors, null, Shader.TileMode.CLAMP));
    }

    private Integer getTextColorForState(int state) {
        // The cached colour applies only in state 1 when it is non-null. Any other state clears it
        // and returns textColor.
        if (state == 1 && cachedTextColor != null) {
            return cachedTextColor;
        }
        cachedTextColor = null;
        return textColor;
    }

    private void initPaints() {
        maxProgress = 100;
        minProgress = 0;
        progress = 0;
        // The ripple defaults to translucent black.
        rippleColor = 0x1A000000;
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // getTextSize returns pixels, so the paint starts at the size TextView resolved during
        // construction.
        textPaint.setTextSize(getTextSize());
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);

        // A software layer makes the xfermode draws in onDraw blend against this view's own
        // pixels, which SRC_ATOP and SRC_IN rely on.
        setLayerType(LAYER_TYPE_SOFTWARE, textPaint);

        invalidate();
    }
}
