/*
 * Popup landing page, opened for any page type other than 1 and 3. It adds three price texts to
 * what LandingPageActivity shows: the views are found in initViews after the base, and filled in
 * bindData after the base has bound its own fields.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.mall;

import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.landing.LandingPageActivity;

/**
 * <p>落地页</p>
 */
public class SpeechVoiceTiktokMallPopupLandingActivity extends LandingPageActivity {

    public TextView priceSymbolText;
    public TextView originalPriceText;
    public TextView priceSubtitleText;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_tiktok_mall_popup_landing;
    }

    @Override
    public void initViews() {
        super.initViews();

        priceSymbolText = findViewById(R.id.xlx_voice_tv_price_unit);
        originalPriceText = findViewById(R.id.xlx_voice_tv_price);
        priceSubtitleText = findViewById(R.id.xlx_voice_tv_price_subtitle);

    }

    @Override
    public void bindData() {
        super.bindData();
        priceSymbolText.setText(pageDetails.getOriginalPriceSymbol());
        originalPriceText.setText(pageDetails.getOriginalPrice());
        // The unit and price unit are joined with no separator, and a null part shows as "null".
        priceSubtitleText.setText(pageDetails.getUnit() + pageDetails.getOriginalPriceUnit());
    }
}
