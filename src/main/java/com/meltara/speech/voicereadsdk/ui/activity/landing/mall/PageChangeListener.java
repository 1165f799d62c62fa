/*
 * Keeps the shared video player in step with a vertically paged list of product videos. When a
 * page is selected or scrolling settles, it stores the position on the activity, updates the
 * bottom tip text and restarts the player on the first laid-out child. While scrolling, it stops a
 * child's own playback. It reads and writes the activity's public fields directly, so the activity
 * must set them before the layout manager reports events.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.mall;

import android.view.View;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.listener.PageScrollListener;
import com.meltara.speech.voicereadsdk.video.VideoPageView;

public class PageChangeListener implements PageScrollListener {

    public final SpeechVoiceTiktokMallIntroduceActivity activity;

    public PageChangeListener(SpeechVoiceTiktokMallIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollIdle() {
        // Idle applies the current position to the page that has settled.
        setCurrentPage(activity.currentPosition);
    }

    @Override
    public void onPageScrolled(boolean directionNext, int positionOffsetPixels) {
        // This is an index among laid-out children, not an adapter position: 0 when moving to the
        // next page, 1 when moving back.
        int i = directionNext ? 0 : 1;
        View childAt = activity.recyclerView.getChildAt(i);
        if (childAt instanceof VideoPageView) {
            VideoPageView pageView = (VideoPageView) childAt;
            pageView.stopPlayback();
        }
    }

    @Override
    public void onPageSelected(int dstPosition, boolean nextPage) {
        // Skips a repeat notification for the page that is already current, so the player is not
        // restarted in the middle of playback.
        if (activity.currentPosition != dstPosition) {
            setCurrentPage(dstPosition);
        }
    }

    /**
     * The position is stored first. The tip text then comes from the adapter item at that
     * position, which throws if the position is out of range. Child 0 is taken as the settled
     * page, and the player is prepared if needed, replayed and bound to that page's texture and
     * ratio frame.
     */
    public final void setCurrentPage(int position) {
        activity.currentPosition = position;
        View childAt = activity.recyclerView.getChildAt(0);
        LandingPageDetails details = activity.videoAdapter.items.get(position);
        activity.loadMoreText.setText(details.getAdvertTypeConfig().getGoodsInfo().getStayScrollBottomTip());
        if (childAt instanceof VideoPageView) {
            VideoPageView pageView = (VideoPageView) childAt;
            if (!pageView.videoPlayer.isPrepare()) {
                pageView.videoPlayer.prepare();
            }
            pageView.videoPlayer.replay();
            // The position also works as a media index, because onCreate adds one URL per detail
            // in the same order as the adapter items.
            pageView.videoPlayer.seekToDefaultPosition(position);
            pageView.videoPlayer.setVideoTextureView(pageView.textureView);
            pageView.videoPlayer.attachRatioFrameLayout(pageView.ratioFrame);
        }
    }
}
