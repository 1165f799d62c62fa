/*
 * Drives the multiple-reward single page on Robolectric, reusing one VoiceSdkTest instance for its
 * server setup, ad loading, page hand-offs and recorded listener events. setUp runs the helper's
 * setUp first and then sets the reward second to 30, so the experience wait lasts 30 s of looper
 * time. single() shows a type "3", mode 1 media page and follows its jump to the single-reward
 * page. One test goes through download, install broadcast, app launch and the 30 s wait to the
 * reward. The other forces the experience state without an installed app and checks that stop
 * keeps the state and resume resets it.
 */
package com.meltara.speech.voicereadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceMediaIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.SpeechVoiceMultiplePrimarySingleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.voiceads.VoiceAdServer;

/** The multiple-reward engine: the award wait sends a type "3" ad from the media page to the single-reward page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultipleEngineTest {

    /**
     * A plain instance rather than a runner: its setUp and tearDown are called by hand, and its
     * events list and host activity serve these tests.
     */
    final VoiceSdkTest sdk = new VoiceSdkTest();

    @Before
    public void setUp() throws Exception {
        sdk.setUp();
        // Must come after sdk.setUp, which sets the reward second to 1; the later call wins, and
        // the 30 s idle below is sized to match it.
        VoiceAdServer.setRewardSecond(30);
    }

    @After
    public void tearDown() {
        sdk.tearDown();
    }

    /**
     * The hand-off goes through sdk.next with the controller, so the media page is paused before
     * the single page is set up and stopped after, and it is destroyed if it finished itself.
     */
    ActivityController<SpeechVoiceMultiplePrimarySingleActivity> single() throws Exception {
        ActivityController<SpeechVoiceMediaIntroduceActivity> media = sdk.showPage("3", 1, SpeechVoiceMediaIntroduceActivity.class);
        media.get().jumpToLandingPage(true);
        return sdk.next(media, SpeechVoiceMultiplePrimarySingleActivity.class);
    }

    @Test
    public void downloadInstallAndExperienceEarnTheReward() throws Exception {
        ActivityController<SpeechVoiceMultiplePrimarySingleActivity> controller = single();
        SpeechVoiceMultiplePrimarySingleActivity page = controller.get();
        page.viewBinding.downloadButton.performClick();
        // await gives at most 300 rounds of 100 ms looper time, so the download must finish within
        // that budget or the test fails.
        sdk.await(() -> page.downloadController.isDownloadFinished());
        // The file on disk must be exactly 2048 bytes once the download controller reports it
        // finished.
        assertEquals(2048, page.downloadController.getFile().length());
        PackageInfo app = new PackageInfo();  // the system's part: the package installs
        app.packageName = "com.example.voicead";
        // Only the package manager learns of the package here; the broadcast below is what lets
        // the page hear of the install.
        shadowOf(page.getPackageManager()).installPackage(app);
        page.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.voicead")));
        sdk.await(() -> page.landingHelper.currentStatus == 1);
        // The experience dialog must be showing before the second click, or the click would not
        // open the app.
        sdk.await(() -> page.isFastDownloadEnabled());  // the experience dialog is up
        page.viewBinding.downloadButton.performClick();  // opens the app
        // Stopping the page stands for leaving it for the opened app; by then startExperienceState
        // must read 3.
        controller.pause().stop();
        assertEquals(3, page.startExperienceState);
        sdk.await(() -> page.rewardNotifier.notifyTask != null);  // begun: the "reward waiting" notice is due
        // 30 s of main-looper time matches setRewardSecond(30) in setUp.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));  // the app in use for its 30 s
        // Coming back to the page is what ends the wait; the reward event, the rewardCpa flag and
        // a cleared notice task are then expected.
        controller.restart().start().resume();
        sdk.await(() -> sdk.events.contains("reward u1 100金币"));
        assertTrue(page.rewardCpa && page.rewardNotifier.notifyTask == null);
    }

    @Test
    public void noRewardWithoutTheApp() throws Exception {
        ActivityController<SpeechVoiceMultiplePrimarySingleActivity> controller = single();
        SpeechVoiceMultiplePrimarySingleActivity page = controller.get();
        // Set by hand with no package installed, so the stop below finds no app and leaves the
        // state at 2.
        page.startExperienceState = 2;
        controller.pause().stop();
        assertEquals(2, page.startExperienceState);  // canReward refused: the app is not installed
        // Forcing 3 as if the experience had begun makes the resume check for the app, which is
        // absent, so the page toasts and resets the state to 0.
        page.startExperienceState = 3;
        controller.restart().start().resume();
        assertEquals("【语音测试应用】已被您卸载，请重新安装试玩", ShadowToast.getTextOfLatestToast());
        assertEquals(0, page.startExperienceState);
    }
}
