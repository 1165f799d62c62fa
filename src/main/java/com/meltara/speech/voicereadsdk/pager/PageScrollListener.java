package com.meltara.speech.voicereadsdk.pager;

/**
 * Page events of a vertical stream pager.
 */
public interface PageScrollListener {

    /** The pager has laid out its first page. */
    void onInitComplete();

    void onPageSelected(int position, boolean isBottom);

    /** A page left the screen; isNext is true when moving forward. */
    void onPageRelease(boolean isNext, int position);
}
