/*
 * Turns tilt readings into a trigger. Each sensor event is converted to front-back and sideways
 * angles, and once either passes the threshold, the parent's iconView is rotated by the sideways
 * angle and the listener fires. release clears the listener so later readings fire nothing.
 */
package com.dalrilor.ad.widget.interaction;

import android.content.Context;
import android.hardware.SensorEvent;

import com.dalrilor.fusion.model.AdSpacesBean;

/**
 * 欧拉角（扭动）：手机前后或左右倾斜超过设定角度时回调
 */
public class EulerAngleViewManager extends SensorViewManager {
    private final AdSpacesBean.BuyerBean.EulerAngleViewBean bean;
    private TriggerListener triggerListener;

    public EulerAngleViewManager(Context context, AdSpacesBean.BuyerBean.EulerAngleViewBean bean, String spaceId, String adId) {
        super(context, bean.getIconUrl());
        this.bean = bean;
    }

    public void setTriggerListener(TriggerListener triggerListener) {
        this.triggerListener = triggerListener;
    }

    @Override
    public void release() {
        super.release();
        triggerListener = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // 竖直握持时为0度
        double pitch = Math.toDegrees(Math.atan2(z, y));
        // Roll is the sideways tilt measured from the y axis; with x equal to y, atan2 gives 45
        // degrees.
        double roll = Math.toDegrees(Math.atan2(x, y));
        // A configured angle of zero or less falls back to 35 degrees.
        double angle = bean.getAngle() > 0 ? bean.getAngle() : 35;
        // This fires on every reading while the tilt stays past the threshold, not once per tilt.
        if ((Math.abs(pitch) > angle || Math.abs(roll) > angle) && triggerListener != null) {
            if (iconView != null) {
                iconView.setRotation((float) roll);
            }
            triggerListener.onTrigger();
        }
    }

    public interface TriggerListener {
        void onTrigger();
    }
}
