/*
 * Shows a help page for a read plan whose link could not be opened. The page fills a tip, a title
 * and two step texts from the plan's can't-read data, and it loops a step video in a surface view.
 * The confirm button passes the read-link text, with its reward placeholders filled in, to
 * ListUtils.copyToClipboard, then launches the advert's first source package. The landing details,
 * the read plan and the total reward must all be present in the intent. The player is created in
 * onCreate, paused and replayed with the activity's pause and resume, and released in onDestroy.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.read;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.base.BaseActivity2;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.GetCantReadData;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.ReadPlanData;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerFactory;
import com.meltara.speech.voicereadsdk.support.AdRewardFactory;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;
import com.meltara.speech.voicereadsdk.util.AppLauncher;
import com.meltara.speech.voicereadsdk.util.ListUtils;
import com.meltara.speech.voicereadsdk.util.SingleClickListener;
import com.meltara.speech.voicereadsdk.util.ToastUtils;
import com.meltara.speech.voicereadsdk.util.ViewUtil2;

import java.util.List;

public class SpeechVoiceReadPaperOpenFailureActivity extends BaseActivity2 {
    public AspectRatioFrameLayout ratioFrameLayout;
    public SurfaceView surfaceView;
    public AdvertDistributeDetails advertDetails;
    public IVideoPlayer videoPlayer;
    /**
     * Reward for this single read plan; it fills ${rewardName} in the title and in the copied
     * link.
     */
    public AdReward reward;
    public ReadPlanData.ReadPlan readPlan;
    /**
     * Reward taken from the intent; it fills ${rewardNameAll} in the copied link.
     */
    public AdReward totalReward;

    @Override
    public void bindVideoSurface() {
        VideoPlayerFactory.bindSurface(this.videoPlayer, this.surfaceView.getHolder());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.xlx_voice_activity_read_paper_open_failure);
        this.advertDetails = ((LandingPageDetails) getIntent().getParcelableExtra("extra_landing_page_details")).getAdvertDetails();
        this.readPlan = (ReadPlanData.ReadPlan) getIntent().getParcelableExtra("extra_read_plan");
        this.totalReward = (AdReward) getIntent().getParcelableExtra("extra_total_reward");
        // The can't-read data drives every text and the video on this page.
        GetCantReadData getCantReadData = this.readPlan.getGetCantReadData();
        ViewUtil2.fitStatusBar(findViewById(R.id.xlx_voice_layout_content), getResources().getDimensionPixelOffset(R.dimen.xlx_voice_dp_56));
        ((TextView) findViewById(R.id.xlx_voice_tv_tip)).setText(getCantReadData.getCantOpenTopText());
        TextView titleView = (TextView) findViewById(R.id.xlx_voice_tv_title);
        AdReward adReward = AdRewardFactory.create(this.readPlan.getReward());
        this.reward = adReward;
        // ${rewardName} is replaced with this plan's reward.
        titleView.setText(HtmlCompat.fromHtml(getCantReadData.getCantOpenTitle().replace("${rewardName}", adReward.getRewardInfo()), HtmlCompat.FROM_HTML_MODE_LEGACY));
        TextView step1View = (TextView) findViewById(R.id.xlx_voice_tv_step1);
        List<GetCantReadData.StepData> cantOpenStepList = getCantReadData.getCantOpenStepList();
        // The step list must have at least two entries, one for each step view.
        step1View.setText(Html.fromHtml(cantOpenStepList.get(0).getText()));
        ((TextView) findViewById(R.id.xlx_voice_tv_step2)).setText(Html.fromHtml(cantOpenStepList.get(1).getText()));
        TextView confirmView = (TextView) findViewById(R.id.xlx_voice_tv_confirm);
        // The button text comes from the first step only.
        confirmView.setText(cantOpenStepList.get(0).getButton());
        confirmView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                SpeechVoiceReadPaperOpenFailureActivity speechVoiceReadPaperOpenFailureActivity = SpeechVoiceReadPaperOpenFailureActivity.this;
                List<String> sourcePackageNames = speechVoiceReadPaperOpenFailureActivity.advertDetails.getAdvertTypeData().getSourcePackageNames();
                // Without a configured package name there is nothing to launch, so a toast names
                // the ad id and asks the user to contact support, and nothing is copied.
                if (ListUtils.isEmpty(sourcePackageNames)) {
                    ToastUtils.show(String.format("包名未配置，请联系客服(%s)", speechVoiceReadPaperOpenFailureActivity.advertDetails.getAdId()), false);
                    return;
                }
                // The link text is copied before any launch attempt, with ${rewardName} set to
                // this plan's reward and ${rewardNameAll} set to the total reward.
                ListUtils.copyToClipboard(speechVoiceReadPaperOpenFailureActivity, speechVoiceReadPaperOpenFailureActivity.readPlan.getGetCantReadData().getReadLinkText().replace("${rewardName}", speechVoiceReadPaperOpenFailureActivity.reward.getRewardInfo()).replace("${rewardNameAll}", speechVoiceReadPaperOpenFailureActivity.totalReward.getRewardInfo()));
                String packageName = sourcePackageNames.get(0);
                try {
                    // getLaunchIntentForPackage returns null when the package has no launchable
                    // activity. The resulting exception on setFlags lands in the catch block,
                    // which hands the package to AppLauncher.launch instead.
                    Intent launchIntentForPackage = speechVoiceReadPaperOpenFailureActivity.getPackageManager().getLaunchIntentForPackage(packageName);
                    // NEW_TASK starts the target app in its own task rather than on top of this
                    // one.
                    launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    speechVoiceReadPaperOpenFailureActivity.startActivity(launchIntentForPackage);
                    // The page finishes only after the launch succeeds; a toast then tells the
                    // user the link was copied and should be pasted into any WeChat chat to read.
                    speechVoiceReadPaperOpenFailureActivity.finish();
                    ToastUtils.show("链接已复制，请在微信任意聊天框粘贴阅读", false);
                } catch (Exception e) {
                    AppLauncher.launch(speechVoiceReadPaperOpenFailureActivity, packageName);
                }
            }
        });
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                SpeechVoiceReadPaperOpenFailureActivity.this.finish();
            }
        });
        this.ratioFrameLayout = (AspectRatioFrameLayout) findViewById(R.id.xlx_voice_ratio_frame);
        this.surfaceView = (SurfaceView) findViewById(R.id.xlx_voice_surface_view);
        // The player is attached to the ratio frame and the surface before the media URL is set
        // and playback starts.
        IVideoPlayer player = VideoPlayerFactory.create(this);
        this.videoPlayer = player;
        player.attachRatioFrameLayout(this.ratioFrameLayout);
        this.videoPlayer.attachSurface(this.surfaceView.getHolder());
        this.videoPlayer.setMediaUrl(getCantReadData.getCantOpenStepVideo());
        this.videoPlayer.setRepeatMode(1);
        this.videoPlayer.play();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops while the page is not in the foreground.
        this.videoPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback restarts through replay whenever the page resumes.
        this.videoPlayer.replay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing in onDestroy frees the player after its final pause.
        this.videoPlayer.release();
    }
}
