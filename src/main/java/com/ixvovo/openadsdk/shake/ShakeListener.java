/*
 * Callback that ShakeManager invokes when a shake is accepted, just before it stops the sensors.
 */
package com.ixvovo.openadsdk.shake;

public interface ShakeListener {
    void onShake();
}
