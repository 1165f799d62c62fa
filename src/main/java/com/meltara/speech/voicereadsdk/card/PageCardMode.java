package com.meltara.speech.voicereadsdk.card;

import com.meltara.speech.voicereadsdk.statuscodes.StatusCodes;

/**
 * Card modes of the download landing pages: type one is the clock card, type three the tag card.
 */
public class PageCardMode {

    public static boolean isTypeThree(int pageCardMode) {
        return StatusCodes.isTagCardMode(pageCardMode);
    }
}
