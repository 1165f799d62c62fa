/*
 * A close button that can show a time number with a unit label, or a close icon. The constructor
 * inflates the child layout, looks up the three child views, reads the close image and tint from
 * attributes and applies them, and leaves the button disabled. showClose hides the time texts,
 * shows the icon and enables the button. When the view is detached, a held countDownTimer has
 * onFinish called directly and is then cancelled and dropped.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;

/**
 * 支持倒计时关闭按钮
 */
public class CountDownCloseImg extends FrameLayout {

    public OnCountDownListener countDownListener;

    public TextView timeText;
    public TextView timeUnitText;
    public ImageView closeImage;
    public CountDownTimer countDownTimer;
    public boolean keepFlag;

    public int closeImageResId = R.drawable.xlx_voice_web_close;
    public int closeTint;

    public CountDownCloseImg(Context context) {
        this(context, null);
    }

    public CountDownCloseImg(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownCloseImg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Starts disabled, so clicks do nothing until showClose enables it.
        setEnabled(false);
        inflate(context, R.layout.xlx_voice_countdown_close_view, this);
        closeImage = findViewById(R.id.xlx_voice_iv_close_img);
        timeText = findViewById(R.id.xlx_voice_tv_time);
        timeUnitText = findViewById(R.id.xlx_voice_tv_time_unit);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XlxVoiceCountDownCloseImg);
        closeImageResId = typedArray.getResourceId(R.styleable.XlxVoiceCountDownCloseImg_xlx_voice_close_image, R.drawable.xlx_voice_web_close);
        // The tint defaults to white and colors both time texts and the icon's color filter.
        closeTint = typedArray.getColor(R.styleable.XlxVoiceCountDownCloseImg_xlx_voice_close_tint, Color.WHITE);

        applyStyle(closeImageResId, closeTint);

        typedArray.recycle();
    }

    public static boolean accessFlag(CountDownCloseImg img, boolean flag) {
        return flag;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (countDownTimer != null) {
            // Calling onFinish before cancel runs the finish handling even though the timer did
            // not expire. Clearing the field makes a second detach a no-op.
            CountDownTimer timer = countDownTimer;
            timer.onFinish();
            timer.cancel();
            countDownTimer = null;
        }
    }

    public void showClose() {
        setVisibility(VISIBLE);
        timeText.setVisibility(GONE);
        timeUnitText.setVisibility(GONE);
        // The image is set only here, so a resource changed through setCloseImg appears on the
        // next showClose.
        closeImage.setImageResource(closeImageResId);
        closeImage.setVisibility(VISIBLE);
        setEnabled(true);
    }

    /**
     * The tint argument is applied to the views but not stored in the closeTint field. The
     * resource id is stored but not shown until showClose runs.
     */
    public void applyStyle(int closeImg, int closeTint) {
        this.closeImageResId = closeImg;
        timeText.setTextColor(closeTint);
        timeUnitText.setTextColor(closeTint);
        closeImage.setColorFilter(closeTint);
    }

    /**
     * Reuses the tint read from attributes at construction.
     */
    public void setCloseImg(int resId) {
        applyStyle(resId, closeTint);
    }

    public void setOnCountDownListener(OnCountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public interface OnCountDownListener {
        void onCountDownFinish();
    }

}
