/*
 * Shows a three-step guide, with a looping step video, for reading a paper outside the app. Every
 * text and the video URL come from the read plan's GetCantReadData passed in the intent. The copy
 * button puts the reward-filled link text on the clipboard. The WeChat button hands the read plan
 * back with RESULT_OK and closes. The close icon finishes without setting a result, so the caller
 * sees RESULT_CANCELED. The player is created in onCreate, follows the pause/resume lifecycle and
 * is released through releaseResources.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.read;

import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.GetCantReadData;
import com.meltara.speech.voicereadsdk.bean.resp.landing.ReadPlanData;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerFactory;
import com.meltara.speech.voicereadsdk.base.BaseActivity2;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;
import com.meltara.speech.voicereadsdk.util.SingleClickListener;
import com.meltara.speech.voicereadsdk.util.ToastUtils;
import com.meltara.speech.voicereadsdk.util.ListUtils;
import com.meltara.speech.voicereadsdk.util.ViewUtil2;

public class SpeechVoiceReadPaperCopyLinkActivity extends BaseActivity2 {

    public ReadPlanData.ReadPlan readPlan;
    public IVideoPlayer videoPlayer;
    public SurfaceView surfaceView;
    public AspectRatioFrameLayout ratioFrame;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_read_paper_link_copy);
        Intent intent = getIntent();
        // The three extras are used without null checks, and readPlan must carry GetCantReadData,
        // because everything below reads from it.
        readPlan = intent.getParcelableExtra("extra_read_plan");
        AdReward reward = intent.getParcelableExtra("extra_reward");
        AdReward totalReward = intent.getParcelableExtra("extra_total_reward");
        GetCantReadData cantReadData = readPlan.getGetCantReadData();
        View root = findViewById(R.id.xlx_voice_layout_content);
        ViewUtil2.offsetTop(root, getResources().getDimensionPixelOffset(R.dimen.xlx_voice_dp_56));
        TextView tvTitle = findViewById(R.id.xlx_voice_tv_title);
        // The ${rewardName} placeholder is replaced before the HTML is parsed in legacy mode, so
        // markup in the reward text is rendered too. The step list must hold at least three
        // entries: the next lines read indices 0 to 2, taking text and a button label from the
        // first two and only text from the third.
        tvTitle.setText(HtmlCompat.fromHtml(cantReadData.getTitle().replace("${rewardName}", reward.getRewardInfo()), HtmlCompat.FROM_HTML_MODE_LEGACY));
        ((TextView) findViewById(R.id.xlx_voice_tv_step1)).setText(cantReadData.getStepList().get(0).getText());
        ((TextView) findViewById(R.id.xlx_voice_tv_copy_link)).setText(cantReadData.getStepList().get(0).getButton());
        ((TextView) findViewById(R.id.xlx_voice_tv_step2)).setText(cantReadData.getStepList().get(1).getText());
        ((TextView) findViewById(R.id.xlx_voice_tv_goto_wechat)).setText(cantReadData.getStepList().get(1).getButton());
        ((TextView) findViewById(R.id.xlx_voice_tv_step3)).setText(cantReadData.getStepList().get(2).getText());
        findViewById(R.id.xlx_voice_tv_copy_link).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Two placeholders are filled: ${rewardName} with this reward's text and
                // ${rewardNameAll} with the total reward's text.
                String text = cantReadData.getReadLinkText()
                        .replace("${rewardName}", reward.getRewardInfo())
                        .replace("${rewardNameAll}", totalReward.getRewardInfo());
                // The toast telling the user to paste in WeChat appears only when the clipboard
                // copy reports success.
                if (ListUtils.copyToClipboard(SpeechVoiceReadPaperCopyLinkActivity.this, text)) {
                    ToastUtils.show("链接已复制，请点击【前往微信】粘贴阅读", false);
                }
            }
        });
        findViewById(R.id.xlx_voice_tv_goto_wechat).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent data = new Intent();
                // The plan is returned under the same key it arrived with, so the caller can read
                // it back in onActivityResult.
                data.putExtra("extra_read_plan", readPlan);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        // 初始化视频
        ratioFrame = findViewById(R.id.xlx_voice_ratio_frame);
        surfaceView = findViewById(R.id.xlx_voice_surface_view);
        videoPlayer = VideoPlayerFactory.obtain(this);
        videoPlayer.attachRatioFrameLayout(ratioFrame);
        videoPlayer.attachSurface(surfaceView.getHolder());
        videoPlayer.setMediaUrl(cantReadData.getStepVideo());
        videoPlayer.setRepeatMode(1);
        videoPlayer.play();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Android calls onResume right after onCreate, so replay also follows the first play;
        // after that it matches each pause made in onPause.
        videoPlayer.replay();
    }

    @Override
    public void releaseResources() {
        // The same surface holder that was attached in onCreate is passed back when the player is
        // released.
        VideoPlayerFactory.release(videoPlayer, surfaceView.getHolder());
    }

    @Override
    public void onBackPressed() {
        // 禁用按返回
    }

}
