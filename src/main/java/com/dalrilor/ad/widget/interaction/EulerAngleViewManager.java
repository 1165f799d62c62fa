package com.dalrilor.ad.widget.interaction;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.ImageView;

import com.dalrilor.fusion.model.AdSpacesBean;

/**
 * 欧拉角（扭动）：手机前后或左右倾斜超过设定角度时回调
 */
public class EulerAngleViewManager implements SensorEventListener {
    private final SensorManager sensorManager;
    private final AdSpacesBean.BuyerBean.EulerAngleViewBean bean;
    private TriggerListener triggerListener;
    private ImageView iconView;

    public EulerAngleViewManager(Context context, AdSpacesBean.BuyerBean.EulerAngleViewBean bean, String spaceId, String adId) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.bean = bean;
    }

    public void setTriggerListener(TriggerListener triggerListener) {
        this.triggerListener = triggerListener;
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
        triggerListener = null;
        iconView = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // 竖直握持时为0度
        double pitch = Math.toDegrees(Math.atan2(z, y));
        double roll = Math.toDegrees(Math.atan2(x, y));
        double angle = bean.getAngle() > 0 ? bean.getAngle() : 35;
        if ((Math.abs(pitch) > angle || Math.abs(roll) > angle) && triggerListener != null) {
            if (iconView != null) {
                iconView.setRotation((float) roll);
            }
            triggerListener.onTrigger();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface TriggerListener {
        void onTrigger();
    }
}
