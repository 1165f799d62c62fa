/*
 * Drives a clickable button region from its config bean. bindViews sets the title text and color
 * and installs a touch recorder on the container, and each tap goes to the click callback if one
 * is set. The nested TouchRecorder keeps press coordinates between down and up events and is also
 * used by FullScreenClickManager. release detaches the listener and drops the callback.
 */
package com.dalrilor.ad.widget.interaction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrilor.fusion.model.AdSpacesBean;

/**
 * 区域点击按钮：标题、颜色，按下与抬起坐标回调
 */
public class RegionalClickViewManager {
    private final AdSpacesBean.BuyerBean.RegionalClickViewBean bean;
    private ClickCallback clickCallback;
    private LinearLayout container;

    public RegionalClickViewManager(Context context, AdSpacesBean.BuyerBean.RegionalClickViewBean bean, String adId, boolean adFlag) {
        this.bean = bean;
    }

    /** 背景色叠加透明度，如 #3976FF 与 0.5 得 #803976FF */
    public String getBackgroundColor() {
        String color = bean.getBackgroundColor();
        // Only a seven-character value such as #3976FF gets an alpha; a null, empty or eight-digit
        // value is returned unchanged.
        if (TextUtils.isEmpty(color) || color.length() != 7) {
            return color;
        }
        // Alpha is clamped to the range 0 to 1 and then scaled; for example, 0.5 × 255 = 127.5,
        // which rounds to 128, or 0x80.
        int alpha = (int) Math.round(Math.max(0, Math.min(1, bean.getBackgroundAlpha())) * 255);
        // The leading # is dropped and two uppercase hex digits are put in front, giving # + 80 +
        // 3976FF.
        return String.format("#%02X%s", alpha, color.substring(1));
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindViews(LinearLayout container, TextView title) {
        this.container = container;
        if (title != null) {
            title.setText(bean.getTitle());
            if (!TextUtils.isEmpty(bean.getTitleColor())) {
                title.setTextColor(Color.parseColor(bean.getTitleColor()));
            }
        }
        // The listener reads clickCallback at tap time, so the callback may be set before or after
        // bindViews.
        container.setOnTouchListener(new TouchRecorder() {
            @Override
            void onClick(String downX, String downY, String downRawX, String downRawY,
                         String upX, String upY, String upRawX, String upRawY) {
                if (clickCallback != null) {
                    clickCallback.onClick(downX, downY, downRawX, downRawY, upX, upY, upRawX, upRawY);
                }
            }
        });
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void release() {
        if (container != null) {
            container.setOnTouchListener(null);
        }
        clickCallback = null;
    }

    public interface ClickCallback {
        void onClick(String downX, String downY, String downRawX, String downRawY,
                     String upX, String upY, String upRawX, String upRawY);
    }

    /**
     * 记录按下坐标，抬起时连同抬起坐标回调
     */
    abstract static class TouchRecorder implements View.OnTouchListener {
        /**
         * Press coordinates stay in the recorder between events, so an up event with no earlier
         * down reports zeros.
         */
        private float downX, downY, downRawX, downRawY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                onClick(String.valueOf(downX), String.valueOf(downY), String.valueOf(downRawX), String.valueOf(downRawY),
                        String.valueOf(event.getX()), String.valueOf(event.getY()),
                        String.valueOf(event.getRawX()), String.valueOf(event.getRawY()));
            }
            // Returning true consumes every event, so the view's own onTouchEvent, and with it any
            // OnClickListener, does not run.
            return true;
        }

        abstract void onClick(String downX, String downY, String downRawX, String downRawY,
                              String upX, String upY, String upRawX, String upRawY);
    }
}
