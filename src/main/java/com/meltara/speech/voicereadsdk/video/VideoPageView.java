/*
 * Inflates one full-size page of the mall pager and keeps its views: the texture surface, aspect
 * frame, cover, goods images and text fields. It takes the video player from its host, which must
 * be SpeechVoiceTiktokMallIntroduceActivity or the cast fails. Both buy buttons share one listener
 * that asks that activity to open its landing page. stopPlayback pauses the player and shows the
 * cover, and getPlayBitmap grabs the current frame from the surface.
 */
package com.meltara.speech.voicereadsdk.video;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.ui.activity.landing.mall.SpeechVoiceTiktokMallIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;

/**
 * One page of the mall's video pager: the shared player's surface, the cover, and the product
 * card. A buy button opens the product landing.
 */
public class VideoPageView extends FrameLayout {

    /**
     * Kept so the click listener can pass the host to openLandingPage.
     */
    public final Activity activity;
    public final IVideoPlayer videoPlayer;
    /**
     * Not set in this constructor, so it starts as null.
     */
    public LandingPageDetails landingPageDetails;

    public final TextureView textureView;
    public final AspectRatioFrameLayout ratioFrame;
    public final ImageView coverImage;
    public final ImageView goodsImage;
    public final ImageView cardGoodsImage;
    public final TextView authorText;
    public final TextView goodsNameText;
    public final TextView goodsIntroductionText;
    public final TextView descriptionText;
    public final TextView buyButton;
    public final TextView trolleyTipText;
    public final TextView trolleySubTipText;
    public final TextView subtitleText;
    public final TextView cardGoodsNameText;
    public final TextView cardIntroductionText;
    public final TextView cardBuyButton;

    public VideoPageView(Activity activity, AttributeSet attrs) {
        super(activity, attrs);
        this.activity = activity;
        this.videoPlayer = ((SpeechVoiceTiktokMallIntroduceActivity) activity).getVideoPlayer();
        // RecyclerView layout params make each page fill the pager, one page per screen.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Inflates with this frame as the attached root, so the layout's views become its children
        // and the findViewById calls below find them.
        LayoutInflater.from(activity).inflate(R.layout.xlx_voice_item_video_page, this, true);
        textureView = findViewById(R.id.xlx_voice_texture_view);
        ratioFrame = findViewById(R.id.xlx_voice_ratio_frame);
        coverImage = findViewById(R.id.xlx_voice_iv_cover);
        goodsImage = findViewById(R.id.xlx_voice_iv_goods);
        cardGoodsImage = findViewById(R.id.xlx_voice_iv_card_goods);
        authorText = findViewById(R.id.xlx_voice_tv_author);
        goodsNameText = findViewById(R.id.xlx_voice_tv_goods_name);
        goodsIntroductionText = findViewById(R.id.xlx_voice_tv_goods_introduction);
        descriptionText = findViewById(R.id.xlx_voice_tv_description);
        buyButton = findViewById(R.id.xlx_voice_tv_buy);
        trolleyTipText = findViewById(R.id.xlx_voice_tv_trolley_tip);
        trolleySubTipText = findViewById(R.id.xlx_voice_tv_trolley_sub_tip);
        subtitleText = findViewById(R.id.xlx_voice_tv_subtitle);
        cardGoodsNameText = findViewById(R.id.xlx_voice_tv_card_goods_name);
        cardIntroductionText = findViewById(R.id.xlx_voice_tv_card_introduction);
        cardBuyButton = findViewById(R.id.xlx_voice_tv_card_buy);
        // One listener serves both buy buttons, so the top button and the card button behave the
        // same.
        OnClickListener openLanding = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // openLandingPage is static and takes the host, so this page's own
                // landingPageDetails field plays no part in what opens.
                SpeechVoiceTiktokMallIntroduceActivity.openLandingPage((SpeechVoiceTiktokMallIntroduceActivity) VideoPageView.this.activity);
            }
        };
        buyButton.setOnClickListener(openLanding);
        cardBuyButton.setOnClickListener(openLanding);
    }

    /** Pauses the shared player and covers this page again. */
    public void stopPlayback() {
        videoPlayer.pause();
        coverImage.setVisibility(View.VISIBLE);
    }

    /** The frame now shown, or null before the surface is ready. */
    public Bitmap getPlayBitmap() {
        // TextureView.getBitmap copies the current frame into a new bitmap at the view's size.
        return textureView.getBitmap();
    }
}
