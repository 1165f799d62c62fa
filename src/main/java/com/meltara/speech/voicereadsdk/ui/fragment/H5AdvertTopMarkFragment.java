/*
 * A top-mark fragment for H5 ads. It is found or added in a container, and the presence of a
 * media-control listener picks between sound control and an automatic countdown. closeAd returns
 * an OK result to the previous page while sound control is on and no reward has been obtained;
 * otherwise it defers to the base class. switchNotMediaMode drops sound control at runtime.
 */
package com.meltara.speech.voicereadsdk.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;

public class H5AdvertTopMarkFragment extends TopMarkFragment {

    /**
     * An existing fragment in the container is reused, and its arguments are not rewritten.
     * Example: a null listener gives has_sound_control false and auto_count_down true.
     */
    public static H5AdvertTopMarkFragment findOrAddFragment(FragmentManager fm, int parentId, LandingPageDetails landingPageDetails, OnMediaControlListener onMediaControlListener) {
        Fragment fragment = fm.findFragmentById(parentId);
        H5AdvertTopMarkFragment instance;

        if (fragment instanceof H5AdvertTopMarkFragment) {
            instance = (H5AdvertTopMarkFragment) fragment;
        } else {
            instance = new H5AdvertTopMarkFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_landing_page_details", landingPageDetails);
            bundle.putBoolean("extra_has_sound_control",onMediaControlListener != null);
            bundle.putBoolean("extra_auto_count_down", onMediaControlListener == null);
            instance.setArguments(bundle);
            // commit only schedules the add, so the listener set just below is in place before
            // this fragment's onCreate reads it.
            fm.beginTransaction().add(parentId, instance).commit();
        }

        // Runs on both paths, so a reused fragment also receives the caller's current listener,
        // which may be null.
        instance.setOnMediaControlListener(onMediaControlListener);
        return instance;
    }

    /**
     * 将结果返回给调用方
     */
    private void gotoPreviousPage() {
        // applyIntent fills the result data. finish is followed by overridePendingTransition(0,
        // 0), so no transition animation is played.
        Intent intent = new Intent();
        applyIntent(intent);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * 是否是跳回到上一页的方式
     */
    private boolean isCloseToPreviousPage() {
        // True only while sound control is on and the reward has not been obtained.
        return hasSoundControl && !isGetReward;
    }

    @Override
    public void closeAd() {
        if (isCloseToPreviousPage()) {
            gotoPreviousPage();
        } else {
            super.closeAd();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With sound control on, the countdown becomes automatic. Sound control is kept only if a
        // listener is attached at this point.
        if (hasSoundControl) {
            isAutoCountDown = true;
            hasSoundControl = onMediaControlListener != null;
        }
    }

    public void switchNotMediaMode() {
        // The reward countdown starts only if no reward is held and no timer exists yet, so a
        // second timer is not created.
        if (!isGetReward) {
            // 如果倒计时尚未开始则开始倒计时
            if (rewardCountDownTimer == null) {
                startRewardCountDownTimer();
            }
        }
        // Once these fields are cleared, isCloseToPreviousPage returns false and closeAd takes the
        // base path.
        isAutoCountDown = true;
        hasSoundControl = false;
        onMediaControlListener = null;

        // 隐藏音量按钮
        cbMute.setVisibility(View.GONE);
        // 隐藏音量按钮分割线
        dividerClose.setVisibility(View.GONE);
        // 确保关闭按钮可见
        ensureCloseVisible();
    }
}
