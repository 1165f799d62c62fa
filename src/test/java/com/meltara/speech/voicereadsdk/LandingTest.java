/*
 * Opens each landing page of the voice SDK through a shared VoiceSdkTest fixture, checking what
 * the page shows and does. Before opening a page, a test sets the local voice ad server's card
 * mode, reward delay, goods page type or live goods. The fixture's setUp and tearDown run around
 * every test, and its routed, next, back and await helpers do the navigation and waiting.
 * Server-side effects are checked by counting the request paths the server logged, read under the
 * log's monitor.
 */
package com.meltara.speech.voicereadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.bean.resp.landing.ReadPlanData;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.download.*;
import com.meltara.speech.voicereadsdk.ui.activity.landing.exposure.*;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.*;
import com.meltara.speech.voicereadsdk.ui.activity.landing.mall.*;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.*;
import com.meltara.speech.voicereadsdk.ui.activity.landing.read.*;
import com.meltara.speech.voicereadsdk.ui.fragment.TopMarkFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.voiceads.VoiceAdServer;

/** The voice SDK's landing pages, reached from the media page through the router. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LandingTest {

    /**
     * The fixture is held as a field rather than inherited, and its setUp and tearDown are
     * delegated to around every test.
     */
    final VoiceSdkTest sdk = new VoiceSdkTest();

    @Before
    public void setUp() throws Exception {
        sdk.setUp();
    }

    @After
    public void tearDown() {
        sdk.tearDown();
    }

    <T extends Activity> T landing(int cardMode, Class<T> page) throws Exception {
        // The card mode picks the download landing page: the tests below use 201 for the card
        // page, 202 for the clock page and 203 for the web page.
        VoiceAdServer.setPageCardMode(cardMode);
        return sdk.routed("1", page).get();
    }

    @Test
    public void cardPageDownloadsToTheEndAndCloses() throws Exception {
        VoiceAdServer.setRewardSecond(0);  // the media page gets the reward, the landing page carries it on
        // Counted before the flow, so the end check is relative: the landing page must add exactly
        // one reward verify request.
        int verifies = count("voice/reward/verify");
        SpeechVoiceDownloadLandingCardActivity card = landing(201, SpeechVoiceDownloadLandingCardActivity.class);
        // The tag layout must hold two children for this ad.
        assertEquals(2, card.<ViewGroup>findViewById(R.id.xlx_voice_layout_tag).getChildCount());
        card.downloadButton.performClick();
        // The button shows its install text once the download has finished.
        sdk.await(() -> "立即安装".equals(card.downloadButton.getText().toString()));
        // The downloaded file must be exactly 2048 bytes.
        assertTrue(card.downloader.getFile().length() == 2048);
        sdk.await(() -> sdk.events.contains("reward u1 100金币"));
        ((TopMarkFragment) card.getSupportFragmentManager().findFragmentById(R.id.xlx_voice_container_top)).closeAd();
        assertTrue(sdk.events.contains("close"));
        assertEquals(verifies + 1, count("voice/reward/verify"));
    }

    @Test
    public void clockPageShowsPicturesAndTip() throws Exception {
        SpeechVoiceDownloadLandingClockActivity clock = landing(202, SpeechVoiceDownloadLandingClockActivity.class);
        // Two pictures fill the red-envelope list, and the tip text sits beside it.
        assertEquals(2, clock.<RecyclerView>findViewById(R.id.xlx_voice_rv_red_envelope).getAdapter().getItemCount());
        assertEquals("连续签到领取红包", clock.<TextView>findViewById(R.id.xlx_voice_tv_red_envelope).getText().toString());
    }

    /** A view of the first read plan's row. */
    static View planRow(ActivityController<SpeechVoiceReadPaperListActivity> list, int id) {
        // Reads child 0 of the recycler, the first laid-out row, so the list must already be laid
        // out.
        return list.get().readPaperListFragment.recyclerView.getChildAt(0).findViewById(id);
    }

    @Test
    public void cantReadHelpCopiesThePlanLinkAndOpensTheOpenFailurePage() throws Exception {
        // Route 15 opens the read-paper plan list.
        ActivityController<SpeechVoiceReadPaperListActivity> list = sdk.routed("15", SpeechVoiceReadPaperListActivity.class);
        planRow(list, R.id.xlx_voice_tv_cant_read).performClick();
        ActivityController<SpeechVoiceReadPaperCopyLinkActivity> copy = sdk.next(list, SpeechVoiceReadPaperCopyLinkActivity.class);
        copy.get().findViewById(R.id.xlx_voice_tv_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) copy.get().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must end with the plan's reward wording.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("读报领100金币，全部读完领100金币"));
        copy.get().findViewById(R.id.xlx_voice_tv_goto_wechat).performClick();  // returns the plan
        sdk.back(copy, list);
        ActivityController<SpeechVoiceReadPaperOpenFailureActivity> failure = sdk.next(list, SpeechVoiceReadPaperOpenFailureActivity.class);  // no WeChat here
        assertEquals("微信打不开？", failure.get().<TextView>findViewById(R.id.xlx_voice_tv_tip).getText().toString());
        // The open-failure page prepares its video when it is shown and must release it once it is
        // left.
        assertTrue(failure.get().videoPlayer.isPrepare());
        sdk.back(failure, list);
        assertFalse(failure.get().videoPlayer.isPrepare());  // released
    }

    @Test
    public void tutorialOpensTheServedStrategyGuide() throws Exception {
        ActivityController<SpeechVoiceReadPaperListActivity> list = sdk.routed("15", SpeechVoiceReadPaperListActivity.class);
        planRow(list, R.id.xlx_voice_tv_tutorial).performClick();
        SpeechVoiceReadPaperGuideFailureActivity guide = sdk.next(list, SpeechVoiceReadPaperGuideFailureActivity.class).get();
        assertEquals("读报攻略", guide.<TextView>findViewById(R.id.xlx_voice_dialog_title).getText().toString());
        assertEquals(4, guide.adapter.getItemCount());  // two pictures, looped
    }

    @Test
    public void swipeGuideCancelsOnBackAndConfirmsQuit() throws Exception {
        SpeechVoiceMultiplePrimarySingleActivity page = sdk.routed("3", SpeechVoiceMultiplePrimarySingleActivity.class,
                "experienceDialogConfig", "swipeUpGuideConfig").get();
        View content = page.findViewById(android.R.id.content);
        long t = android.os.SystemClock.uptimeMillis();
        // Five events 10 ms apart at x 100 and y 1200, 950, 700, 450, 200: a 1000 px rise in 40
        // ms.
        for (int i = 0; i <= 4; i++) {  // a quick swipe up: down, moves, up
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            content.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 100, 1200 - i * 250, 0));
        }
        // The swipe must open the external guide page.
        SpeechVoiceMultipleExternalGuideActivity guide = sdk.next(page, SpeechVoiceMultipleExternalGuideActivity.class).get();
        guide.onBackPressed();
        // Backing out of the guide sets RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(guide).getResultCode());
        // A fresh guide is built from the same intent, since the first one has been backed out of.
        guide = Robolectric.buildActivity(SpeechVoiceMultipleExternalGuideActivity.class, guide.getIntent()).setup().get();
        // Confirming the quit dialog, called directly with a null view, must set RESULT_OK.
        guide.topMarkFragment.showNotGetRewardDialog(true).confirmListener.onClick(null);
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
    }

    @Test
    public void duplicatesExcludePageCountsRewardAndDownloads() throws Exception {
        SpeechVoiceDuplicatesExcludeQuestionLandingActivity page = sdk.routed("3", SpeechVoiceDuplicatesExcludeQuestionLandingActivity.class, "none").get();
        assertEquals("热门", page.tagCenterView.getText().toString());
        // The reward view counts up to +100; the download must then end with the file present and
        // no transfer running.
        sdk.await(() -> "+100".equals(page.adRewardView.getText().toString()));
        page.downloadButton.performClick();
        sdk.await(() -> page.adDownloader.isDownloaded() && !page.adDownloader.isDownloading());
    }

    /** The mall video page of a goods ad, its buy button tapped. */
    ActivityController<SpeechVoiceTiktokMallIntroduceActivity> buy() throws Exception {
        // Route 1 with the goodsInfo extra gives a mall page; the caller follows the page that
        // buying opens.
        ActivityController<SpeechVoiceTiktokMallIntroduceActivity> mall = sdk.routed("1", SpeechVoiceTiktokMallIntroduceActivity.class, "goodsInfo");
        mall.get().getCurrentPageView().buyButton.performClick();
        return mall;
    }

    @Test
    public void mallPageTypesOpenTheFullAndTheBottomLanding() throws Exception {
        // Goods page type 1 opens the full landing and type 3 opens the bottom popup landing.
        VoiceAdServer.setGoodsPageType(1);
        sdk.next(buy(), SpeechVoiceTiktokMallLandingActivity.class);
        VoiceAdServer.setGoodsPageType(3);
        SpeechVoiceTiktokMallBottomPopupLandingActivity bottom = sdk.next(buy(), SpeechVoiceTiktokMallBottomPopupLandingActivity.class).get();
        assertEquals(2, bottom.posterAdapter.getItemCount());
        // Selecting index 1 makes the second dot the selected one.
        bottom.pageIndicator.setSelection(1);
        List<Integer> dots = new ArrayList<>();  // one dot a poster, drawn by the indicator's presenter
        // The canvas records only circle colors, so dots holds one color per dot in drawing order.
        bottom.pageIndicator.draw(new Canvas() {
            @Override
            public void drawCircle(float x, float y, float radius, Paint paint) {
                dots.add(paint.getColor());
            }
        });
        // The first, unselected dot and the selected second dot, which is white, for the two
        // posters.
        assertEquals(Arrays.asList(0x80FFFFFF, Color.WHITE), dots);
    }

    @Test
    public void mallVideoPageOpensTheProductLandingAndReplays() throws Exception {
        ActivityController<SpeechVoiceTiktokMallIntroduceActivity> mall = buy();
        assertEquals("上滑查看更多商品", mall.get().loadMoreText.getText().toString());
        ActivityController<SpeechVoiceTiktokMallPopupLandingActivity> page = sdk.next(mall, SpeechVoiceTiktokMallPopupLandingActivity.class);
        assertEquals("9.9", page.get().originalPriceText.getText().toString());
        // Backing out of the landing page and returning to the mall must mark the mall video for
        // replay.
        page.get().onBackPressed();
        sdk.back(page, mall);
        assertTrue(mall.get().fromReplay);
    }

    @Test
    public void liveStreamPagerCountsDownTheRewardAndCloses() throws Exception {
        SpeechVoiceLiveVideoV2Activity live = sdk.routed("1", SpeechVoiceLiveVideoV2Activity.class, "liveStream").get();
        // The countdown must reach its claimed state before the close view becomes visible.
        sdk.await(() -> "奖励已领取".equals(live.countDownView.getText().toString()));
        sdk.await(() -> live.closeView.getVisibility() == View.VISIBLE);
        live.closeView.performClick();
        assertTrue(live.isFinishing());
    }

    @Test
    public void liveRoomIsRefusedTheRewardTheMediaPageGot() throws Exception {
        VoiceAdServer.setRewardSecond(0);  // the media page's reward is due at once
        sdk.routed("1", SpeechVoiceLiveVideoV2Activity.class, "liveStream");
        sdk.await(() -> "奖励已发放".equals(ShadowToast.getTextOfLatestToast()));
        // Only the media page's reward is logged, not a second one from the room.
        assertEquals(1, sdk.events.stream().filter(e -> e.startsWith("reward")).count());
    }

    @Test
    public void liveGoodsListFetchesGoodsAndOpensOne() throws Exception {
        SpeechVoiceLiveVideoH5Activity room = sdk.routed("1", SpeechVoiceLiveVideoH5Activity.class, "liveStream", "emojiList").get();
        room.goodsCountView.performClick();
        SpeechVoiceLiveMallListActivity list = sdk.next(room, SpeechVoiceLiveMallListActivity.class).get();
        sdk.await(() -> list.goodsList.size() == 2);
        // The item click is fired through the adapter's listener directly; it must open the SDK
        // web page.
        list.goodsAdapter.onItemClickListener.onItemClick(list.goodsList.get(0));
        sdk.next(list, SpeechWebViewActivity.class);
    }

    @Test
    public void liveAdPageOpensTheLiveAndCompletesOnReturn() throws Exception {
        ActivityController<SpeechVoiceLiveAdActivity> controller = sdk.routed("1", SpeechVoiceLiveAdActivity.class, "taskDialogConfig");
        SpeechVoiceLiveAdActivity live = controller.get();
        assertEquals("去直播间", live.taskDialog.actionButton.getText().toString());
        live.taskDialog.actionButton.performClick();
        sdk.next(live, SpeechWebViewActivity.class);
        // Pausing and resuming is the return from the live page; the page must then finish with
        // RESULT_OK.
        controller.pause().resume();
        sdk.await(live::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(live).getResultCode());
    }

    @Test
    public void readPaperTaskCompletesWhenTheServerCountsARead() throws Exception {
        ActivityController<SpeechVoiceReadPaperLandingActivity> controller = sdk.routed("15", SpeechVoiceReadPaperLandingActivity.class, "taskDialogConfig");
        SpeechVoiceReadPaperLandingActivity read = controller.get();
        read.findViewById(R.id.xlx_voice_tv_start).performClick();
        read.taskDialog.actionButton.performClick();
        sdk.next(read, SpeechWebViewActivity.class);
        // The server must log a task status request before the page is brought back.
        sdk.await(() -> VoiceAdServer.REQUESTS.contains("voice/task/status"));
        // Stop and restart is the return from the web page; the page then finishes with RESULT_OK.
        controller.pause().stop().restart();
        sdk.await(read::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(read).getResultCode());
    }

    @Test
    public void readPaperListCountsAPlanOnItsReadAndEndsTheStack() throws Exception {
        ActivityController<SpeechVoiceReadPaperListActivity> list = sdk.routed("15", SpeechVoiceReadPaperListActivity.class);
        assertEquals("完成2篇阅读", list.get().tip2View.getText().toString());
        list.get().confirmSwitcher.performClick();
        // Before the loop, a plan is opened and left without completion, so every plan must still
        // be incomplete when the loop checks it.
        sdk.back(sdk.next(list, SpeechVoiceReadPaperLandingActivity.class), list);  // left unread
        // Each plan in turn is opened, completed through handleComplete and left; the plan must
        // then read complete.
        for (ReadPlanData.ReadPlan plan : list.get().readPaperListFragment.getPlans()) {
            assertFalse(plan.isComplete());
            list.get().confirmSwitcher.performClick();
            ActivityController<SpeechVoiceReadPaperLandingActivity> read = sdk.next(list, SpeechVoiceReadPaperLandingActivity.class);
            read.get().handleComplete();  // the server counted the read (see readPaperTaskCompletesWhenTheServerCountsARead)
            sdk.back(read, list);
            assertTrue(plan.isComplete());
        }
        // Once every plan is complete, the list must finish by itself.
        sdk.await(list.get()::isFinishing);
    }

    @Test
    public void webPageLoadsTheMaterialPage() throws Exception {
        SpeechVoiceDownloadLandingWebviewActivity web = landing(203, SpeechVoiceDownloadLandingWebviewActivity.class);
        // The web landing must load the server page whose path ends in page/download.
        assertTrue(shadowOf((WebView) web.webView).getLastLoadedUrl().endsWith("page/download"));
    }

    @Test
    public void twoRewardPageCountsUpBothRewardsAndDownloads() throws Exception {
        SpeechVoiceMultiplePrimaryLandingActivity page = sdk.routed("3", SpeechVoiceMultiplePrimaryLandingActivity.class,
                "rewardTwo", "taskDialogConfig", "experienceDialogConfig", "adIntroduce").get();
        assertEquals("看完视频领金币", page.taskViews.get(0).getText().toString());
        assertEquals("下载体验再领金币", page.taskViews.get(1).getText().toString());
        // The binding's reward view shows +300 at once; the page's rewardCountView is then awaited
        // at +100 with step two fully opaque.
        assertEquals("+300", page.viewBinding.rewardCountView.getText().toString());
        sdk.await(() -> "+100".equals(page.rewardCountView.getText().toString())
                && page.findViewById(R.id.xlx_voice_layout_step2).getAlpha() == 1f);
        page.viewBinding.downloadButton.performClick();
        // Once the download is finished, the experience dialog must be showing.
        sdk.await(() -> page.downloadController.isDownloadFinished());
        assertTrue(page.experienceDialog.isShowing());
    }

    @Test
    public void externalPageShowsTagsAndTwoStepsAndItsTaskDialog() throws Exception {
        SpeechVoiceMultipleExternalActivity page = sdk.routed("3", SpeechVoiceMultipleExternalActivity.class, "taskDialogConfig").get();
        ViewGroup tags = page.landingViewHelper.viewHolder.tagLayout;
        // Two tags are shown; step number 1 is hidden and step number 2 reads 2.
        assertEquals(2, tags.getChildCount());
        assertEquals(View.GONE, page.viewBinding.stepNumberViews.get(1).getVisibility());
        assertEquals("2", page.viewBinding.stepNumberViews.get(2).getText().toString());
        page.viewBinding.downloadButton.performClick();
        // Clicking download must bring up the task dialog and also finish the download.
        sdk.await(page::isDialogShowing);
        sdk.await(() -> page.downloadController.isDownloadFinished());
    }

    /**
     * A live room opened on route 1 with the liveStream and emojiList extras.
     */
    SpeechVoiceLiveVideoH5Activity room() throws Exception {
        return sdk.routed("1", SpeechVoiceLiveVideoH5Activity.class, "liveStream", "emojiList").get();
    }

    @Test
    public void roomPlaysPollsTakesACommentRewardsAndCloses() throws Exception {
        SpeechVoiceLiveVideoH5Activity room = room();
        // The player must fetch the stream file from the server.
        sdk.await(() -> VoiceAdServer.REQUESTS.contains("live/stream.mp4"));
        // Poll data fills in the watch count and the join line.
        sdk.await(() -> "128人观看".equals(room.watchCountView.getText().toString()));
        assertEquals("小明来了", room.joinInfoView.getText().toString());
        sdk.await(() -> room.goodsList_data.size() == 2);
        room.inputEdit.setText("主播好");
        room.sendButton.performClick();
        // The sent comment must appear in the comment adapter's list.
        sdk.await(() -> room.commentAdapter.comments.stream().anyMatch(c -> "主播好".equals(c.getMessage())));
        sdk.await(() -> "奖励已领取".equals(room.countDownView.getText().toString()));
        assertTrue(sdk.events.contains("reward u1 100金币"));
        sdk.await(() -> room.closeView.getVisibility() == View.VISIBLE);
        room.closeView.performClick();
        assertTrue(room.isFinishing());
    }

    @Test
    public void goodsReloadWhenTheirMd5ChangesAndPollsGoOnWithoutOne() throws Exception {
        SpeechVoiceLiveVideoH5Activity room = room();
        // The first polls carry two goods under the bottom md5 value bottom-2.
        sdk.await(() -> room.goodsList_data.size() == 2 && "bottom-2".equals(room.accessoryBottomMd5));
        // With three goods served, the room's list must grow to three.
        VoiceAdServer.setLiveGoods(3);
        sdk.await(() -> room.goodsList_data.size() == 3);
        VoiceAdServer.setLiveGoods(0);  // the polls now carry no md5
        sdk.await(() -> room.goodsList_data.isEmpty());
        // Polls must go on after the list empties: at least two more live-data requests.
        int polls = count("voice/live/data");
        sdk.await(() -> count("voice/live/data") >= polls + 2);
    }

    static int count(String path) {
        // Counts exact path matches in the server's request log while holding the log's monitor
        // for the whole stream.
        synchronized (VoiceAdServer.REQUESTS) {
            return (int) VoiceAdServer.REQUESTS.stream().filter(path::equals).count();
        }
    }
}
