package com.ixvovo.openadsdk.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import com.ixvovo.openadsdk.log.AdLog;

import java.util.Arrays;

public final class AdSensorHelper implements SensorEventListener {

    public enum InteractType {
        SHAKE,
        FLIP
    }

    /**
     * 交互类型：摇或翻
     */
    public InteractType interactType;
    /**
     * 默认模式为加速度
     * 0-普通加速度模式，1-陀螺仪角度模式
     */
    public int mode;

    public Context context;

    /**
     * Stored by ShakeView, which copies its thresholds onto the fields below; the sensor handlers
     * read those fields, not this object.
     */
    public ShakeInfo shakeInfo;

    /**
     * Null-checked before use, so a helper without a callback still resets its angle records when
     * it fires.
     */
    public ActionCallback actionCallback;

    private int pendingState;

    /**
     * Gate checked by onSensorChanged; ShakeView sets it true on attach, and both
     * ShakeManager.handleShake and ShakeView's detach set it false.
     */
    public boolean enabled;

    /**
     * Tracks whether this helper is registered with sensorManager, so registration runs once and
     * unregistering is skipped when it is false.
     */
    public boolean registered;

    /**
     * 阈值，大于此值的时候，广播抖动事件
     * 起始值为15.0f
     */
    public float forceThreshold = 15.0f;

    /**
     * 各方向最近一次角度变化超过阈值的时间
     * array [0-x, 1-x, 2-y, 3-y, 4-z, 5-z]
     */
    private long angleTimes[];

    /**
     * 最后一次触发的时间
     */
    private long lastTriggerTime;

    /**
     * 加速度计上一次采样的时间
     */
    public long lastAccelTime;
    /**
     * 陀螺仪上一帧的时间戳
     */
    public long lastGyroTime;

    /**
     * 三个方向 x y z 的角度变化阈值
     */
    public float xAngleThreshold = 35.0f;
    public float yAngleThreshold = 35.0f;
    public float zAngleThreshold = 35.0f;

    /**
     * 同一轴相反两个方向的触发时间差 小于这个值判断为有效
     */
    public int angleThreshold;

    /**
     * x y z 三轴累计旋转的弧度
     */
    public float[] orientation = new float[3];
    /**
     * 上一帧的累计弧度 辅助计算角度变化
     */
    private float[] lastOrientation = new float[3];

    /**
     * Set by the caller before registering; ShakeManager and ShakeView use it to unregister this
     * listener.
     */
    public SensorManager sensorManager;

    /**
     * Leaves mode at 0 (acceleration only) and angleThreshold at 0; callers configure the public
     * thresholds afterwards.
     */
    public AdSensorHelper(InteractType interactType, Context context) {
        this.angleTimes = new long[6];
        this.lastTriggerTime = 0L;
        this.interactType = interactType;
        this.context = context;
        this.pendingState = 0;
    }

