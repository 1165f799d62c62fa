/*
 * Draws an animated voice-check indicator in a square view: a fixed ring, a gradient arc spinning
 * around the center, and three vertical bars that grow and shrink. onSizeChanged lays out the arc
 * box, the center and the bar rectangles from the view size and dimen values. The constructor
 * starts an AnimatorSet whose ObjectAnimators call setArcAnimStartAngle and setRectFAnimMargin by
 * name on every frame, and onDraw paints from the fields those setters write. The set is paused on
 * detach and resumed on attach.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.meltara.speech.voicereadsdk.R;

public class XlxVoiceVoiceVerifyView extends View {

    public XlxVoiceVoiceVerifyView(Context context) {
        this(context, null);
    }

    public XlxVoiceVoiceVerifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XlxVoiceVoiceVerifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(ContextCompat.getDrawable(context, R.drawable.xlx_voice_voice_verify_bg));
        // Holds the xlx_voice_dp_4 dimension in pixels, used as the stroke width for all three
        // paints.
        float density = context.getResources().getDimension(R.dimen.xlx_voice_dp_4);
        //外圈
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setDither(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(density);
        ringPaint.setColor(Color.parseColor("#D3802F"));
        //旋转动画圆弧
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(density);
        arcPaint.setColor(Color.parseColor("#FFFFFF"));
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        //动画条
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setDither(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStrokeWidth(density);
        dotPaint.setColor(Color.parseColor("#DC822B"));
        dotPaint.setStrokeCap(Paint.Cap.ROUND);

        arcRect = new RectF();
        center = new PointF();
        topBar = new RectF();
        leftBar = new RectF();
        rightBar = new RectF();

        minMargin = context.getResources().getDimension(R.dimen.xlx_voice_dp_27);
        maxMargin = context.getResources().getDimension(R.dimen.xlx_voice_dp_40);
        inset = context.getResources().getDimension(R.dimen.xlx_voice_dp_9);
        // Runs before any size is known. barAnimator's range comes from minMargin and maxMargin,
        // so this call must stay after they are read.
        startAnimation();
    }

    /**
     * Arc rotation in degrees, from 0 to 360, written by the rotate animator.
     */
    public int arcStartAngle = 0;
    public final RectF arcRect;
    //移动条属性动画间隙
    public float minMargin = 0;
    /**
     * At the two extremes, the middle bar's top moves between minMargin and maxMargin, while the
     * side bars' tops move the opposite way.
     */
    public float maxMargin = 0;

    public void startAnimation() {
        animatorSet = new AnimatorSet();
        // ObjectAnimator finds setArcAnimStartAngle and setRectFAnimMargin through their names, so
        // renaming either setter stops that animation. One full turn takes 1200 ms at a linear
        // rate and repeats forever.
        ValueAnimator rotateAnimator = ObjectAnimator.ofInt(this, "arcAnimStartAngle", 0, 360);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setDuration(1200);

        // Goes from 0 to maxMargin minus minMargin and back, taking 400 ms each way. With 27dp and
        // 40dp at density 2 the value spans 0 to 26px.
        ValueAnimator barAnimator = ObjectAnimator.ofFloat(this, "rectFAnimMargin", 0, maxMargin - minMargin);
        barAnimator.setInterpolator(new LinearInterpolator());
        barAnimator.setRepeatCount(ValueAnimator.INFINITE);
        barAnimator.setRepeatMode(ValueAnimator.REVERSE);
        barAnimator.setDuration(400);

        // Both animators start together. With infinite repeats the set never ends on its own.
        animatorSet.play(rotateAnimator).with(barAnimator);
        animatorSet.start();
    }

    public final PointF center;
    public float inset = 0;

    public final Paint ringPaint;
    public final Paint arcPaint;
    public final Paint dotPaint;

    @Override
    public void onDraw(Canvas canvas) {
        // The ring's radius is half the height minus inset, the same circle as arcRect, so ring
        // and arc overlap.
        super.onDraw(canvas);
        //绘制外圈
        canvas.drawCircle(center.x, center.y, getMeasuredHeight() / 2 - inset, ringPaint);
        // 保留画布此时状态
        canvas.save();
        // 调整画布角度
        canvas.rotate(arcStartAngle, center.x, center.y);
        // The canvas is rotated about the center by arcStartAngle before a 270-degree arc starting
        // at 10 degrees is drawn, so the 90-degree gap turns with the angle. save and restore keep
        // the rotation away from the bars.
        canvas.drawArc(arcRect, 10, 270, false, arcPaint);
        // 恢复画布
        canvas.restore();

        //绘制竖线动画
        canvas.drawRoundRect(topBar, 5, 5, dotPaint);
        // Corners use a fixed 5px radius whatever the density.
        canvas.drawRoundRect(leftBar, 5, 5, dotPaint);
        canvas.drawRoundRect(rightBar, 5, 5, dotPaint);

    }

    //绘制竖线属性
    public final RectF topBar;
    public final RectF leftBar;
    public final RectF rightBar;

    public AnimatorSet animatorSet;

    public void setArcAnimStartAngle(int arcAnimStartAngle) {
        this.arcStartAngle = arcAnimStartAngle;
        invalidate();
    }

    /**
     * Lowers the middle bar's top by margin and raises the side bars' tops by the same amount.
     * Each bottom is mirrored around the height, so every bar stays vertically centered. With
     * height 200, minMargin 54, maxMargin 80 and margin 10, the middle bar spans 64 to 136 and the
     * sides span 70 to 130. There is no invalidate here; setArcAnimStartAngle triggers the redraw
     * on the same frames.
     */
    public void setRectFAnimMargin(float margin) {
        topBar.top = minMargin + margin;
        rightBar.top = leftBar.top = maxMargin - margin;
        topBar.bottom = getMeasuredHeight() - topBar.top;
        rightBar.bottom = getMeasuredHeight() - rightBar.top;
        leftBar.bottom = getMeasuredHeight() - leftBar.top;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animatorSet != null) {
            // pause and resume keep the animation position across detach and reattach; resume does
            // nothing unless the set is paused.
            animatorSet.resume();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animatorSet != null) {
            animatorSet.pause();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the smaller spec size for both sides, so the view is always square: 300 by 200
        // becomes 200 by 200.
        int length = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(length, length);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        arcRect.top = arcRect.left = inset;

        arcRect.right = Math.min(w, h) - inset;
        arcRect.bottom = Math.min(w, h) - inset;

        // The measured height gives both coordinates, which is the middle because onMeasure makes
        // the view square.
        center.x = getMeasuredHeight() / 2;
        center.y = getMeasuredHeight() / 2;

        // Bars are 6dp wide with 10dp gaps. Each side bar sits one bar width plus one gap away
        // from the middle bar.
        float dotWith = getContext().getResources().getDimension(R.dimen.xlx_voice_dp_6);
        float dotMargin = getContext().getResources().getDimension(R.dimen.xlx_voice_dp_10);

        topBar.left = center.x - dotWith / 2;
        topBar.right = center.x + dotWith / 2;
        topBar.top = minMargin;
        topBar.bottom = Math.min(w, h) - topBar.top;

        leftBar.left = topBar.left - dotWith - dotMargin;
        leftBar.right = leftBar.left + dotWith;
        leftBar.top = maxMargin;
        leftBar.bottom = Math.min(w, h) - maxMargin;

        rightBar.left = topBar.right + dotMargin;
        rightBar.right = rightBar.left + dotWith;
        rightBar.top = maxMargin;
        rightBar.bottom = Math.min(w, h) - maxMargin;

        // The sweep runs from transparent at angle 0 to white at 0.8 of a turn, then stays white.
        // The arc fades in along its length, and the fade turns with the arc because the shader
        // follows the rotated canvas.
        int[] colors = new int[]{
                Color.parseColor("#00000000"),
                Color.parseColor("#FFFFFF")
        };
        float[] pos = new float[]{
                0,
                0.8f
        };

        SweepGradient sweepGradient = new SweepGradient(center.x, center.y, colors, pos);
        arcPaint.setShader(sweepGradient); // 设置渐变圆弧
    }
}
