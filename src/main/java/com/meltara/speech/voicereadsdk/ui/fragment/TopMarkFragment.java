/*
 * Holds the bar shown over an ad's pages, with the reward count-down text, a mute switch and a
 * close button. Its state comes from fragment arguments and then from the host activity's intent
 * extras, which updateIntent reads in onCreate so a new page carries on from the previous one. The
 * count-down runs either on its own timer, started in initView and restarted in onResume, or from
 * media play time passed to setMediaPlayPassMillis. Both paths end in onRewardTimeServed, which
 * verifies the reward with the server. Closing goes through showQuitDialog and ends in
 * ActivityUtils.exitAll.
 */
package com.meltara.speech.voicereadsdk.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.net.ApiClient;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.component.LifecycleCountDownTimer;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.config.SdkConfig;
import com.meltara.speech.voicereadsdk.dialog.QuitDialog;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.callback.ApiError;
import com.meltara.speech.voicereadsdk.reward.AdRewardFactory;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.meterial.MediaIntroduceFragment;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceVerticalTextSwitcher;
import com.meltara.speech.voicereadsdk.util.ActivityUtils;
import com.meltara.speech.voicereadsdk.util.ToastUtils;

import java.util.Collections;
import java.util.Map;

/**
 * Bar over an ad's pages: reward count-down (by clock, or by media play time where the media
 * controls it), mute switch and close. When the time is served the server verifies the reward and
 * the host hears it; closing before that asks through the quit dialog.
 */
public abstract class TopMarkFragment extends Fragment {

    public LandingPageDetails landingPageDetails;
    public AdvertDistributeDetails advertDetails;
    public boolean hasSoundControl;
    public boolean isAutoCountDown;
    public boolean isGetReward;
    public boolean fromMaterial;
    public boolean hasExperienceTask;
    public long rewardSurplusMills;
    public OnMediaControlListener onMediaControlListener;
    public OnRewardGetListener onRewardGetListener;
    public OnQuitDialogConfirmClickListener onQuitDialogConfirmClickListener;
    public LifecycleCountDownTimer rewardCountDownTimer;
    /** Set while the page is paused: a page on top counts the reward time meanwhile (applyIntent handed it on). */
    public boolean countDownStopped;
    public CheckBox cbMute;
    public View dividerClose;
    public TextView closeView;
    public XlxVoiceVerticalTextSwitcher tvCountDown;

    public interface OnMediaControlListener {
        void onMuteChanged(boolean mute);
    }

    public interface OnRewardGetListener {
        void onRewardGet();
    }

    public interface OnQuitDialogConfirmClickListener {
        void onConfirm();
    }

    public static TopMarkFragment obtainFragmentWithNormal(FragmentManager fm, int parentId, LandingPageDetails details) {
        // Advert type "3" gets the multiple-advert bar; every other type gets the H5 bar with no
        // media fragment.
        if ("3".equals(details.getAdvertDetails().getAdvertType())) {
            return MultipleAdvertTopMarkFragment.findOrAddFragment(fm, parentId, details);
        }
        return H5AdvertTopMarkFragment.findOrAddFragment(fm, parentId, details, null);
    }

    /** Reuses the top mark already in parentId, else adds the ad type's one with the given switches. */
    public static TopMarkFragment findOrAddFragment(FragmentManager fm, int parentId, LandingPageDetails details, boolean hasSoundControl, boolean autoCountDown) {
        // An existing bar in the container is returned as it is, so the sound and auto flags
        // passed here only apply to a newly added one.
        Fragment fragment = fm.findFragmentById(parentId);
        if (fragment instanceof TopMarkFragment) {
            return (TopMarkFragment) fragment;
        }
        TopMarkFragment instance = "3".equals(details.getAdvertDetails().getAdvertType()) ? new MultipleAdvertTopMarkFragment() : new H5AdvertTopMarkFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_landing_page_details", details);
        bundle.putBoolean("extra_has_sound_control", hasSoundControl);
        bundle.putBoolean("extra_auto_count_down", autoCountDown);
        instance.setArguments(bundle);
        // commit() is asynchronous, so the returned instance is not yet created when the caller
        // gets it; setters called on it still take effect because onCreate does not reset the
        // listener or task fields.
        fm.beginTransaction().add(parentId, instance).commit();
        return instance;
    }

    /** A page playing its own video: the top mark counts down by itself, with no sound control. */
    public static TopMarkFragment obtainFragmentWithMedia(FragmentManager fm, int parentId, LandingPageDetails details, IVideoPlayer videoPlayer) {
        return H5AdvertTopMarkFragment.findOrAddFragment(fm, parentId, details, null);
    }

