package com.fenneLin.ad;

/**
 * A loaded ad kept in AdCache under its config key.
 */
public interface AdInstance extends BaseAd {
    void attach();

    AdConfig getAdConfig();

    String getPlacementId();
}
