// Stand-in for the AnyThink (TopOn) mediation SDK (not served by any registry): plain placeholder ads, no network.
package com.anythink.nativead.api;

/** The material of the placeholder native ad. */
public class ATNativeMaterial {
    public String getTitle() {
        return "Ad";
    }

    public String getDescriptionText() {
        return "Placeholder ad";
    }

    public String getCallToActionText() {
        return "Open";
    }

    /** 0: a plain link ad (1 would be an app download). */
    public int getNativeAdInteractionType() {
        return 0;
    }
}
