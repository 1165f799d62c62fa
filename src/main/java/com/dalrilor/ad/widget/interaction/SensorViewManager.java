/*
 * Shares accelerometer handling for sensor-driven ad interactions. The constructor looks up the
 * system sensor service. start registers this object as the accelerometer listener at UI rate,
 * stop unregisters it, and release does both the unregistering and the dropping of the icon view.
 * Subclasses supply onSensorChanged and may animate iconView, which callers set separately through
 * setIconView.
 */
package com.dalrilor.ad.widget.interaction;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.ImageView;

/**
 * What the shake and euler-angle interactions share: the accelerometer registration and the icon view.
 */
public abstract class SensorViewManager implements SensorEventListener {
    private final SensorManager sensorManager;
    private final String iconUrl;
    protected ImageView iconView;

    protected SensorViewManager(Context context, String iconUrl) {
        // getSystemService may return null, which is why start and stop both check sensorManager
        // before use.
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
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
        iconView = null;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
