// Stand-in for the AnyThink (TopOn) mediation SDK (not served by any registry): plain placeholder ads, no network.
package com.anythink.core.api;

/** An ad object that a custom network hands to the mediation layer. */
public abstract class BaseAd {
}
