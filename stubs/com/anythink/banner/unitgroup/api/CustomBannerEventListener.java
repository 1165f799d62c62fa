// Stand-in for the AnyThink (TopOn) mediation SDK (not served by any registry): plain placeholder ads, no network.
package com.anythink.banner.unitgroup.api;

public interface CustomBannerEventListener {
    void onBannerAdShow();

    void onBannerAdClicked();

    void onBannerAdClose();
}
