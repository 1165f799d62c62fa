/*
 * Makes a whole view report taps. bind installs the shared touch recorder, which hands the press
 * and release coordinates to the callback, and release removes that listener.
 */
package com.dalrilor.ad.widget.interaction;

import android.content.Context;
import android.view.View;

import com.dalrilor.fusion.model.AdSpacesBean;

/**
 * 全屏点击：整个广告区域可点
 */
public class FullScreenClickManager {
    private View view;

    /**
     * The constructor ignores its arguments, so the manager does nothing until bind is called.
     */
    public FullScreenClickManager(Context context, AdSpacesBean.BuyerBean.FullScreenClickBean bean, String adId) {
    }

    public void bind(View view, final ClickCallback callback) {
        this.view = view;
        view.setOnTouchListener(new RegionalClickViewManager.TouchRecorder() {
            @Override
            void onClick(String downX, String downY, String downRawX, String downRawY,
                         String upX, String upY, String upRawX, String upRawY) {
                // The callback is called without a null check, so bind needs a non-null callback.
                callback.onClick(downX, downY, downRawX, downRawY, upX, upY, upRawX, upRawY);
            }
        });
    }

    public void release() {
        if (view != null) {
            view.setOnTouchListener(null);
        }
        view = null;
    }

    public interface ClickCallback {
        void onClick(String downX, String downY, String downRawX, String downRawY,
                     String upX, String upY, String upRawX, String upRawY);
    }
}
