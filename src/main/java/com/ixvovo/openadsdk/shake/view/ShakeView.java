/*
 * Custom view that draws a circular background with a rocking phone icon and ties shake detection
 * to its window attachment. On attach it restarts the rotation animator and builds a fresh
 * AdSensorHelper through the ShakeManager singleton, copying thresholds from the ShakeInfo given
 * to setShakeInfo. On detach it stops the animator, frees the phone bitmap, and disables and
 * unregisters its own helper. onMeasure computes the layout rectangles that onDraw uses, and
 * setShakeInfo and setShakeListener only take effect when they are called before the view is
 * attached.
 */
package com.ixvovo.openadsdk.shake.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.cat.sdk.R;
import com.ixvovo.openadsdk.log.AdLog;
import com.ixvovo.openadsdk.shake.AdSensorHelper;
import com.ixvovo.openadsdk.shake.ShakeInfo;
import com.ixvovo.openadsdk.shake.ShakeListener;
import com.ixvovo.openadsdk.shake.ShakeManager;
import com.ixvovo.openadsdk.utils.DimenUtil;

/**
 * Draws a circle with a rocking phone icon. On attach it starts the animation and sensor listening
 * through ShakeManager. On detach it stops the animation, disables the helper and unregisters
 * its sensors.
 */
public final class ShakeView extends View {

    /**
     * Handed to ShakeManager on the next attach.
     */
    private ShakeListener shakeListener;
    private ShakeInfo shakeInfo;
    /** The helper made at this view's attach; the manager's may be a later view's. */
    private AdSensorHelper sensorHelper;

    //region 常量
    public final int stateNone = -1;
    public final int stateIdle = 0;
    public final int stateShaking = 1;
    public final int stateDone = 2;
    public final int defaultMode = 1;
    public final int shakeThreshold = 50;
    //endregion

    //region 私有成员
    private volatile boolean running = false;
    private Context context;
    /**
     * Current icon angle in degrees, written by the animator's update listener and read by onDraw.
     */
    private float rotation;
    private ValueAnimator animator;
    private ValueAnimator.AnimatorUpdateListener updateListener;
    // 绘制相关
    /**
     * 图像
     */
    private Paint bitmapPaint;
    private Bitmap phoneBitmap;
    private Bitmap circleBitmap;
    /**
     * 文字
     */
    private Paint textPaint;
    private Rect textRect;// 文字区域
    private Rect extraRect;
    private Rect circleRect;// 圆形背景位置
    private Rect phoneRect;// 手机图标位置
    private Rect iconRect;// 以图标中心为原点的绘制区域
    //endregion

    //region Resources
    private int[] iconSize;// 图标大小,宽高，通常宽小于高
    private int phoneSize;// 圆形背景的大小
    /**
     * Height forced in onMeasure regardless of the parent's spec: 220 dp by default, and 190 dp
     * once a shake listener is set.
     */
    private int viewHeight; // View的高度
    private float titleTextSize;
    private float messageTextSize;//文字字号大小
    private float spacing;
    private float textHeight;//文字高度
    private int titleColor;
    private int messageColor;//文字颜色

    /**
     * 文字内距
     */
    private int textPadding;
    /**
     * 图片上内距
     */
    private int imagePadding;
    private String titleText;
    private String messageText;
    //endregion

    private int visibility;

