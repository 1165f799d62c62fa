/*
 * Process-wide singleton holding the current shake configuration, listener, context and sensor
 * helper, all of which ShakeView sets on attach. When a helper reports ON_SHAKE through
 * ShakeActionCallback, handleShake optionally vibrates, notifies the listener, and then
 * unregisters and disables that helper, so the helper stops reporting after the first accepted
 * shake. The callback captures the helper and listener when it is constructed, so a callback from
 * an earlier view still stops its own helper after a later view has replaced the manager's fields.
 */
package com.ixvovo.openadsdk.shake;

import android.content.Context;
import android.os.Vibrator;

import com.ixvovo.openadsdk.log.AdLog;

/**
 * 摇一摇功能
 * 1.传ShakeInfo
 * 2.监听ShakeListener
 * 3.成功响应后回调通知，然后停止监听
 * 3.1 是否打开震动，默认false
 */
public final class ShakeManager {

    private static final ShakeManager instance = new ShakeManager();

    private ShakeManager() {
    }

    public static ShakeManager getInstance() {
        return instance;
    }

    public ShakeInfo shakeInfo;
    public AdSensorHelper sensorHelper;
    public Context context;
    public ShakeListener shakeListener;
    /**
     * Read in handleShake; when true, context must be non-null, because getSystemService is called
     * on it.
     */
    boolean vibrateEnabled = false;// 是否开启震动，默认不震动

    /**
     * 处理摇一摇逻辑
     */
    private void handleShake(AdSensorHelper sensorHelper, ShakeListener shakeListener) {
        // Acts on the helper and listener passed in, not on the manager's fields, so it stops the
        // view that raised the event.
        AdLog.info("ShakeManager", "摇一摇触发");
        // 是否开启应答的震动
        if (vibrateEnabled) {
            // context is the one ShakeView stored on the manager during attach.
            Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                // 立即震动，震动一次，时长300ms.
                vibrator.vibrate(new long[] {0L, 300L}, -1);
            }
        }
        // 数据回传
        if (shakeListener != null) {
            shakeListener.onShake();
        }
        // 停止监听传感器
        if (sensorHelper != null) {
            if (sensorHelper.sensorManager != null) {
                sensorHelper.sensorManager.unregisterListener(sensorHelper);
            }
            // Clearing registered as well lets ShakeView's detach skip a second unregister.
            sensorHelper.registered = false;
            sensorHelper.enabled = false;
        }
    }

    /**
     * 收到摇动事件后交给ShakeManager处理
     */
    public static final class ShakeActionCallback implements ActionCallback {
        private final ShakeManager manager;
        // The helper and listener of the view that made this callback; a later view replaces the manager's.
        private final AdSensorHelper sensorHelper;
        private final ShakeListener shakeListener;

        /**
         * Must be constructed after sensorHelper and shakeListener are set on the manager, because
         * it copies them here; ShakeView builds it at the end of its setup.
         */
        public ShakeActionCallback(ShakeManager manager) {
            this.manager = manager;
            this.sensorHelper = manager.sensorHelper;
            this.shakeListener = manager.shakeListener;
        }

        @Override
        public void onAction(final ActionEvent actionEvent) {
            // Any other action is ignored; getAction also marks the event consumed.
            if ("AdSensorHelper://ON_SHAKE".equals(actionEvent.getAction())) {
                manager.handleShake(sensorHelper, shakeListener);
            }
        }
    }
}
