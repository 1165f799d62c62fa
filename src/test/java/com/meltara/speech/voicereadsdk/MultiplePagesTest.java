package com.meltara.speech.voicereadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.meltara.speech.voicereadsdk.audio.AudioStrategyProvider;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceMediaIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.SpeechVoiceMultipleExternalActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.SpeechVoiceMultiplePrimaryLandingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.voiceads.VoiceAdServer;

/** The multiple-reward landing pages of an advert type "3" ad, reached from the media page through the router. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiplePagesTest {

    final VoiceSdkTest sdk = new VoiceSdkTest();

    @Before
    public void setUp() throws Exception {
        AudioStrategyProvider.sInstance = null;
        sdk.setUp();
    }

    @After
    public void tearDown() {
        VoiceAdServer.setTypeConfigParts();
        AudioStrategyProvider.sInstance = null;
    }

    <T extends Activity> T routed(Class<T> page, String... parts) throws Exception {
        VoiceAdServer.setTypeConfigParts(parts);
        SpeechVoiceMediaIntroduceActivity media = sdk.show("3", 1, SpeechVoiceMediaIntroduceActivity.class);
        media.jumpToLandingPage(false);
        return sdk.next(media, page).get();
    }

    @Test
    public void twoRewardPageCountsUpBothRewardsAndDownloads() throws Exception {
        SpeechVoiceMultiplePrimaryLandingActivity page = routed(SpeechVoiceMultiplePrimaryLandingActivity.class,
                "rewardTwo", "taskDialogConfig", "experienceDialogConfig", "adIntroduce");
        assertEquals("看完视频领金币", page.taskViews.get(0).getText().toString());
        assertEquals("下载体验再领金币", page.taskViews.get(1).getText().toString());
        assertEquals("+300", page.viewBinding.rewardCountView.getText().toString());
        sdk.await(() -> "+100".equals(page.rewardCountView.getText().toString())
                && page.findViewById(R.id.xlx_voice_layout_step2).getAlpha() == 1f);
        page.viewBinding.downloadButton.performClick();
        sdk.await(() -> page.downloadController.isDownloadFinished());
        assertTrue(page.experienceDialog.isShowing());
    }

    @Test
    public void externalPageShowsTagsAndTwoStepsAndItsTaskDialog() throws Exception {
        SpeechVoiceMultipleExternalActivity page = routed(SpeechVoiceMultipleExternalActivity.class, "taskDialogConfig");
        ViewGroup tags = page.landingViewHelper.viewHolder.tagLayout;
        assertEquals(2, tags.getChildCount());
        assertEquals(View.GONE, page.viewBinding.stepNumberViews.get(1).getVisibility());
        assertEquals("2", page.viewBinding.stepNumberViews.get(2).getText().toString());
        page.viewBinding.downloadButton.performClick();
        sdk.await(page::isDialogShowing);
        sdk.await(() -> page.downloadController.isDownloadFinished());
    }
}