    public ShakeView(final Context context) {
        super(context);
        this.context = context;
        phoneBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.fanti_shape_shake_phone);
        circleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.fanti_splash_shake_circle);
        phoneSize = DimenUtil.dp2px(context, 112);
        viewHeight = DimenUtil.dp2px(context, 112 + 108);
        iconSize = new int[]{DimenUtil.dp2px(context, 30), DimenUtil.dp2px(context, 44)};
        titleTextSize = DimenUtil.dp2px(context, 16);
        messageTextSize = DimenUtil.dp2px(context, 16);
        textHeight = DimenUtil.dp2px(context, 22);
        spacing = DimenUtil.dp2px(context, 17);
        textPadding = DimenUtil.dp2px(context, 8);
        imagePadding = DimenUtil.dp2px(context, 8);
        bitmapPaint = new Paint();
        phoneRect = new Rect();
        iconRect = new Rect();
        circleRect = new Rect();
        textRect = new Rect();
        extraRect = new Rect();
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        // titleText has no value yet at this point, so this always picks the default title.
        titleText = TextUtils.isEmpty(titleText) ? "摇一摇" : titleText;
        messageText = "互动跳转详情页面或第三方应用";
        titleColor = Color.parseColor("#ffffff");
        messageColor = Color.parseColor("#ffffff");
        // Keyframes in degrees: the icon swings to +20, -30, +20 and -10 and back to 0 over one
        // second, repeating forever after an initial 333 ms delay.
        animator =
            ValueAnimator.ofFloat(0f, 20f, -30f, 20f, -10f, 0f).setDuration(1000);
        animator.setStartDelay(333);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the angle and requests a redraw, which onDraw applies around
                // the phone's center.
                rotation = (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        };
        animator.addUpdateListener(updateListener);
        setBackgroundResource(R.drawable.fanti_ad_splash_shake_background);
    }

    /**
     * Besides storing the listener, shrinks the height to 190 dp and requests a layout; the
     * listener only reaches ShakeManager on the next attach.
     */
    public void setShakeListener(final ShakeListener shakeListener) {
        this.shakeListener = shakeListener;
        viewHeight = DimenUtil.dp2px(getContext(), 112 + 78);
        setMeasuredDimension(getMeasuredWidth(), viewHeight);
        requestLayout();
    }

    /**
     * Takes effect on the next attach, when it is pushed into ShakeManager and copied onto the new
     * helper.
     */
    public void setShakeInfo(final ShakeInfo shakeInfo) {
        this.shakeInfo = shakeInfo;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Decodes the phone bitmap again, because onDetachedFromWindow recycles it and sets it to
        // null.
        if (phoneBitmap == null) {
            phoneBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.fanti_shape_shake_phone);
        }
        if (animator != null) {
            // Removing before adding keeps the update listener from being registered twice,
            // whether or not detach already removed it.
            animator.removeUpdateListener(updateListener);
            animator.addUpdateListener(updateListener);
            animator.start();
        }
        // Set first because listener() reads shakeInfo back from the manager, not from this view.
        ShakeManager.getInstance().shakeInfo = shakeInfo;
        listener(context, shakeListener);
    }

    /**
     * Builds a new helper on each attach and stores it both on the singleton and in this view, so
     * detach can stop this view's helper even after another view has replaced the manager's.
     */
    private void listener(Context context, ShakeListener shakeListener) {
        final ShakeManager manager = ShakeManager.getInstance();
        final ShakeListener listener = shakeListener;
        final Context ac = context;
        manager.shakeListener = listener;
        manager.context = ac;
        manager.sensorHelper = new AdSensorHelper(AdSensorHelper.InteractType.SHAKE, manager.context);
        AdSensorHelper sensorHelper = manager.sensorHelper;
        this.sensorHelper = sensorHelper;
        ShakeInfo info = manager.shakeInfo;
        sensorHelper.shakeInfo = info;
        if (sensorHelper.shakeInfo != null) {
            // A value of zero or below keeps the helper's default of 15.
            if (sensorHelper.shakeInfo.forceThreshold > 0) {
                sensorHelper.forceThreshold = sensorHelper.shakeInfo.forceThreshold;
            }
            // Mode 1 requires swings in both directions on one axis before a shake fires;
            // otherwise mode stays 0, and then only the accelerometer is registered below.
            if (sensorHelper.shakeInfo.gyroEnabled) {
                sensorHelper.mode = 1;
            }
            // The helper was just created as SHAKE, so the flip branch is not taken here.
            if (sensorHelper.interactType == AdSensorHelper.InteractType.SHAKE) {
                sensorHelper.xAngleThreshold = sensorHelper.shakeInfo.shakeXThreshold;
                sensorHelper.yAngleThreshold = sensorHelper.shakeInfo.shakeYThreshold;
                sensorHelper.zAngleThreshold = sensorHelper.shakeInfo.shakeZThreshold;
            } else {
                sensorHelper.xAngleThreshold = sensorHelper.shakeInfo.flipXThreshold;
                sensorHelper.yAngleThreshold = sensorHelper.shakeInfo.flipYThreshold;
                sensorHelper.zAngleThreshold = sensorHelper.shakeInfo.flipZThreshold;
            }
            // A 5000 ms window within which the two opposite swings on one axis must occur; it is
            // set only when shakeInfo is non-null, so without shakeInfo angleThreshold stays 0.
            sensorHelper.angleThreshold = 5000;
        }
        // Created only now, after the manager's helper and listener are set, because the callback
        // copies them in its constructor.
        manager.sensorHelper.actionCallback = new ShakeManager.ShakeActionCallback(manager);
        AdSensorHelper sensorHelper1 = manager.sensorHelper;
        sensorHelper1.enabled = true;
        if (!sensorHelper1.registered) {
            // The helper is always new and starts unregistered, so this block runs on every attach
            // when a SensorManager is available.
            sensorHelper1.sensorManager = (SensorManager)sensorHelper1.context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorHelper1.sensorManager != null) {
                if (sensorHelper1.interactType == AdSensorHelper.InteractType.SHAKE) {
                    sensorHelper1.sensorManager.registerListener(sensorHelper1, sensorHelper1.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
                    if (sensorHelper1.mode == 1) {
                        sensorHelper1.sensorManager.registerListener(sensorHelper1, sensorHelper1.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_NORMAL);
                    }
                } else if (sensorHelper1.interactType == AdSensorHelper.InteractType.FLIP) {
                    sensorHelper1.sensorManager.registerListener(sensorHelper1, sensorHelper1.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_NORMAL);
                }
                sensorHelper1.registered = true;
            }
        }
        // Resets the state the sensor handlers use: lastAccelTime set to now drops accelerometer
        // samples arriving within 30 ms, and lastGyroTime set to 0 makes the first gyroscope
        // sample only a baseline.
        sensorHelper1.orientation = new float[3];
        sensorHelper1.lastAccelTime = SystemClock.elapsedRealtime();
        sensorHelper1.lastGyroTime = 0;
        sensorHelper1.resetAngles();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AdLog.info("ShakeView", "onDetachedFromWindow");
        // pause is called only on API 19 and later, where ValueAnimator.pause exists; the cancel
        // below stops the animator on every version.
        if (animator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            animator.pause();
        }
        if (animator != null) {
            animator.cancel();
            if (updateListener != null) {
                animator.removeUpdateListener(updateListener);
            }
            // The animator is kept, so a later re-attach starts it again.
        }
        // The bitmap is recycled to free its memory; onDraw skips a null bitmap, and attach
        // decodes it again.
        if (phoneBitmap != null) {
            phoneBitmap.recycle();
            phoneBitmap = null;
        }
        if (sensorHelper != null) {
            // Disables this view's helper and unregisters its sensors.
            AdSensorHelper helper = sensorHelper;
            helper.enabled = false;
            // If ShakeManager has already handled a shake, registered is false and the unregister
            // is skipped.
            if (helper.registered && helper.sensorManager != null) {
                helper.sensorManager.unregisterListener(helper);
                helper.registered = false;
            }
        }
        AdLog.info("ShakeView", "onDetachedFromWindow");
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // 背景
        if (circleBitmap != null) {
            // Scales the whole circle bitmap into the 112 dp square that onMeasure sets.
            canvas.drawBitmap(circleBitmap, null, circleRect, bitmapPaint);
        }
        // 前景图标
        if (phoneBitmap != null) {
            // The canvas is moved to the phone's center and iconRect is centered on the origin, so
            // the rotation turns the icon in place; save and restore keep the transform from
            // affecting later drawing.
            canvas.save();
            canvas.translate(phoneRect.centerX(), phoneRect.centerY());
            canvas.rotate(rotation);
            canvas.drawBitmap(phoneBitmap, null, iconRect, bitmapPaint);
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //layout
        int width = getMeasuredWidth();
        // Everything is centered horizontally under a 10 dp top margin; e.g. if width is 360 px,
        // phoneSize 336 px and sTop 30 px, circleRect spans x 12 to 348 and y 30 to 366.
        int sTop = DimenUtil.dp2px(getContext(), 10);
        if (circleRect != null) {
            circleRect.set(width / 2 - phoneSize / 2,
                sTop, width / 2 + phoneSize / 2,
                sTop + phoneSize);
        }
        //计算icon位置
        int rotateLeft = width / 2 - iconSize[0] / 2;
        // phoneRect is the icon's box, centered inside the circle; with iconSize 90 by 132 px in
        // the same example, it spans x 135 to 225 and y 30 + 168 - 66 = 132 to 264.
        int rotateTop = sTop + phoneSize / 2 - iconSize[1] / 2;
        int rotateRight = width / 2 + iconSize[0] / 2;
        int rotateBottom = rotateTop + iconSize[1];

        if (phoneRect != null) {
            phoneRect.set(rotateLeft, rotateTop,
                rotateRight, rotateBottom);
        }

        if (iconRect != null) {
            // Centered on (0,0) for use after onDraw translates to phoneRect's center; an odd size
            // loses one pixel to integer division, e.g. 31 gives -15 to 15.
            iconRect.set(-iconSize[0] / 2, -iconSize[1] / 2,
                iconSize[0] / 2, iconSize[1] / 2);
        }
        // 文字
        int textLeft = getPaddingLeft();
        int textTop = sTop + phoneSize + imagePadding;
        int textRight = width - getPaddingRight();
        int textBottom = textTop + (int)textHeight;
        // The text area sits imagePadding below the circle, is textHeight tall, and is inset by
        // the horizontal padding.
        textRect.set(textLeft, textTop, textRight,
            textBottom);
        // Overrides the measured height with viewHeight whatever heightMeasureSpec allowed, and
        // keeps the width from super.
        setMeasuredDimension(width, viewHeight);
    }

    @Override
    protected void onVisibilityChanged(final View changedView, final int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        this.visibility = visibility;
    }

    /**
     * Takes a dp value; it only moves the text area, and only at the next measure.
     */
    public void setImagePadding(final int padding) {
        if (getContext() != null) {
            this.imagePadding = DimenUtil.dp2px(getContext(), padding);
        }
    }

    public void setTextPadding(final int padding) {
        if (getContext() != null) {
            this.textPadding = DimenUtil.dp2px(getContext(), padding);
        }
    }

    /**
     * The value is in dp; sizes of zero or below are ignored.
     */
    public void setMessageTextSize(final float messageTextSize) {
        if (getContext() != null && messageTextSize > 0) {
            this.messageTextSize = DimenUtil.dp2px(getContext(), messageTextSize);
        }
    }

    /**
     * Unlike the other setters, stores the value as given, without dp conversion.
     */
    public void setTitleTextSize(final float titleTextSize) {
        this.titleTextSize = titleTextSize;
    }
}
