/*
 * Draws concentric circles expanding from the view's centre. The constructor reads color, speed,
 * spacing, fill, fade and start radius from attributes, and init configures the paint and seeds
 * one ripple. Each onDraw draws every ripple, grows its radius by speed, drops the ones past half
 * the width, and adds a new ripple once the newest has travelled density pixels. It then calls
 * invalidate, so frames repeat while animating is true. onMeasure stores the size that the centre
 * and the removal limit depend on.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.meltara.speech.voicereadsdk.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 水波纹扩散动画
 */
public class RippleView extends View {

    public Paint paint = new Paint();// 画笔
    public boolean animating = true;// 是否绘制 true绘制 false不绘制

    public int color;// 波纹颜色
    public float speed;// 波纹扩散速度
    /**
     * Read in dp from attributes; from init onward it holds pixels.
     */
    public int density;// 波纹扩散密度
    /**
     * Read from attributes as a raw pixel value; only the default of 60dp goes through dpToPx.
     */
    public float initRadius = 0;// 初始的波纹半径
    public boolean fill;// 波纹是否填充
    public boolean alphaFade;// 是否渐变透明


    /**
     * Ordered oldest first, so the last element is always the newest ripple.
     */
    public List<Ripple> ripples = new ArrayList<>();//波纹list
    public float viewWidth = 0;
    public float viewHeight = 0;

    public class Ripple {
        public float radius = 0;//半径
        public int alpha = 0;//透明度

        public Ripple(float radius, int alpha) {
            this.radius = radius;
            this.alpha = alpha;
        }
    }

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.XlxVoiceRippleView);
        color = arr.getColor(R.styleable.XlxVoiceRippleView_xlx_voice_cColor, Color.BLUE);
        speed = arr.getFloat(R.styleable.XlxVoiceRippleView_xlx_voice_cSpeed, 1);
        density = arr.getInt(R.styleable.XlxVoiceRippleView_xlx_voice_cDensity, 10);
        fill = arr.getBoolean(R.styleable.XlxVoiceRippleView_xlx_voice_cIsFill, false);
        alphaFade = arr.getBoolean(R.styleable.XlxVoiceRippleView_xlx_voice_cIsAlpha, false);
        initRadius = arr.getFloat(R.styleable.XlxVoiceRippleView_xlx_voice_cInitWidth, dpToPx(60));
        arr.recycle();

        init();
    }

    public final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public final void init() {
        Context context = getContext();
        paint.setColor(color);//设置圆圈的颜色
        paint.setStrokeWidth(1);//设置图形宽度
        if (fill) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);//设置空心
        }
        paint.setStrokeCap(Paint.Cap.ROUND);//形状为圆
        paint.setAntiAlias(true);//抗锯齿

        // Seeds one fully opaque ripple; onDraw adds more only when the list is not empty.
        Ripple ripple = new Ripple(initRadius, 255);
        ripples.add(ripple);

        density = dpToPx(density);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Returning early also skips invalidate, which stops the frame loop.
        if (!animating) {
            return;
        }

        canvas.save();
        Iterator<Ripple> it = ripples.iterator();
        while (it.hasNext()) {
            Ripple ripple = it.next();
            paint.setAlpha(ripple.alpha);
            // The stroke width of 1 is subtracted so the outline stays within the radius.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, ripple.radius - paint.getStrokeWidth(), paint);
            float half = viewWidth / 2;
            // The limit is half the width regardless of height, so a tall view drops ripples
            // before they reach its top or bottom.
            if (ripple.radius > half) {
                it.remove();
            } else {
                if (alphaFade) {
                    // Example: half = 100 and radius = 50 gives 255 - 2.55*50 = 127. Alpha is
                    // computed before the radius grows, so the drawn alpha lags by one step.
                    ripple.alpha = (int) (255f - 255f / half * ripple.radius);
                }
                ripple.radius += speed;
            }
        }

        if (ripples.size() > 0) {
            // Example: with initRadius 60px and density 30px, a new ripple starts once the newest
            // passes 90. If the list becomes empty, for example when density plus initRadius
            // exceeds half the width, no ripple is ever added again.
            if (ripples.get(ripples.size() - 1).radius > (density + initRadius)) {
                ripples.add(new Ripple(initRadius, 255));
            }
        }
        //循环绘制
        invalidate();

        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //宽高
        int width_mode = MeasureSpec.getMode(widthMeasureSpec);
        int width_size = MeasureSpec.getSize(widthMeasureSpec);
        int height_mode = MeasureSpec.getMode(heightMeasureSpec);
        int height_size = MeasureSpec.getSize(heightMeasureSpec);
        //非精确尺寸时默认120dp
        viewWidth = (width_mode == MeasureSpec.EXACTLY) ? width_size : dpToPx(120);
        viewHeight = (height_mode == MeasureSpec.EXACTLY) ? height_size : dpToPx(120);
        setMeasuredDimension((int) (viewWidth), (int) (viewHeight));
    }
}
