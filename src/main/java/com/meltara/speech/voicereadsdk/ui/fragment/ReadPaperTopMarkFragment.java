/*
 * A top-mark fragment for read-paper landings. It is found or added with only the landing details
 * as arguments. After the base view setup, it switches the left text to the read-plan tip when the
 * first read plan is already complete.
 */
package com.meltara.speech.voicereadsdk.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.ReadPlanData;
import com.meltara.speech.voicereadsdk.util.ListUtils;

public class ReadPaperTopMarkFragment extends TopMarkFragment {

    /**
     * No sound-control or auto-countdown arguments are set here, unlike the other two variants.
     */
    public static ReadPaperTopMarkFragment findOrAddFragment(FragmentManager childFragmentManager, int fragmentId, LandingPageDetails landingPageDetails) {
        Fragment fragment = childFragmentManager.findFragmentById(fragmentId);
        ReadPaperTopMarkFragment instance;

        if (fragment instanceof ReadPaperTopMarkFragment) {
            instance = (ReadPaperTopMarkFragment) fragment;
        } else {
            instance = new ReadPaperTopMarkFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_landing_page_details", landingPageDetails);

            instance.setArguments(bundle);
            childFragmentManager.beginTransaction().add(fragmentId, instance).commit();
        }

        return instance;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // Only the first plan is checked. Null plan data or an empty list leaves the base text
        // unchanged.
        ReadPlanData readPlanData = landingPageDetails.getAdvertTypeConfig().getReadPlanData();
        if (readPlanData != null) {
            if (!ListUtils.isEmpty(readPlanData.getReadPlan())) {
                ReadPlanData.ReadPlan readPlan = (ReadPlanData.ReadPlan) readPlanData.getReadPlan().get(0);
                if (readPlan.isComplete()) {
                    changeLeftReadPlanText();
                }
            }
        }
    }

    /**
     * 修改读书状态文案
     */
    public void changeLeftReadPlanText() {
        // Public, so callers can also switch the text once a plan is completed.
        setLeftTextViewText(landingPageDetails.getRewardTipsConfig().getTaskTipsForReadPlan());
    }
}
