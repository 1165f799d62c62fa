/*
 * Adds the skip callback fired when the splash close button is tapped.
 */
package cn.evvitra.ad.inland.core.splash;

import cn.evvitra.ad.inland.core.EvvitraAdListener;

public interface EvvitraSplashListener extends EvvitraAdListener {
    void onAdSkip();
}
