/*
 * Builds a download landing page in card style by extending the shared landing base activity.
 * After the base setup, it fills the tag row with coloured labels, but only when the page card
 * mode passes PageCardMode.isTypeThree. Each tag from the material config becomes a rounded
 * TextView whose colours cycle through three fixed pairs.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.download;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.card.PageCardMode;
import com.meltara.speech.voicereadsdk.landing.SpeechVoiceLandingBaseActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 下载应用落地页 - 卡片
 */
public class SpeechVoiceDownloadLandingCardActivity extends SpeechVoiceLandingBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_landing_download_card;
    }

    @Override
    public void initView() {
        // The base setup runs first, and the tag code below reads landingPageDetails and the
        // inflated layout.
        super.initView();

        // 添加标签
        if (PageCardMode.isTypeThree(landingPageDetails.getMaterialConfig().getPageCardMode())) {
            LinearLayout layoutTop = findViewById(R.id.xlx_voice_layout_tag);
            // Any views already in the tag container are cleared, so only the configured tags are
            // shown.
            layoutTop.removeAllViews();

            int horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_3);
            int marginSpacing = getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_8);

            // The two lists are paired by position and cycled by tag index modulo their size. For
            // example, tag index 4 gives 4 % 3 = 1, so it gets background "#FFF3E8"'s neighbour
            // "#EBF7FF" with text "#009CFF". Both lists need the same length to stay paired.
            List<String> backgroundColor = Arrays.asList("#FFF3E8", "#EBF7FF", "#FFECEC");
            List<String> textColor = Arrays.asList("#FF7800", "#009CFF", "#FF3058");

            List<String> tags = landingPageDetails.getMaterialConfig().getPageTags();
            for (int i = 0; i < tags.size(); i++) {
                TextView textView = new TextView(this);
                textView.setText(tags.get(i));
                textView.setPadding(horizontalSpacing, 0, horizontalSpacing, 0);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor(textColor.get(i % textColor.size())));
                // The dimension is already converted to pixels, so the size is given in
                // COMPLEX_UNIT_PX to avoid scaling it a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_11));
                // Each tag wraps its text horizontally, fills the row's height and gets the same
                // margin on both sides.
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                marginLayoutParams.setMargins(marginSpacing, 0, marginSpacing, 0);
                // A new drawable is created for each tag, so the corner radius and colour are
                // never shared between labels.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(getResources().getDimension(R.dimen.xlx_voice_dp_3));
                drawable.setColor(Color.parseColor(backgroundColor.get(i % backgroundColor.size())));
                textView.setBackground(drawable);
                layoutTop.addView(textView, marginLayoutParams);
            }
        }
    }
}
