package com.meltara.speech.voicereadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.meltara.speech.voicereadsdk.audio.AudioStrategyProvider;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceMediaIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoH5Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.voiceads.VoiceAdServer;

/** The voice SDK's H5 live room, reached from the media page through the router. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveRoomTest {

    final VoiceSdkTest sdk = new VoiceSdkTest();

    @Before
    public void setUp() throws Exception {
        AudioStrategyProvider.sInstance = null;
        sdk.setUp();
    }

    @After
    public void tearDown() {
        VoiceAdServer.setTypeConfigParts();
        VoiceAdServer.setLiveGoods(2);
        AudioStrategyProvider.sInstance = null;
    }

    SpeechVoiceLiveVideoH5Activity room() throws Exception {
        VoiceAdServer.setTypeConfigParts("liveStream", "emojiList");
        SpeechVoiceMediaIntroduceActivity media = sdk.show("1", 1, SpeechVoiceMediaIntroduceActivity.class);
        media.jumpToLandingPage(false);
        return sdk.next(media, SpeechVoiceLiveVideoH5Activity.class).get();
    }

    @Test
    public void roomPlaysPollsTakesACommentRewardsAndCloses() throws Exception {
        SpeechVoiceLiveVideoH5Activity room = room();
        sdk.await(() -> VoiceAdServer.REQUESTS.contains("live/stream.mp4"));
        sdk.await(() -> "128人观看".equals(room.watchCountView.getText().toString()));
        assertEquals("小明来了", room.joinInfoView.getText().toString());
        sdk.await(() -> room.goodsList_data.size() == 2);
        room.inputEdit.setText("主播好");
        room.sendButton.performClick();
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
        sdk.await(() -> room.goodsList_data.size() == 2 && "bottom-2".equals(room.accessoryBottomMd5));
        VoiceAdServer.setLiveGoods(3);
        sdk.await(() -> room.goodsList_data.size() == 3);
        VoiceAdServer.setLiveGoods(0);  // the polls now carry no md5
        sdk.await(() -> room.goodsList_data.isEmpty());
        int polls = count();
        sdk.await(() -> count() >= polls + 2);
    }

    static int count() {
        synchronized (VoiceAdServer.REQUESTS) {
            return (int) VoiceAdServer.REQUESTS.stream().filter("voice/live/data"::equals).count();
        }
    }
}