    @Override
    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
        // no-op
    }

    @Override
    public void onSensorChanged(final SensorEvent event) {
        // Events can still arrive after disabling until the listener is unregistered, so the
        // enabled check keeps them from triggering.
        if (!enabled || event == null || event.sensor == null) {
            return;
        }
        AdLog.info("AdSensorHelper", "onSensorChanged type = " + event.sensor.getType());
        // Sensor types other than accelerometer and gyroscope are ignored.
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                handleAccelerometerEvent(event);
                break;
            case Sensor.TYPE_GYROSCOPE:
                handleGyroscopeEvent(event);
                break;
        }
    }

    private void handleAccelerometerEvent(final SensorEvent event) {
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        long delta = elapsedRealtime - lastAccelTime;
        // lastAccelTime only advances when a sample is accepted; e.g. with samples arriving 20 and
        // 40 ms after the last accepted one, the 20 ms one is dropped and the 40 ms one is
        // processed.
        if (delta > 30) {
            // 采集的时间间隔，每次采集间隔时间小于30毫秒就过滤
            lastAccelTime = elapsedRealtime;
            final float xAccel = event.values[0];
            final float yAccel = event.values[1];
            final float zAccel = event.values[2];
            // The magnitude includes gravity: a device lying still reads about 9.8 m/s², which is
            // below the default threshold of 15.
            float force = (float)Math.sqrt(xAccel * xAccel + yAccel * yAccel + zAccel * zAccel);
            if (AdLog.debugEnabled) {
                AdLog.info("AdSensorHelper", "handleAccelerometerEvent: force = " + force + ", threshold = " + forceThreshold);
            }
            if (Math.abs(force) > forceThreshold) {
                lastTriggerTime = SystemClock.elapsedRealtime();
                dispatchTrigger();
            }
        }
    }

    private void handleGyroscopeEvent(final SensorEvent event) {
        float[] values = event.values;
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        long timestamp = event.timestamp;

        // The first sample after a reset only stores its timestamp, because no interval can be
        // computed yet; ShakeView sets lastGyroTime to 0 on attach so that this happens.
        if (lastGyroTime == 0) {
            lastGyroTime = timestamp;
            return;
        }
        // SensorEvent.timestamp is in nanoseconds, so multiplying by 1e-9 gives seconds; e.g. a
        // gap of 20,000,000 ns gives dT = 0.02 s.
        final float dT = (timestamp - lastGyroTime) * 1.0f * 1.0E-9f;
        // Duplicate or out-of-order timestamps are skipped without updating lastGyroTime.
        if (dT <= 0) {
            return;
        }
        lastGyroTime = timestamp;
        // 角速度乘以时间间隔，累加得到各轴旋转的弧度
        orientation[0] += values[0] * dT;
        orientation[1] += values[1] * dT;
        orientation[2] += values[2] * dT;
        /**
         * 计算x,y,z值 from now to last比较
         */
        // x value
        float xChangeBetween = (float)Math.toDegrees(this.orientation[0] - this.lastOrientation[0]);
        // y value
        float yChangeBetween = (float)Math.toDegrees(this.orientation[1] - this.lastOrientation[1]);
        // z value
        float zChangeBetween = (float)Math.toDegrees(this.orientation[2] - this.lastOrientation[2]);

        // Because lastOrientation is copied on every sample, each change measures the rotation
        // over a single sample, not since a fixed reference; e.g. 2 rad/s over 0.02 s gives about
        // 2.29 degrees, far below the default of 35.
        lastOrientation[0] = orientation[0];
        lastOrientation[1] = orientation[1];
        lastOrientation[2] = orientation[2];

        int accessDegree;
        boolean isTrigger = false;

        // 获取角度变化，记录对应方向的时间
        if (Math.abs(xChangeBetween) >= xAngleThreshold) {
            // Slots are paired per axis, with the even index for a negative change and the odd
            // index for a positive one; e.g. x at -40 degrees stores the time in slot 0, and y at
            // +40 stores it in slot 3.
            accessDegree = xChangeBetween > 0 ? 1 : 0;
            angleTimes[accessDegree] = elapsedRealtime;
            isTrigger = true;
        }
        if (Math.abs(yChangeBetween) >= yAngleThreshold) {
            accessDegree = yChangeBetween > 0 ? 3 : 2;
            angleTimes[accessDegree] = elapsedRealtime;
            isTrigger = true;
        }
        if (Math.abs(zChangeBetween) >= zAngleThreshold) {
            accessDegree = zChangeBetween > 0 ? 5 : 4;
            angleTimes[accessDegree] = elapsedRealtime;
            isTrigger = true;
        }

        if (AdLog.debugEnabled) {
            AdLog.info("AdSensorHelper", "角度变化 x= " + xChangeBetween + " , y = " + yChangeBetween + " , z = " + zChangeBetween + " 是否改变了 = " + isTrigger);
        }

        // In mode 1 every threshold crossing reaches dispatchTrigger, which then also requires the
        // opposite direction on the same axis.
        if (isTrigger) {
            dispatchTrigger();
        }
    }

    /**
     * 摇的交互下判断是否触发，触发则回调摇动事件
     */
    private void dispatchTrigger() {
        // Only SHAKE can fire. Mode 0 fires on any trigger, mode 1 fires only when
        // checkAngleChange finds an axis swung both ways, and any other mode never fires; a FLIP
        // helper never fires here, even when its gyroscope samples reach this method.
        boolean aBoolean = true;
        if (interactType == InteractType.SHAKE) {
            if (mode == 1) {
                AdLog.debug("AdSensorHelper", "isTrigger 打印 angle array = " + Arrays.toString(this.angleTimes));
                aBoolean = checkAngleChange();
                // Runs even when the check fails, so only the newest records survive; a later
                // swing in the opposite direction on the same axis can then pair with them.
                clearStaleAngles();
            } else if (mode != 0) {
                aBoolean = false;
            }
        } else {
            aBoolean = false;
        }
        if (aBoolean) {
            AdLog.info("AdSensorHelper", "handleShake! 摇动模式 = " + mode);
            ActionEvent event = ActionEvent.obtainEmptyEvent("AdSensorHelper://ON_SHAKE");
            if (actionCallback != null) {
                actionCallback.onAction(event);
            }
            // Clears every direction record after a callback, so the next mode-1 trigger needs a
            // fresh pair.
            resetAngles();
        }
    }

    /**
     * 检测摇动的角度变化是否合法.
     *
     * @return true摇动事件合法，false摇动事件不合法
     */
    private boolean checkAngleChange() {
        int firstAngle, secondAngle;
        long firstTime, secondTime, changeTime;
        boolean check;
        check = false;
        // Walks the pairs (0,1), (2,3) and (4,5); a pair counts only when both slots are non-zero
        // and their times differ by less than angleThreshold. E.g. x at -40 recorded at 1000 ms
        // and +40 at 1300 ms, with angleThreshold 5000: |1000 - 1300| = 300 < 5000, so the check
        // returns true.
        for (int i = 0; i < angleTimes.length - 1; i += 2) {
            firstAngle = i;
            secondAngle = firstAngle + 1;
            firstTime = angleTimes[firstAngle];
            secondTime = angleTimes[secondAngle];
            changeTime = firstTime - secondTime;
            AdLog.debug("AdSensorHelper", "打印 angle array firstValue = " + firstTime + " , secondValue = " + secondTime + " ，差值 = " + Math.abs(changeTime));
            if (firstTime > 0 && secondTime > 0 && Math.abs(changeTime) < angleThreshold) {
                check = true;
                break;
            }
        }
        return check;
    }

    /**
     * 清除角度事件记录，只保留最近一次的记录
     */
    private void clearStaleAngles() {
        // Keeps every slot equal to the largest timestamp, which can be several slots when more
        // than one axis crossed in the same sample, and zeroes the rest; when every slot is zero,
        // nothing changes.
        long maxValue = Long.MIN_VALUE;
        for (long value : angleTimes) {
            if (value > maxValue) {
                maxValue = value;
            }
        }
        for (int i = 0; i < angleTimes.length; i++) {
            if (angleTimes[i] != maxValue) {
                angleTimes[i] = 0L;
            }
        }
    }

    /**
     * 重置角度事件记录
     */
    public void resetAngles() {
        // Replaces the array rather than clearing it; public so that ShakeView can reset the state
        // on attach.
        this.lastTriggerTime = 0L;
        this.angleTimes = new long[6];
    }

}
