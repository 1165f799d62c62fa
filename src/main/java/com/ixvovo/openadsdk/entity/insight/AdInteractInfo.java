/*
 * Holds the settings from UnifyAdInfo's "interact" object as raw, unparsed strings; missing keys
 * give empty strings.
 */
package com.ixvovo.openadsdk.entity.insight;

public final class AdInteractInfo {

    private final String sensitivity;
    private final String twoWayShake;

    public AdInteractInfo(String sensitivity, String twoWayShake) {
        this.sensitivity = sensitivity;
        this.twoWayShake = twoWayShake;
    }

    public String getSensitivity() {
        return sensitivity;
    }

    /**
     * "1" turns on the gyroscope check.
     */
    public String getTwoWayShake() {
        return twoWayShake;
    }
}
