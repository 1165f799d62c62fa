/*
 * Runs the voice-reading screen in one of two modes, chosen by isRedPacketMode from the landing
 * config. initComponents builds the ordered step chain (title, tip, guide, an optional quit
 * countdown, finish, back) and starts it on the shared componentManager. In red-packet mode the
 * countdown's timer is kept in countDownTimer so showGuide can cancel it before opening the quit
 * dialog. Otherwise showGuide lays a guide overlay over the voice button, the guide tip and the
 * give-up link. initComponents must run before showGuide for that cancel to take effect.
 */
package com.meltara.speech.voicereadsdk.ui.activity.mutual;

import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.landing.GlobalQuitDialogConfig;
import com.meltara.speech.voicereadsdk.component.LifecycleCountDownTimer;
import com.meltara.speech.voicereadsdk.dialog.QuitDialog;
import com.meltara.speech.voicereadsdk.flow.ComponentItem;
import com.meltara.speech.voicereadsdk.flow.ComponentManager;
import com.meltara.speech.voicereadsdk.guide.GuideOverlay;
import com.meltara.speech.voicereadsdk.guide.TargetListener;
import com.meltara.speech.voicereadsdk.mutual.CancelQuitListener;
import com.meltara.speech.voicereadsdk.mutual.ConfirmQuitListener;
import com.meltara.speech.voicereadsdk.mutual.VoiceBaseActivity;
import com.meltara.speech.voicereadsdk.mutual.VoiceDetailListener;
import com.meltara.speech.voicereadsdk.reward.AdRewardFactory;
import com.meltara.speech.voicereadsdk.steps.BackStepItem;
import com.meltara.speech.voicereadsdk.steps.FinishStepItem;
import com.meltara.speech.voicereadsdk.steps.GuideStepItem;
import com.meltara.speech.voicereadsdk.steps.QuitCountDownComponent;
import com.meltara.speech.voicereadsdk.steps.TipStepItem;
import com.meltara.speech.voicereadsdk.steps.TitleStepItem;
import com.meltara.speech.voicereadsdk.util.ActivityUtils;
import com.meltara.speech.voicereadsdk.util.EventTracker;

import java.util.ArrayList;

public class SpeechVoiceOpenActivity extends VoiceBaseActivity {

    /**
     * Underlined give-up link. In the non-red-packet path of showGuide it is also one of the
     * overlay targets.
     */
    public TextView giveUpView;
    /**
     * Set only by initComponents in red-packet mode, so it stays null in the other mode.
     */
    public LifecycleCountDownTimer countDownTimer;

    @Override
    public int onGetLayoutId() {
        return R.layout.xlx_voice_activity_mutual_open;
    }

    @Override
    public void initViews() {
        super.initViews();
        giveUpView = findViewById(R.id.xlx_voice_tv_give_up);
        // Replaces the paint's whole flag set with the underline flag, so the link is drawn
        // underlined.
        giveUpView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        giveUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is reported before exitAll runs, so the report is sent while this
                // screen still exists.
                EventTracker.report("red_packet_quit_dialog_exit", details);
                ActivityUtils.Holder.INSTANCE.exitAll();
            }
        });
        // Red-packet mode keeps the layout's own texts. Otherwise the quit-dialog config supplies
        // the exit button text, and its title and content are parsed as HTML into the two guide
        // tips.
        if (!isRedPacketMode()) {
            // 非红包模式使用退出弹窗配置的文案
            GlobalQuitDialogConfig quitDialogConfig = details.getReadPackageConfig().getQuitDialogConfig();
            giveUpView.setText(quitDialogConfig.getExitButton());
            ((TextView) findViewById(R.id.xlx_voice_tv_guide_tip1)).setText(Html.fromHtml(quitDialogConfig.getTitle()));
            ((TextView) findViewById(R.id.xlx_voice_tv_guide_tip2)).setText(Html.fromHtml(quitDialogConfig.getContent()));
        }
    }

    /**
     * A type of 1 selects red-packet mode. Any other value, including 0, takes the guide-overlay
     * path.
     */
    public final boolean isRedPacketMode() {
        return details.getReadPackageConfig().getRedPackageType() == 1;
    }

    @Override
    public void showGuide() {
        // Null when not in red-packet mode or before initComponents has run. Cancelling stops the
        // quit countdown before the dialog opens.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (isRedPacketMode()) {
            // The dialog is bound to the quit config and the quit reward, and both button
            // listeners get this activity.
            QuitDialog quitDialog = new QuitDialog(this);
            quitDialog.bind(details.getReadPackageConfig().getQuitDialogConfig(), AdRewardFactory.getQuitReward(details));
            quitDialog.confirmListener = new ConfirmQuitListener(this);
            quitDialog.cancelListener = new CancelQuitListener(this);
            quitDialog.show();
        } else {
            // Targets are added in this order: voice button, guide-tip layout, give-up link, then
            // a highlight on guideTip. Each plain target gets a listener that holds the builder.
            GuideOverlay.Builder builder = new GuideOverlay.Builder(this);
            View voiceButton = findViewById(R.id.xlx_voice_detail_voice_btn);
            VoiceDetailListener voiceDetailListener = new VoiceDetailListener(this, builder);
            builder.overlay.targets.add(new GuideOverlay.PlainTarget(builder.overlay, voiceButton, voiceDetailListener));
            View guideTipLayout = findViewById(R.id.xlx_voice_layout_guide_tip);
            TargetListener guideTipListener = new TargetListener(builder, guideTipLayout);
            builder.overlay.targets.add(new GuideOverlay.PlainTarget(builder.overlay, guideTipLayout, guideTipListener));
            TargetListener giveUpListener = new TargetListener(builder, giveUpView);
            builder.overlay.targets.add(new GuideOverlay.PlainTarget(builder.overlay, giveUpView, giveUpListener));
            // 引导提示区域高亮展示
            builder.overlay.targets.add(new GuideOverlay.HighlightTarget(builder.overlay, guideTip));
            // The builder's background colour is applied before the overlay is shown on the
            // builder's activity.
            builder.overlay.setBackgroundColor(builder.backgroundColor);
            builder.overlay.show(builder.activity);
        }
    }

    @Override
    public void initComponents() {
        // The order of this list is the order handed to componentManager.
        ArrayList<ComponentItem> items = new ArrayList<>();
        items.add(new TitleStepItem(rootView));
        items.add(new TipStepItem(titleView, stepView));
        // The guide tip is passed only outside red-packet mode and when getGuideTipsIsShow() is 1.
        // For example, red-packet mode with the flag at 1 still passes null.
        items.add(new GuideStepItem(
                details,
                voiceImage,
                player,
                recorder,
                speechEngine,
                isRedPacketMode() || !(details.getReadPackageConfig().getGuideTipsIsShow() == 1) ? null : guideTip,
                guideView));
        // The countdown sits between the guide and finish steps. Its timer is captured so that
        // showGuide can cancel it.
        if (isRedPacketMode()) {
            QuitCountDownComponent countDownComponent = new QuitCountDownComponent(getLifecycle(), this, details, voiceImage, tipsView);
            countDownTimer = countDownComponent.timer;
            items.add(countDownComponent);
        }
        items.add(new FinishStepItem(
                details,
                voiceImage,
                player,
                recorder,
                stepView,
                hintView,
                tipsView,
                guideTip,
                timerView
        ));
        items.add(new BackStepItem(this, container));
        // The list replaces the manager's components before start runs.
        ComponentManager manager = componentManager;
        manager.components = items;
        manager.start();
    }
}
