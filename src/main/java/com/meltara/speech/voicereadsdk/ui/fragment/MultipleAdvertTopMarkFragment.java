/*
 * A top-mark fragment for multi-advert landings. hasCountdownReward drives the reward and the top
 * text: a countdown reward uses reward two and a list of two tips, and otherwise reward one and
 * the task tip. isGetExperienceReward, set through setGetExperienceReward, decides whether
 * quitting exits at once or first shows the not-rewarded dialog. The quit dialog gains a reward
 * title image for qualifying type-"3" ads.
 */
package com.meltara.speech.voicereadsdk.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertTypeData;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.RewardTipsConfig;
import com.meltara.speech.voicereadsdk.dialog.QuitDialog;
import com.meltara.speech.voicereadsdk.download.AdDownloader;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.reward.AdRewardFactory;
import com.meltara.speech.voicereadsdk.util.ActivityUtils;
import com.meltara.speech.voicereadsdk.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultipleAdvertTopMarkFragment extends TopMarkFragment {

    /**
     * Starts false and changes only through setGetExperienceReward. It is read by showQuitDialog.
     */
    private boolean isGetExperienceReward = false;

    @Override
    public AdReward getAdReward() {
        // rewardTwo is used when the advert type data has a countdown reward, otherwise rewardOne.
        AdvertTypeData advertTypeData = advertDetails.getAdvertTypeData();
        return AdRewardFactory.toAdReward(AdRewardFactory.hasCountdownReward(advertTypeData) ? advertTypeData.getRewardTwo() : advertTypeData.getRewardOne());
    }

    @Override
    public Map<String, Object> getReportExtraParams(boolean hasEasilyTask) {
        AdvertDistributeDetails advertDistributeDetails = landingPageDetails.getAdvertDetails();
        AdDownloader singleDownloader = AdDownloader.getInstance(getContext(), advertDistributeDetails.getAdId(), advertDistributeDetails.getLogId(), advertDistributeDetails.getPackageName());
        Map<String, Object> exLinkParams = new HashMap<>();
        // Installed is checked first, so an app both downloaded and installed reports 3.
        // Downloaded but not installed gives 2, and neither gives 1.
        exLinkParams.put("packageStatus", singleDownloader.isInstalled() ? 3 : singleDownloader.isDownloaded() ? 2 : 1);
        // The flag is sent as 1 or 0.
        exLinkParams.put("hasEasilyTask", hasEasilyTask ? 1 : 0);
        return exLinkParams;
    }

    /**
     * Unlike the H5 variant, there is no listener. auto_count_down is set from whether the advert
     * has a countdown reward.
     */
    public static MultipleAdvertTopMarkFragment findOrAddFragment(FragmentManager fm, int parentId, LandingPageDetails landingPageDetails) {
        Fragment fragment = fm.findFragmentById(parentId);
        MultipleAdvertTopMarkFragment instance;
        if (fragment instanceof MultipleAdvertTopMarkFragment) {
            instance = (MultipleAdvertTopMarkFragment) fragment;
        } else {
            instance = new MultipleAdvertTopMarkFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_landing_page_details", landingPageDetails);
            bundle.putBoolean("extra_auto_count_down", AdRewardFactory.hasCountdownReward(landingPageDetails.getAdvertDetails().getAdvertTypeData()));
            instance.setArguments(bundle);
            fm.beginTransaction().add(parentId, instance).commit();
        }
        return instance;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // With a countdown reward, the countdown-success tip and then the task tip are given to
        // tvCountDown as a list; setGetExperienceReward later stops its switching.
        if (AdRewardFactory.hasCountdownReward(advertDetails.getAdvertTypeData())) {
            List<CharSequence> list = new ArrayList<>();
            RewardTipsConfig tipsConfig = landingPageDetails.getRewardTipsConfig();
            list.add(ViewUtil.toStyledText(getContext(), (CharSequence) tipsConfig.getCountdownSuccessTips()));
            list.add(ViewUtil.toStyledText(getContext(), (CharSequence) tipsConfig.getTaskTips()));
            tvCountDown.setTextList(list);
        } else {
            // Without a countdown reward, only the task tip is shown on the left text.
            setLeftTextViewText(landingPageDetails.getRewardTipsConfig().getTaskTips());
        }
    }

    @Override
    public void showQuitDialog() {
        // Once the experience reward is held, quitting calls exitAll. Otherwise the not-rewarded
        // dialog opens with userManualClose set to false.
        if (isGetExperienceReward) {
            ActivityUtils.Holder.INSTANCE.exitAll();
        } else {
            showNotGetRewardDialog(false);
        }
    }

    /**
     * 是否已经做完体验任务
     */
    public void setGetExperienceReward(boolean getExperienceReward) {
        // Whatever value is passed, switching stops and the left text shows the task-success tip.
        isGetExperienceReward = getExperienceReward;

        tvCountDown.stopAutoSwitch();
        setLeftTextViewText(landingPageDetails.getRewardTipsConfig().getTaskSuccessTips());
    }

    @Override
    public QuitDialog showNotGetRewardDialog(boolean userManualClose) {
        // The base class builds and shows the dialog. Example: advertType "3", taskType 1,
        // isExperience 0 and readNoReward 0 loads the image; taskType 2 skips it.
        QuitDialog quitDialog = super.showNotGetRewardDialog(userManualClose);
        AdvertDistributeDetails distributeDetails = landingPageDetails.getAdvertDetails();
        AdvertTypeData data = distributeDetails.getAdvertTypeData();
        if (TextUtils.equals(distributeDetails.getAdvertType(), "3")
                && data.getTaskType() != 2
                && data.getIsExperience() != 1
                && data.getReadNoReward() != 1) {
            // 符合条件时展示奖励标题图
            ImageLoader.getInstance().loadImage(getContext(), R.drawable.xlx_voice_quit_diloag_reward_title, quitDialog.rewardTitleView);
        }

        return quitDialog;
    }
}
