/*
 * Plain holder of shake configuration that ShakeView copies onto AdSensorHelper: the force
 * threshold, per-axis angle thresholds for shake and flip, and whether gyroscope mode is used.
 */
package com.ixvovo.openadsdk.shake;

public final class ShakeInfo {
    /**
     * 加速度阈值，大于0时生效
     */
    public int forceThreshold;
    /**
     * 摇手的角度阈值
     */
    public int shakeXThreshold = 35;
    public int shakeYThreshold = 35;
    public int shakeZThreshold = 35;
    /**
     * 翻手的角度阈值
     */
    public int flipXThreshold = 35;
    public int flipYThreshold = 35;
    public int flipZThreshold = 35;
    /**
     * 是否开启陀螺仪
     */
    public boolean gyroEnabled = false;
}
