/*
 * Drives the voice SDK through SpeechVoiceSdk's ad manager from a plain host activity against
 * VoiceAdServer on a local port, and holds the helpers MultipleEngineTest reuses. setUp clears the
 * shared audio player, fixes a server address and resets every server setting the tests change.
 * load and showPage record each listener callback as a string in events. started, next and back
 * move between pages by taking the started intent and replaying Android's lifecycle order on
 * Robolectric controllers, while await advances the main looper as it polls. The tests then check
 * rewards, closes, landing pages, easy tasks, two widgets and the no-fill error.
 */
package com.meltara.speech.voicereadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.meltara.speech.voicereadsdk.audio.AudioStrategyProvider;
import com.meltara.speech.voicereadsdk.audio.ExoAudioStrategy;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.download.AdDownloader;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdLoadListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppPermissionActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;
import com.meltara.speech.voicereadsdk.ui.activity.easily.SpeechVoiceEasilyListActivity;
import com.meltara.speech.voicereadsdk.ui.activity.easily.performer.ExperiencePerformer;
import com.meltara.speech.voicereadsdk.ui.activity.enter.SpeechVoiceEnterSloganActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceCouponIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceMediaIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceOpenActivity;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceSloganReadActivity;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceVerticalTextSwitcher;
import com.meltara.speech.voicereadsdk.utils.layoutmanager.BannerLayoutManager;
import com.wd.topon.AdUtils;
import com.wd.topon.models.UserBean;
import com.wd.topon.utils.ListDataSave;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.voiceads.VoiceAdServer;

