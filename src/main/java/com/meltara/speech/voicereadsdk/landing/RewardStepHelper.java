package com.meltara.speech.voicereadsdk.landing;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.PageContent;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.BaseLandingActivity;

import java.util.List;
import java.util.regex.Pattern;

/**
 * The step guide of a multiple-reward page: status 0 download, 1 installed (experience), 2 rewarded.
 * The steps before the current one are marked done and the current step's guide text is shown;
 * finishedCallback runs once the text has faded in.
 */
public class RewardStepHelper {

    public final Context context;
    public final LandingViewBinding viewBinding;
    public final LandingPageDetails landingPageDetails;
    /** A guide text such as "2.体验30秒": group 2 is its last number. */
    public final Pattern guidePattern = Pattern.compile("(.*\\D)(\\d+)(\\D*)");
    public int currentStatus = -1;
    public Runnable finishedCallback;
    /** The external page's step row: two steps (the first and the last) instead of three, and a picture per status. */
    public boolean twoStepMode;
    public List<Integer> stepTipImages;

    public RewardStepHelper(BaseLandingActivity activity, LandingViewBinding viewBinding) {
        this.context = activity;
        this.viewBinding = viewBinding;
        this.landingPageDetails = activity.landingPageDetails;
    }

    public void updateStatus(int status) {
        currentStatus = status;
        if (stepTipImages != null && viewBinding.stepLayout != null) {
            viewBinding.stepLayout.setBackgroundResource(stepTipImages.get(Math.min(status, stepTipImages.size() - 1)));
            int current = twoStepMode && status > 0 ? 2 : Math.min(status, 2);
            for (int i = 0; i < viewBinding.stepNumberViews.size(); i++) {
                viewBinding.stepNumberViews.get(i).setSelected(i <= current);
            }
        }
        for (int i = 0; i < viewBinding.guideItems.size(); i++) {
            viewBinding.guideItems.get(i).setTextColor(i < status ? Color.parseColor("#FFE034") : Color.WHITE);
        }
        List<PageContent.GuideListDTO> guides = landingPageDetails.getAdvertTypeConfig().getPageContent().getGuideList();
        if (guides != null && !guides.isEmpty()) {
            PageContent.GuideListDTO guide = guides.get(Math.min(status, guides.size() - 1));
            viewBinding.guideContentView.setText(formatGuideText(guide.getContent(), guide.getGuideTip()));
        }
        viewBinding.guideContentView.setAlpha(0f);
        viewBinding.guideContentView.animate().alpha(1f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (finishedCallback != null) {
                    finishedCallback.run();
                }
            }
        });
    }

    /** The guide's text (HTML) with its tip on a second, smaller line. */
    public CharSequence formatGuideText(String content, String guideTip) {
        String text = content == null ? "" : content;
        return Html.fromHtml(TextUtils.isEmpty(guideTip) ? text : text + "<br/><small>" + guideTip + "</small>");
    }
}
