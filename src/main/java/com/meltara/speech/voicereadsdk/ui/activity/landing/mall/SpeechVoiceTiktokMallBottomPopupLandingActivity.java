/*
 * Landing page for page type 3: a poster carousel with a page indicator, price texts, title, sales
 * text and an optional commitment image. It fills in the hooks of LandingPageActivity and reads
 * the base's pageDetails. initViews finds the views and fills the carousel before calling the
 * base. bindData lets the base bind first, then writes the price and product texts. The layout
 * must contain every id looked up here.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.mall;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.adapter.PosterAdapter;
import com.meltara.speech.voicereadsdk.ui.widget.indicator.PageIndicatorView;
import com.meltara.speech.voicereadsdk.landing.LandingPageActivity;
import com.meltara.speech.voicereadsdk.util.RecyclerViewHelper;

/**
 * <p>落地页</p>
 */
public class SpeechVoiceTiktokMallBottomPopupLandingActivity extends LandingPageActivity {

    /**
     * Carousel of the product images, paired with pageIndicator through
     * RecyclerViewHelper.bindIndicator.
     */
    public RecyclerView posterPager;
    public PageIndicatorView pageIndicator;

    public PosterAdapter posterAdapter;

    public TextView priceSymbolText;
    public TextView originalPriceText;
    public TextView priceUnitText;
    public TextView titleText;
    public TextView saleNumText;
    public ImageView commitmentImage;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_tiktok_mall_bottom_popup_landing;
    }

    @Override
    public void initViews() {
        posterPager = findViewById(R.id.xlx_voice_vp_ad_poster);
        pageIndicator = findViewById(R.id.xlx_voice_indicator_view);
        priceSymbolText = findViewById(R.id.xlx_voice_tv_price_unit);
        originalPriceText = findViewById(R.id.xlx_voice_tv_price);
        priceUnitText = findViewById(R.id.xlx_voice_tv_price_subtitle);
        titleText = findViewById(R.id.xlx_voice_tv_ad_title);
        saleNumText = findViewById(R.id.xlx_voice_tv_sale_num);
        commitmentImage = findViewById(R.id.xlx_voice_commitment_pic);

        // 初始化 PosterAdapter
        RecyclerViewHelper.bindIndicator(this, posterPager, pageIndicator, true);
        // A new adapter is created on each initViews call and given the image list straight from
        // pageDetails.
        posterAdapter = new PosterAdapter();
        posterPager.setAdapter(posterAdapter);
        posterAdapter.setData(pageDetails.getImgList());

        // Must follow setData, so the indicator count equals the number of images the adapter now
        // holds.
        pageIndicator.setCount(posterAdapter.imageList.size());

        // The base runs last here, so pageDetails must already be set before this override starts.
        super.initViews();
    }

    @Override
    public void bindData() {
        // The base binds its shared fields before the texts specific to this page are set.
        super.bindData();
        priceSymbolText.setText(pageDetails.getOriginalPriceSymbol());
        originalPriceText.setText(pageDetails.getOriginalPrice());
        // The two parts are joined with no separator, and a null part shows as "null" by Java
        // string concatenation.
        priceUnitText.setText(pageDetails.getUnit() + pageDetails.getOriginalPriceUnit());
        saleNumText.setText(pageDetails.getSaleNumText());
        titleText.setText(pageDetails.getFullName());

        // A null or empty URL hides the image with GONE, so it takes no space. Otherwise the image
        // is shown and loaded through the shared ImageLoader.
        if (!TextUtils.isEmpty(pageDetails.getCommitmentPic())){
            commitmentImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(this, pageDetails.getCommitmentPic(), commitmentImage);
        }else {
            commitmentImage.setVisibility(View.GONE);
        }
    }
}
