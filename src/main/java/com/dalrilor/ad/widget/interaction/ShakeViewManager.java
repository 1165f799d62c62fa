/*
 * Turns accelerometer readings into shake callbacks. For each sensor event it takes the length of
 * the acceleration vector and subtracts standard gravity. When the absolute difference exceeds the
 * configured threshold, the icon view (if set) rotates briefly and the listener's onShake fires.
 * Every event over the threshold fires onShake again, so one long shake can report several times.
 */
package com.dalrilor.ad.widget.interaction;

import android.content.Context;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.dalrilor.fusion.model.AdSpacesBean;

/**
 * 摇一摇：加速度（去掉重力）超过阈值时回调
 */
public class ShakeViewManager extends SensorViewManager {
    private final AdSpacesBean.BuyerBean.ShakeViewBean bean;
    private ShakeListener shakeListener;

    public ShakeViewManager(Context context, AdSpacesBean.BuyerBean.ShakeViewBean bean, String spaceId, String adId) {
        super(context, bean.getIconUrl());
        this.bean = bean;
    }

    public void setShakeListener(ShakeListener shakeListener) {
        this.shakeListener = shakeListener;
    }

    @Override
    public void release() {
        super.release();
        shakeListener = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // Example: readings (0, 0, 25) give a length of 25; minus gravity 9.80665 leaves about
        // 15.19, just over the default threshold. A phone at rest gives about 0.
        double acceleration = Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
        // A bean acceleration of zero or below, including an absent JSON field, falls back to 15.
        double threshold = bean.getAcceleration() > 0 ? bean.getAcceleration() : 15;
        // With no listener set, nothing happens, not even the icon animation.
        if (acceleration > threshold && shakeListener != null) {
            if (iconView != null) {
                iconView.animate().rotationBy(20).setDuration(100).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Re-checked because release may clear iconView during the 100 ms
                        // animation; resetting to 0 keeps repeated shakes from adding up the
                        // rotation.
                        if (iconView != null) {
                            iconView.setRotation(0);
                        }
                    }
                });
            }
            shakeListener.onShake();
        }
    }

    public interface ShakeListener {
        void onShake();
    }
}
