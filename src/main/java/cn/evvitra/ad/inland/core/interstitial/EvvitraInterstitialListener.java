/*
 * Adds nothing to the shared callbacks; it only types the interstitial's listener.
 */
package cn.evvitra.ad.inland.core.interstitial;

import cn.evvitra.ad.inland.core.EvvitraAdListener;

public interface EvvitraInterstitialListener extends EvvitraAdListener {
}
