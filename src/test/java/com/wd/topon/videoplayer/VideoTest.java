/*
 * Robolectric tests of VideoView's play-state handling, driven by ShadowMediaPlayer. Each test
 * registers media info for its URL so the shadow player can prepare it, then advances the main
 * looper so preparation and playback happen. The tests check the full state order from start to
 * release, that an http URL with a PrepareView in the controller stops at STATE_START_ABORT until
 * continue is clicked, and that seeking after completion and starting again resumes at the seek
 * point.
 */
package com.wd.topon.videoplayer;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;

import com.wd.topon.R;
import com.wd.topon.videocontroller.component.PrepareView;
import com.wd.topon.videoplayer.controller.BaseVideoController;
import com.wd.topon.videoplayer.player.BaseVideoView;
import com.wd.topon.videoplayer.player.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoTest {

    @Test
    public void fileUrlPreparesPlaysPausesReleases() {
        String url = "file:///sdcard/ep1.mp4";
        // Registers a 5000 ms clip with a 50 ms preparation delay for this source, so the shadow
        // player takes its duration and prepare timing from here.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 50));
        VideoView videoView = new VideoView(RuntimeEnvironment.getApplication());
        List<Integer> states = new ArrayList<>();
        videoView.addOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                states.add(playState);
            }
        });
        videoView.setUrl(url);
        videoView.start();
        // Only PREPARING is recorded at this point, because the prepared callback waits on the
        // main looper for the 50 ms delay.
        assertEquals(Arrays.asList(VideoView.STATE_PREPARING), states);
        // Idling 100 ms passes the 50 ms delay, so preparation completes and playback starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(5000, videoView.getDuration());
        videoView.pause();
        videoView.release();
        // PREPARED and PLAYING come from the idle, PAUSED from pause() and IDLE from release().
        assertEquals(Arrays.asList(VideoView.STATE_PREPARING, VideoView.STATE_PREPARED,
                VideoView.STATE_PLAYING, VideoView.STATE_PAUSED, VideoView.STATE_IDLE), states);
    }

    @Test
    public void networkUrlOnMobileDataWaitsForContinue() {
        VideoView videoView = new VideoView(RuntimeEnvironment.getApplication());
        BaseVideoController controller = new BaseVideoController(RuntimeEnvironment.getApplication()) {
            @Override
            protected int getLayoutId() {
                return 0;
            }
        };
        PrepareView prepareView = new PrepareView(RuntimeEnvironment.getApplication());
        controller.addControlComponent(prepareView);
        videoView.setVideoController(controller);
        String url = "http://127.0.0.1:1/ep1.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 50));
        videoView.setUrl(url);
        videoView.start();
        // The test expects start() on this http URL to stop here, before any preparing, while the
        // PrepareView waits for the user.
        assertEquals(VideoView.STATE_START_ABORT, videoView.getCurrentPlayState());
        // Clicking continue starts again. The looper is not idled, so the state stays at PREPARING
        // instead of going on to prepared.
        prepareView.findViewById(R.id.video_continue).performClick();
        assertEquals(VideoView.STATE_PREPARING, videoView.getCurrentPlayState());
    }

    @Test
    public void seekAfterCompletionThenStartPlaysFromThere() {
        String url = "file:///sdcard/ep2.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 50));
        VideoView videoView = new VideoView(RuntimeEnvironment.getApplication());
        videoView.setUrl(url);
        videoView.start();
        // 5100 ms covers the 50 ms preparation plus the 5000 ms clip, so playback reaches
        // completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertEquals(VideoView.STATE_PLAYBACK_COMPLETED, videoView.getCurrentPlayState());
        videoView.seekTo(3000);
        videoView.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The 100 ms tolerance allows for playback that runs past the seek point during the idle.
        assertEquals(3000, videoView.getCurrentPosition(), 100);
    }
}