    public static TopMarkFragment obtainFragmentWithMedia(FragmentManager fm, int parentId, LandingPageDetails details, MediaIntroduceFragment mediaFragment) {
        return H5AdvertTopMarkFragment.findOrAddFragment(fm, parentId, details, mediaFragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        landingPageDetails = args.getParcelable("extra_landing_page_details");
        advertDetails = landingPageDetails.getAdvertDetails();
        hasSoundControl = args.getBoolean("extra_has_sound_control", false);
        // With no argument given, the bar counts down by itself.
        isAutoCountDown = args.getBoolean("extra_auto_count_down", true);
        // The L suffix makes the product long; for example, 30 reward seconds gives 30000 ms.
        // updateIntent on the next line may replace this with the remaining time handed on by an
        // earlier page.
        rewardSurplusMills = advertDetails.getRewardSecond() * 1000L;
        // A page opened from another page goes on with the reward state that page handed on.
        updateIntent(requireActivity().getIntent());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xlx_voice_fragment_top_mark, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public void initView(View view) {
        tvCountDown = view.findViewById(R.id.xlx_voice_tv_count_down);
        cbMute = view.findViewById(R.id.xlx_voice_cb_mute);
        dividerClose = view.findViewById(R.id.xlx_voice_divider_close);
        closeView = view.findViewById(R.id.xlx_voice_tv_close);
        closeView.setOnClickListener(v -> closeAd());
        cbMute.setVisibility(hasSoundControl ? View.VISIBLE : View.GONE);
        dividerClose.setVisibility(hasSoundControl ? View.VISIBLE : View.GONE);
        cbMute.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (onMediaControlListener != null) {
                onMediaControlListener.onMuteChanged(isChecked);
            }
        });
        // A page opened after the reward was got shows the success tips and starts no timer; with
        // auto count-down off, the time comes only from setMediaPlayPassMillis.
        if (isGetReward) {
            setLeftTextViewText(landingPageDetails.getRewardTipsConfig().getCountdownSuccessTips());
        } else if (isAutoCountDown) {
            startRewardCountDownTimer();
        }
    }

    public void setOnMediaControlListener(OnMediaControlListener listener) {
        onMediaControlListener = listener;
    }

    public void setOnRewardGetListener(OnRewardGetListener listener) {
        onRewardGetListener = listener;
    }

    public void setOnQuitDialogConfirmClickListener(OnQuitDialogConfirmClickListener listener) {
        onQuitDialogConfirmClickListener = listener;
    }

    /** A dialog-style listener, told as the confirm button of the quit dialog. */
    public void setOnQuitDialogConfirmClickListener(DialogInterface.OnClickListener listener) {
        // The dialog-style listener is called with a null dialog and BUTTON_POSITIVE, so it must
        // not use its dialog argument.
        onQuitDialogConfirmClickListener = () -> listener.onClick(null, DialogInterface.BUTTON_POSITIVE);
    }

    public void setHasExperienceTask(boolean hasExperienceTask) {
        this.hasExperienceTask = hasExperienceTask;
    }

    public void setFromMaterial(boolean fromMaterial) {
        this.fromMaterial = fromMaterial;
    }

