/*
 * Holds the logo and display name that UnifyAdInfo reads from "dsp_logo" and "dsp_name"; either
 * may be an empty string.
 */
package com.ixvovo.openadsdk.entity.insight;

public final class AdDspDisplayInfo {

    private final String logo;
    private final String displayName;

    public AdDspDisplayInfo(String logo, String displayName) {
        this.logo = logo;
        this.displayName = displayName;
    }

    public String getLogo() {
        return logo;
    }

    public String getDisplayName() {
        return displayName;
    }
}