/** The voice SDK through its host entry, against the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceSdkTest {

    /**
     * Callbacks append strings such as "loaded <id>", "show", "close" or "reward u1 <name>"; load
     * clears it first, and tests poll it through await.
     */
    final List<String> events = new ArrayList<>();
    /**
     * The activity that ads load and show from; next(host, …) reads the intents it starts.
     */
    Activity host;

    @Before
    public void setUp() throws Exception {
        AudioStrategyProvider.sInstance = null;  // a player left mid-play by another test class never ends the slogan
        // The property is set once per JVM, so later setUp calls keep the first port and every
        // test in the run uses the same address.
        if (System.getProperty("voice.ad.url") == null) {  // a free port: other test runs may hold the default one
            try (ServerSocket socket = new ServerSocket(0)) {
                // The socket closes at the end of the try block, leaving the port free for the
                // address the property now names.
                System.setProperty("voice.ad.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
            }
        }
        VoiceAdServer.start();
        // Each setting goes back to its default here so a test's changes to fill, type-config
        // parts, card mode, goods or reward time do not leak into the next test.
        VoiceAdServer.setNoFill(false);
        VoiceAdServer.setTypeConfigParts();
        VoiceAdServer.setPageCardMode(0);
        VoiceAdServer.setGoodsPageType(0);
        VoiceAdServer.setLiveGoods(2);
        VoiceAdServer.setRewardSecond(1);
        // setup() runs create, start and resume, so the host is resumed and can start the SDK's
        // pages.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Cleared again so the next test class also starts with no player.
        AudioStrategyProvider.sInstance = null;
    }

    /** Opens the landing page that the router picks for an ad of this type serving these type-config parts. */
    <T extends Activity> ActivityController<T> routed(String type, Class<T> page, String... parts) throws Exception {
        // With no parts given this restores the default, like setUp does.
        VoiceAdServer.setTypeConfigParts(parts);
        ActivityController<SpeechVoiceMediaIntroduceActivity> media = showPage(type, 1, SpeechVoiceMediaIntroduceActivity.class);
        media.get().jumpToLandingPage(false);
        return next(media, page);
    }

    /**
     * Each round runs 100 ms of main-looper time, then sleeps 10 ms of real time so work on other
     * threads can move on. 300 rounds give 30 s of looper time. The closing assert fails the test
     * if the condition never held.
     */
    void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    void load() throws InterruptedException {
        events.clear();
        // The user id "u1" is why reward events read "reward u1 …"; the slot also carries media
        // extra "1", resource "r1" and an empty nickname.
        AdSlot slot = new AdSlot.Builder().setMediaExtra("1").setUserId("u1").setResourceId("r1").setNickname("").build();
        SpeechVoiceSdk.getAdManger().loadVoiceAd(host, slot, new VoiceAdLoadListener() {
            public void onAdLoadError(int code, String msg) { events.add("error " + code); }
            public void onAdLoadSuccess(String id) { events.add("loaded " + id); }
        });
        // Returns on the first callback, success or error alike; callers check which one it was.
        await(() -> !events.isEmpty());
    }

    <T extends Activity> T show(String type, int mode, Class<T> page) throws InterruptedException {
        return showPage(type, mode, page).get();
    }

    /** Loads and shows an ad of the given type and page mode; returns the page after the slogan page. */
    <T extends Activity> ActivityController<T> showPage(String type, int mode, Class<T> page) throws InterruptedException {
        // The server is told which ad type and page mode to answer with before the load is sent.
        VoiceAdServer.setAdvert(type, mode);
        load();
        // A successful load must leave the manager ready, or the show below has no ad.
        assertTrue(SpeechVoiceSdk.getAdManger().isReady());
        SpeechVoiceSdk.getAdManger().showVoiceAd(host, new VoiceAdListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdClose() { events.add("close"); }
            public void onRewardVerify(String user, String name, String id) { events.add("reward " + user + " " + name); }
            public void onAdError(int code) { events.add("show error " + code); }
        });
        // The slogan page is started from the host; "show" is expected once that page has been set
        // up.
        ActivityController<SpeechVoiceEnterSloganActivity> slogan = next(host, SpeechVoiceEnterSloganActivity.class);
        assertTrue(events.contains("show"));
        return next(slogan, page);
    }

    /**
     * Only the head of the started-intent queue is checked, so an intent for some other class at
     * the head keeps the wait from matching and the await fails. On a match the intent is popped
     * and returned.
     */
    Intent started(Activity from, Class<?> type) throws InterruptedException {
        await(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            return i != null && type.getName().equals(i.getComponent().getClassName());
        });
        return shadowOf(from).getNextStartedActivity();
    }

    <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) throws InterruptedException {
        // Used when the source has no controller, such as the host or a page taken with get(), so
        // no lifecycle is replayed for it.
        return Robolectric.buildActivity(type, started(from, type)).setup();
    }

    /** In Android's order: the old page pauses, the next one resumes, then the old one stops (and goes when finishing). */
    <T extends Activity> ActivityController<T> next(ActivityController<?> from, Class<T> type) throws InterruptedException {
        // The intent is taken before the source pauses; the new page is set up between the
        // source's pause and stop.
        Intent intent = started(from.get(), type);
        ActivityController<T> to = Robolectric.buildActivity(type, intent);
        from.pause();
        to.setup();
        from.stop();
        // Only a page that called finish is destroyed, so a page left under the new one stays
        // alive for back().
        if (from.get().isFinishing()) {
            from.destroy();
        }
        return to;
    }

    /** The user leaves a page for the one under it, in Android's order; a page started for a result hands it back. */
    void back(ActivityController<?> from, ActivityController<?> to) {
        // finish comes first so the page already reports isFinishing in its pause and stop
        // callbacks.
        from.get().finish();
        from.pause();
        to.restart();
        // A page with no result set skips this, and the page under it just resumes.
        if (shadowOf(from.get()).getResultIntent() != null) {
            // The finished page's starting intent is passed as the request intent, which
            // Robolectric matches to the pending request, and the result is delivered before the
            // lower page resumes.
            shadowOf(to.get()).receiveResult(from.getIntent(), shadowOf(from.get()).getResultCode(), shadowOf(from.get()).getResultIntent());
        }
        to.resume();
        from.stop().destroy();
    }

    @Test
    public void mediaAdRewardsAfterItsTimeAndCloses() throws Exception {
        // With the reward second at 1 from setUp, the media page should report the reward within
        // the await budget, before it is closed by its top fragment.
        SpeechVoiceMediaIntroduceActivity media = show("3", 1, SpeechVoiceMediaIntroduceActivity.class);
        await(() -> events.contains("reward u1 100金币"));
        media.topMarkFragment.closeAd();
        assertTrue(events.contains("close"));
    }

    @Test
    public void mediaAudioPlaysToItsEndAndOpensTheLandingPage() throws Exception {
        // With no type-config parts the media page, once its audio ends, opens the web landing
        // page.
        VoiceAdServer.setTypeConfigParts("none");
        next(show("1", 1, SpeechVoiceMediaIntroduceActivity.class), SpeechWebLocationActivity.class);
    }

    @Test
    public void couponAdOpensCouponPage() throws Exception {
        assertTrue(show("1", 2, SpeechVoiceCouponIntroduceActivity.class).topMarkFragment != null);
    }

    @Test
    public void readToOpenRewardsAPassedReading() throws Exception {
        // Microphone permission is granted before the read-to-open page starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SpeechVoiceOpenActivity open = show("3", 3, SpeechVoiceOpenActivity.class);
        // The touch below only does something once the voice image has its listeners.
        await(() -> !open.voiceImage.listeners.isEmpty());
        List<Object> sounds = new ArrayList<>();  // the start sound, opened from the bundled assets
        // Registered after the page is up and before the touch, so the single source recorded is
        // the start sound. MediaInfo(100, 0) gives each source a 100 ms length with no preparation
        // delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        open.voiceImage.btnImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(1, sounds.size());
        // The recorder writes nothing under Robolectric, so three bytes are written to its file
        // before recording is finished.
        Files.write(open.recorder.file.toPath(), new byte[]{1, 2, 3});  // the microphone's part
        open.voiceImage.finishRecording();
        await(() -> events.contains("reward u1 100金币"));
        // The first child of the container is the control that closes the ad, which must then
        // report "close".
        open.container.getChildAt(0).performClick();
        assertTrue(events.contains("close"));
    }

    /** The easy-task list of an ad whose tasks are of the given advert type. */
    ActivityController<SpeechVoiceEasilyListActivity> easyList(String type) throws Exception {
        // Page mode 5 leads to the easy-task list; the type decides what its tasks are.
        VoiceAdServer.setAdvert(type, 5);
        load();
        SpeechVoiceSdk.getAdManger().showVoiceAd(host, new VoiceAdListener() {
            public void onAdShow() { }
            public void onAdClose() { }
            // Here reward events carry the id rather than the user and name, which is why tests
            // match the "-easy-0" suffix.
            public void onRewardVerify(String user, String name, String id) { events.add("reward " + id); }
            public void onAdError(int code) { }
        });
        return next(next(host, SpeechVoiceEnterSloganActivity.class), SpeechVoiceEasilyListActivity.class);
    }

    @Test
    public void easyTaskDownloadsInstallsAndPassesTheServerCheckInTime() throws Exception {
        ActivityController<SpeechVoiceEasilyListActivity> easy = easyList("3");
        easy.get().taskPerformer.performTask(0);  // not installed: the package downloads
        AdDownloader downloader = ((ExperiencePerformer) easy.get().taskPerformer.currentPerformer).downloadManager;
        await(downloader::isDownloadFinished);
        // The installer intent is read from the application's queue, not the list page's.
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("content", installer.getData().getScheme());  // the installer may read it
        easy.pause().stop();  // the installer is on top
        // A main activity with a launcher filter is registered so the package can be resolved and
        // launched as an installed app.
        ComponentName app = new ComponentName("com.example.easy0", "com.example.easy0.Main");  // the system's part: it installs
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(app, launcher);
        host.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.easy0")));
        easy.restart().resume();
        // The quick pause, stop, restart and resume cycle below is too short to count; only the
        // task's status moving to 1 is awaited.
        easy.get().taskPerformer.performTask(0);  // opens the app; back at once, too short
        easy.pause().stop().restart().resume();
        await(() -> easy.get().adapter.taskDataList.get(0).getTaskStatus() == 1);
        easy.get().taskPerformer.performTask(0);
        easy.pause().stop();
        // 30 s of looper time passes while the list is stopped and the app is in use, before
        // returning lets the check complete the task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        easy.restart().resume();
        await(() -> events.stream().anyMatch(e -> e.endsWith("-easy-0")));
    }

    @Test
    public void easyListOffersGotoForAPendingTask() throws Exception {
        SpeechVoiceEasilyListActivity easy = easyList("3").get();  // task 0 runs, task 1 waits in the normal list
        // Position 1 is the pending task; its goto view must be visible.
        View item = easy.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, item.findViewById(R.id.xlx_voice_tv_goto).getVisibility());
    }

    @Test
    public void textSwitcherStoppedOnAnEmptyListSwitchesNoMore() {
        // Passes if idling 3 s after the list is emptied and switching stops throws nothing.
        XlxVoiceVerticalTextSwitcher switcher = new XlxVoiceVerticalTextSwitcher(host);
        switcher.setTextList(Arrays.asList("a", "b"));
        switcher.startAutoSwitch();
        switcher.setTextList(new ArrayList<>());
        switcher.stopAutoSwitch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void bannerLayoutShowsNewAndRefilledData() {
        List<String> items = new ArrayList<>(Arrays.asList("a", "b"));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new BannerLayoutManager());
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(items.get(position));
            }
            public int getItemCount() {
                return items.size();
            }
        });
        // The list is never attached to a window, so each data change is followed by an explicit
        // 300 by 100 measure and layout.
        Runnable layout = () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 300, 100);
        };
        layout.run();
        items.set(0, "c");
        list.getAdapter().notifyDataSetChanged();
        layout.run();
        assertEquals("c", ((TextView) list.getLayoutManager().findViewByPosition(0)).getText().toString());
        items.clear();
        // Both items are removed and laid out empty before an insert, so the last check covers a
        // refill from zero items.
        list.getAdapter().notifyItemRangeRemoved(0, 2);
        layout.run();
        items.add("d");
        list.getAdapter().notifyItemInserted(0);
        layout.run();
        assertEquals("d", ((TextView) list.getLayoutManager().findViewByPosition(0)).getText().toString());
    }

    @Test
    public void nativeTaskOpensItsLandingPageAndCompletes() throws Exception {
        VoiceAdServer.setTypeConfigParts("none");
        ActivityController<SpeechVoiceEasilyListActivity> easy = easyList("5");
        easy.get().taskPerformer.performTask(0);
        // The task opens the web landing page; back() returns to the list, and task 0's reward id
        // is then awaited.
        back(next(easy, SpeechWebLocationActivity.class), easy);
        await(() -> events.stream().anyMatch(e -> e.endsWith("-easy-0")));
    }

    @Test
    public void sloganReadAndSidePagesOpen() throws Exception {
        SpeechVoiceSloganReadActivity read = show("3", 4, SpeechVoiceSloganReadActivity.class);
        // The flag is cleared before the back press so the guide audio comes from the bundled
        // assets.
        read.details.getReadPackageConfig().useServiceGuideStartAudio = false;  // the bundled guide audio plays
        read.onBackPressed();
        await(() -> "按住按钮，读出口令".equals(read.timerView.getText().toString()));
        // The shared audio strategy must be the Exo one at this point, or the cast throws; its
        // player must report no error.
        assertNull(((ExoAudioStrategy) AudioStrategyProvider.sInstance).player.getPlayerError());
        // The app-info page is started from the read page; its permission and privacy views then
        // each open their own page.
        SpeechVoiceAppInfoActivity.start(read, read.landingPageDetails);
        SpeechVoiceAppInfoActivity info = next(read, SpeechVoiceAppInfoActivity.class).get();
        info.permissionView.performClick();
        next(info, SpeechVoiceAppPermissionActivity.class);
        info.privacyView.performClick();
        next(info, SpeechWebViewActivity.class);
        VoiceAdServer.setTypeConfigParts("none");  // an ad with no page of its own opens its web landing page
        SpeechVoiceMediaIntroduceActivity media = show("1", 1, SpeechVoiceMediaIntroduceActivity.class);
        // Parts go back to the default once the ad is shown; the jump below is still expected to
        // open the web landing page.
        VoiceAdServer.setTypeConfigParts();
        media.onJump(true);
        next(media, SpeechWebLocationActivity.class);
    }

    @Test
    public void appHbLoadShowsSloganPage() throws Exception {
        UserBean user = new UserBean();
        user.setOpenId("o1");
        user.setUnionId("u1");
        // A saved user with open and union ids is in place before initHbLoad runs.
        new ListDataSave(host).setDataList(user);
        VoiceAdServer.setAdvert("3", 1);
        // The server is set to a type "3", mode 1 ad; the test only checks that the slogan page is
        // started from the host.
        AdUtils.getInstance(host).initHbLoad(null);
        next(host, SpeechVoiceEnterSloganActivity.class);
    }

    @Test
    public void loadWithoutAdReportsNoData() throws Exception {
        // With no fill the load's first recorded event must be error code 20001.
        VoiceAdServer.setNoFill(true);
        load();
        assertEquals("error 20001", events.get(0));
    }
}