    public void setLeftTextViewText(String text) {
        if (tvCountDown != null) {
            // A null text is shown as empty rather than passed on.
            tvCountDown.setSingleText(text == null ? "" : text);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a running timer is stopped here; the remaining time stays in rewardSurplusMills for
        // onResume or for applyIntent to hand on.
        if (rewardCountDownTimer != null) {
            rewardCountDownTimer.cancel();
            rewardCountDownTimer = null;
            countDownStopped = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes from the remaining milliseconds, not from the full reward time.
        if (countDownStopped) {
            countDownStopped = false;
            startRewardCountDownTimer();
        }
    }

    public void startRewardCountDownTimer() {
        // With the reward already got, or no time left (for example 0 handed on from an earlier
        // page), it skips the timer; onRewardTimeServed returns at once if the reward is already
        // got.
        if (isGetReward || rewardSurplusMills <= 0) {
            onRewardTimeServed();
            return;
        }
        // The timer is bound to this fragment's lifecycle and runs for the remaining milliseconds.
        rewardCountDownTimer = new LifecycleCountDownTimer(getLifecycle(), rewardSurplusMills) {
            @Override
            public void onTick(String formatTime) {
                // Each tick takes 1000 ms off the remaining time, and it never drops below 0, so
                // applyIntent always hands on a count that is not negative.
                rewardSurplusMills = Math.max(0, rewardSurplusMills - 1000);
                setLeftTextViewText(formatTime + "秒后可领取奖励");
            }

            @Override
            public void onFinish() {
                // Forced to zero so that any rounding left from the ticks cannot keep a later page
                // counting.
                rewardSurplusMills = 0;
                onRewardTimeServed();
            }
        }.start();
    }

    /** Media mode: the play time counts toward the reward. */
    public void setMediaPlayPassMillis(long mills) {
        // In auto mode the timer owns the count, and after the reward nothing is counted, so play
        // time is ignored in both cases.
        if (isGetReward || isAutoCountDown) {
            return;
        }
        // The remaining time is the full reward time minus the play time. For a 30 s reward, 12000
        // ms played leaves 18000 ms, and 31000 ms played clamps to 0, which serves the reward.
        rewardSurplusMills = Math.max(0, advertDetails.getRewardSecond() * 1000L - mills);
        if (rewardSurplusMills == 0) {
            onRewardTimeServed();
        }
    }

    /** Asks the server to verify the reward; on success the host hears onRewardVerify. */
    public void onRewardTimeServed() {
        if (isGetReward) {
            return;
        }
        // The flag is set before the request so that timer and media paths calling again while it
        // is in flight send no second request.
        isGetReward = true;
        final AdReward adReward = getAdReward();
        // The request is keyed by the ad's log id, and the same reward object is later given to
        // the host.
        ApiClient.Holder.instance.verifyReward(advertDetails.getLogId(), adReward).enqueue(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The host is notified even if this fragment is no longer added.
                SdkConfig.Holder.INSTANCE.notifyReward(advertDetails.getLogId(), adReward);
                // The callback can arrive after the fragment has left its activity, so the views
                // are only touched while it is added.
                if (isAdded()) {
                    setLeftTextViewText(landingPageDetails.getRewardTipsConfig().getCountdownSuccessTips());
                    ensureCloseVisible();
                }
                if (onRewardGetListener != null) {
                    onRewardGetListener.onRewardGet();
                }
            }

            @Override
            public void onError(ApiError error) {
                // The flag is cleared so that a later call can ask again; nothing here retries by
                // itself.
                isGetReward = false;
                ToastUtils.show(error.message, false);
            }
        });
    }

    public void ensureCloseVisible() {
        if (closeView != null) {
            closeView.setVisibility(View.VISIBLE);
        }
    }

    public boolean isGetReward() {
        return isGetReward;
    }

    public long getRewardSurplusMills() {
        return rewardSurplusMills;
    }

    public AdReward getAdReward() {
        return AdRewardFactory.getAdReward(advertDetails);
    }

    public Map<String, Object> getReportExtraParams(boolean hasEasilyTask) {
        return Collections.emptyMap();
    }

    public void closeAd() {
        showQuitDialog();
    }

    /** With the reward got, closing closes the ad; otherwise the user is asked first. */
    public void showQuitDialog() {
        // With the reward got, closing finishes every SDK page at once and tells the host the ad
        // closed.
        if (isGetReward) {
            ActivityUtils.Holder.INSTANCE.exitAll();
        } else {
            showNotGetRewardDialog(true);
        }
    }

    public QuitDialog showNotGetRewardDialog(boolean userManualClose) {
        QuitDialog quitDialog = new QuitDialog(requireContext());
        // The dialog shows the quit config and the reward that would be given up.
        quitDialog.bind(advertDetails.getReadPackageConfig().getQuitDialogConfig(), AdRewardFactory.getQuitReward(advertDetails));
        quitDialog.confirmListener = v -> {
            if (onQuitDialogConfirmClickListener != null) {
                // The host listener runs before the pages are finished, while they are still open.
                onQuitDialogConfirmClickListener.onConfirm();
            }
            ActivityUtils.Holder.INSTANCE.exitAll();
        };
        quitDialog.show();
        return quitDialog;
    }

    /** Hands the reward state to the next page. */
    public void applyIntent(Intent intent) {
        // Uses the same extra keys that updateIntent reads on the next page.
        intent.putExtra("extra_is_get_reward", isGetReward);
        intent.putExtra("extra_reward_surplus_mills", rewardSurplusMills);
    }

    /** Takes the reward state back from a page that returns. */
    public void updateIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Current values are the defaults, so an intent without these extras leaves the state
        // unchanged.
        isGetReward = intent.getBooleanExtra("extra_is_get_reward", isGetReward);
        rewardSurplusMills = intent.getLongExtra("extra_reward_surplus_mills", rewardSurplusMills);
    }
}
