/*
 * Handles the response to a cannot-read request for one read plan. Both outcomes dismiss the
 * fragment's loading dialog first. An error shows its message as a toast, and a success stores the
 * data in the holder and then passes the plan to the listener's callback.
 */
package com.meltara.speech.voicereadsdk.ui.fragment;

import com.meltara.speech.voicereadsdk.api.ApiCallback;
import com.meltara.speech.voicereadsdk.api.ApiError;
import com.meltara.speech.voicereadsdk.bean.resp.GetCantReadData;
import com.meltara.speech.voicereadsdk.bean.resp.landing.ReadPlanData;
import com.meltara.speech.voicereadsdk.util.ToastUtils;

public class ReadPlanReadCallback extends ApiCallback {
    public final ReadPaperListFragment.FragmentListener fragmentListener;
    public final ReadPlanData.ReadPlan readPlan;

    @Override
    public void onError(ApiError error) {
        ReadPaperListFragment fragment = fragmentListener.fragment;
        fragment.dismissLoadingDialog();
        ToastUtils.show(error.message, false);
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast unchecked, so any other type throws ClassCastException before the
        // dialog is dismissed.
        GetCantReadData data = (GetCantReadData) result;
        ReadPaperListFragment fragment = fragmentListener.fragment;
        fragment.dismissLoadingDialog();
        // The data is stored before the callback runs, so the callback sees it in cantReadHolder.
        fragmentListener.cantReadHolder.setGetCantReadData(data);
        fragmentListener.callback.onReceiveValue(readPlan);
    }

    public ReadPlanReadCallback(ReadPaperListFragment.FragmentListener fragmentListener, ReadPlanData.ReadPlan readPlan) {
        this.fragmentListener = fragmentListener;
        this.readPlan = readPlan;
    }

}
