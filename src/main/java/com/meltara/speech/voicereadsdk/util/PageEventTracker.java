/*
 * Forwards a page event to EventTracker, which tags it with the advert ids inside the landing
 * details.
 */
package com.meltara.speech.voicereadsdk.util;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;

/**
 * Page-view events of an ad's pages.
 */
public class PageEventTracker {

    public static void track(String event, LandingPageDetails details) {
        EventTracker.reportLanding(event, details);
    }
}
