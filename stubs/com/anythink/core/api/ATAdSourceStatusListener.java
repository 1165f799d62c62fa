// Stand-in for the AnyThink (TopOn) mediation SDK (not served by any registry): plain placeholder ads, no network.
package com.anythink.core.api;

public interface ATAdSourceStatusListener {
    void onAdSourceBiddingAttempt(ATAdInfo entity);

    void onAdSourceBiddingFilled(ATAdInfo entity);

    void onAdSourceBiddingFail(ATAdInfo entity, AdError adError);

    void onAdSourceAttempt(ATAdInfo entity);

    void onAdSourceLoadFilled(ATAdInfo entity);

    void onAdSourceLoadFail(ATAdInfo entity, AdError adError);
}
