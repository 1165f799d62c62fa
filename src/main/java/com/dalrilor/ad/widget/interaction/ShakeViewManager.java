package com.dalrilor.ad.widget.interaction;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.ImageView;

import com.dalrilor.fusion.model.AdSpacesBean;

/**
 * 摇一摇：加速度（去掉重力）超过阈值时回调
 */
public class ShakeViewManager implements SensorEventListener {
    private final SensorManager sensorManager;
    private final AdSpacesBean.BuyerBean.ShakeViewBean bean;
    private ShakeListener shakeListener;
    private ImageView iconView;

    public ShakeViewManager(Context context, AdSpacesBean.BuyerBean.ShakeViewBean bean, String spaceId, String adId) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.bean = bean;
    }

    public void setShakeListener(ShakeListener shakeListener) {
        this.shakeListener = shakeListener;
    }

    public String getIconUrl() {
        return bean.getIconUrl();
    }

    public void setIconView(ImageView iconView) {
        this.iconView = iconView;
    }

    public void start() {
        if (sensorManager != null) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public void release() {
        stop();
        shakeListener = null;
        iconView = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        double acceleration = Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
        double threshold = bean.getAcceleration() > 0 ? bean.getAcceleration() : 15;
        if (acceleration > threshold && shakeListener != null) {
            if (iconView != null) {
                iconView.animate().rotationBy(20).setDuration(100).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (iconView != null) {
                            iconView.setRotation(0);
                        }
                    }
                });
            }
            shakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface ShakeListener {
        void onShake();
    }
}
