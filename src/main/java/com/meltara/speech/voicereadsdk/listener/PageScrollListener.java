package com.meltara.speech.voicereadsdk.listener;

/**
 * Page events of a vertical video pager.
 */
public interface PageScrollListener {

    /** The pager has laid out its first page. */
    void onScrollIdle();

    /** A page left the screen; directionNext is true when moving forward. */
    void onPageScrolled(boolean directionNext, int positionOffsetPixels);

    void onPageSelected(int dstPosition, boolean nextPage);
}
