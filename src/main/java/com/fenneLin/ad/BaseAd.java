package com.fenneLin.ad;

/**
 * What every loaded ad offers: whether it can still be shown, and release.
 */
public interface BaseAd {
    void destroy();

    boolean isAdEnable();
}
