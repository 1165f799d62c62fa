/*
 * Builds a read-paper landing page from the LandingPageDetails passed in the intent: it fills the
 * app header, the reward, the tip and the rotating confirm texts, and it attaches a top-mark
 * fragment and a read-paper list fragment. A listener is set on the list fragment and a click
 * listener on the confirm switcher; both take this activity. The clicked flag is shared with them
 * through setClicked. It survives recreation through the saved state and decides whether the
 * compact title layout is shown. On a fresh start only, the page-show event is reported and a
 * chain of reward entry animations runs; on recreation the saved clicked flag is read back
 * instead.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.read;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.ContextCompat;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.anim.ViewFadeUtils;
import com.meltara.speech.voicereadsdk.base.BaseActivity2;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.AdvertTypeConfig;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.landing.ReadPlanData;
import com.meltara.speech.voicereadsdk.dialog.TipDialog;
import com.meltara.speech.voicereadsdk.flow.ComponentItem;
import com.meltara.speech.voicereadsdk.flow.ComponentManager;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.readpaper.ConfirmClickListener;
import com.meltara.speech.voicereadsdk.readpaper.EnterAnimationEndStep;
import com.meltara.speech.voicereadsdk.readpaper.ReadPaperListListener;
import com.meltara.speech.voicereadsdk.readpaper.SwipeUpGuideCallback;
import com.meltara.speech.voicereadsdk.reward.RewardCountAnimator;
import com.meltara.speech.voicereadsdk.reward.RewardTextAnimator;
import com.meltara.speech.voicereadsdk.reward.RewardTitleAnimator;
import com.meltara.speech.voicereadsdk.span.CenterImageSpan;
import com.meltara.speech.voicereadsdk.support.AdRewardFactory;
import com.meltara.speech.voicereadsdk.support.SwipeUpGuideHelper;
import com.meltara.speech.voicereadsdk.tracker.AdEventTracker;
import com.meltara.speech.voicereadsdk.ui.fragment.ReadPaperListFragment;
import com.meltara.speech.voicereadsdk.ui.fragment.ReadPaperTopMarkFragment;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceVerticalTextSwitcher;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;
import com.meltara.speech.voicereadsdk.util.ActivityUtils;
import com.meltara.speech.voicereadsdk.util.ViewUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpeechVoiceReadPaperListActivity extends BaseActivity2 {
    /**
     * Advert data taken from landingPageDetails in onCreate; it supplies the icon, the name, the
     * ad flags and the page-show report.
     */
    public AdvertDistributeDetails advertDetails;
    public XlxVoiceVerticalTextSwitcher confirmSwitcher;
    /**
     * Set through setClicked or restored from "state_clicked"; when true the page uses the title
     * layout on create and on restart.
     */
    public boolean clicked = false;
    /**
     * Matches a font tag with a single-quoted six-digit hex color; group 1 is the color and group
     * 2 is the inner text. The lazy quantifiers stop at the first closing tag.
     */
    public Pattern colorTagPattern = Pattern.compile("<font[^>]*?color='(#[a-fA-F0-9]{6})'[^>]*?>(.*?)</font>");
    public LandingPageDetails landingPageDetails;
    public XlxVoiceVerticalTextSwitcher rewardPeopleSwitcher;
    /**
     * Built from the read plan's count reward; its formatted count and name fill the reward views.
     */
    public AdReward reward;
    public TextView swipeUpView;
    public TextView titleView;
    public TextView introduceView;
    public XzVoiceRoundImageView iconView;
    public TextView appNameView;
    public TextView rewardCountView;
    public TextView rewardNameView;
    public TextView tip2View;
    public ImageView gestureView;
    public MotionLayout motionLayout;
    public ReadPaperTopMarkFragment topMarkFragment;
    public ReadPaperListFragment readPaperListFragment;
    public ViewGroup swipeUpLayout;
    public static final int initialIndex = 0;

    @Override
    public void onCreate(Bundle bundle) {
        // The theme is chosen before super.onCreate so that it applies when the layout is
        // inflated.
        setTheme(ViewUtil2.isBigScreen(this) ? R.style.XlxVoiceReadPaperBigScreen : R.style.XlxVoiceReadPaperSmallScreen);
        super.onCreate(bundle);
        setContentView(R.layout.xlx_voice_activity_landing_read_paper);
        // The landing details extra is required; every later step reads from it.
        LandingPageDetails landingPageDetails = (LandingPageDetails) getIntent().getParcelableExtra("extra_landing_page_details");
        this.landingPageDetails = landingPageDetails;
        this.advertDetails = landingPageDetails.getAdvertDetails();
        ReadPlanData readPlanData = this.landingPageDetails.getAdvertTypeConfig().getReadPlanData();
        this.reward = AdRewardFactory.create(readPlanData.getCountReward());
        ViewUtil2.fitStatusBar(findViewById(R.id.xlx_voice_container_top), getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_9));
        this.motionLayout = (MotionLayout) findViewById(R.id.xlx_voice_motion_layout);
        this.appNameView = (TextView) findViewById(R.id.xlx_voice_tv_app_name);
        this.iconView = (XzVoiceRoundImageView) findViewById(R.id.xlx_voice_iv_icon);
        this.introduceView = (TextView) findViewById(R.id.xlx_voice_tv_app_introduce);
        this.rewardCountView = (TextView) findViewById(R.id.xlx_voice_tv_reward_count);
        this.rewardNameView = (TextView) findViewById(R.id.xlx_voice_tv_reward_name);
        this.gestureView = (ImageView) findViewById(R.id.xlx_voice_iv_gesture);
        this.titleView = (TextView) findViewById(R.id.xlx_voice_tv_title);
        this.confirmSwitcher = (XlxVoiceVerticalTextSwitcher) findViewById(R.id.xlx_voice_tv_confirm);
        this.tip2View = (TextView) findViewById(R.id.xlx_voice_tv_tip2);
        this.rewardPeopleSwitcher = (XlxVoiceVerticalTextSwitcher) findViewById(R.id.xlx_voice_tv_reward_people);
        this.swipeUpLayout = (ViewGroup) findViewById(R.id.xlx_voice_layout_swipe_up);
        this.swipeUpView = (TextView) findViewById(R.id.xlx_voice_tv_swipe_up);
        ViewFadeUtils.start(this.gestureView);
        // Both fragments are obtained through findOrAddFragment. The list fragment also gets a
        // listener bound to this activity.
        this.topMarkFragment = ReadPaperTopMarkFragment.findOrAddFragment(getSupportFragmentManager(), R.id.xlx_voice_container_top, this.landingPageDetails);
        ReadPaperListFragment listFragment = ReadPaperListFragment.findOrAddFragment(getSupportFragmentManager(), (ViewGroup) findViewById(R.id.xlx_voice_container_read_paper), this.landingPageDetails, false);
        this.readPaperListFragment = listFragment;
        listFragment.setOnReadPaperListener(new ReadPaperListListener(this));
        ImageLoader.getInstance().loadImage(this, this.advertDetails.getIconUrl(), this.iconView);
        this.appNameView.setText(this.advertDetails.getAdName());
        PageConfig pageConfig = this.landingPageDetails.getAdvertTypeConfig().getPageConfig();
        this.titleView.setText(pageConfig.getTitle());
        // This "+count" text is later replaced with "0" on a fresh start, and the entry animations
        // then take it over.
        this.rewardCountView.setText("+" + this.reward.getFormatRewardCount());
        this.rewardNameView.setText(this.reward.getRewardName());
        this.introduceView.setText(pageConfig.getContent());
        this.rewardPeopleSwitcher.setTextList(pageConfig.getGetRewardPeopleTip());
        String overTaskButtonText = pageConfig.getOverTaskButtonText();
        // Only the first colored font tag is turned into spans. For "Earn <font color='#FF0000'>5
        // coins</font> now" the result is "Earn " + "5 coins" in red at 17dp + " now". Any later
        // font tags in the suffix stay as raw text.
        Matcher matcher = this.colorTagPattern.matcher(overTaskButtonText);
        if (matcher.find()) {
            String fontTag = matcher.group();
            String coloredText = matcher.group(2);
            // The whole matched tag is searched for because the prefix and the suffix are cut
            // around its position and length.
            int tagIndex = overTaskButtonText.indexOf(fontTag);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(overTaskButtonText.substring(0, tagIndex));
            SpannableString spannableString = new SpannableString(coloredText);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(matcher.group(1))), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_17)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);
            spannableStringBuilder.append(overTaskButtonText.substring(tagIndex + fontTag.length()));
            this.tip2View.setText(spannableStringBuilder);
        } else {
            // When there is no colored tag, the text goes through Html.fromHtml unchanged, so
            // other markup is still rendered.
            this.tip2View.setText(Html.fromHtml(overTaskButtonText));
        }
        final AdvertTypeConfig advertTypeConfig = this.landingPageDetails.getAdvertTypeConfig();
        final List<String> taskButtonText = advertTypeConfig.getPageConfig().getTaskButtonText();
        final ArrayList arrayList = new ArrayList();
        for (int i = 0; i < taskButtonText.size(); i++) {
            final String buttonText = taskButtonText.get(i);
            // Only an index above 0 counts as an image tag; a tag at the very start falls through
            // to plain Html.fromHtml.
            int imgIndex = buttonText.indexOf("<img class='wechat' />");
            if (imgIndex > 0) {
                SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
                spannableStringBuilder2.append(Html.fromHtml(buttonText.substring(0, imgIndex)));
                int drawableRes = R.drawable.xlx_voice_ic_read_paper_wechat;
                // 22 is the length of the wechat img tag that the icon replaces
                arrayList.add(spannableStringBuilder2.append(getImageSpan(drawableRes, getResources().getDimensionPixelOffset(R.dimen.xlx_voice_dp_17), getResources().getDimensionPixelOffset(R.dimen.xlx_voice_dp_14))).append(Html.fromHtml(buttonText.substring(imgIndex + 22))));
            } else {
                arrayList.add(Html.fromHtml(buttonText));
            }
        }
        this.confirmSwitcher.setTextList(arrayList);
        // The swipe-up guide is set up and shown only when its config exists and its status is
        // exactly 1; otherwise the swipe layout keeps its layout-defined visibility.
        if (advertTypeConfig.getSwipeUpGuideConfig() != null && advertTypeConfig.getSwipeUpGuideConfig().getSwipeUpGuideStatus() == 1) {
            AdvertTypeConfig advertTypeConfig2 = this.landingPageDetails.getAdvertTypeConfig();
            SwipeUpGuideHelper.setup(this, this.landingPageDetails, new SwipeUpGuideCallback(this));
            this.swipeUpView.setText(advertTypeConfig2.getSwipeUpGuideConfig().getSwipeUpGuideTip());
            this.swipeUpLayout.setVisibility(View.VISIBLE);
        }
        this.confirmSwitcher.setOnClickListener(new ConfirmClickListener(this));
        List<ReadPlanData.ReadPlan> readPlan = readPlanData.getReadPlan();
        // A null bundle means a fresh start, so the page show is reported once per launch and not
        // again on rotation or other recreation.
        if (bundle == null) {
            AdEventTracker.reportPageShow(this.advertDetails);
        } else {
            this.clicked = bundle.getBoolean("state_clicked", false);
        }
        // The compact title layout is used if the ad is not flagged new (isNew != 1), if the first
        // read plan already has reads, or if the page was clicked before recreation.
        // readPlan.get(0) requires at least one plan.
        boolean notNew = this.advertDetails.getAdvertTypeData().getIsNew() != 1;
        boolean hasRead = readPlan.get(0).getTotalReadTimes() > 0;
        if (notNew || hasRead || this.clicked) {
            switchToTitleLayout();
            // The list fragment is also switched to its not-first-time state, so that it matches
            // the title layout.
            this.readPaperListFragment.switchNotFirstDoTask();
        }
        // The entry animations run only on a fresh start. The count is reset to 0 first so the
        // count animator can build up to the reward. The steps are handed to ComponentManager in
        // the order title, text, count, end step.
        if (bundle == null) {
            AdReward adReward = this.reward;
            this.rewardCountView.setText(String.valueOf(0));
            ArrayList<ComponentItem> arrayList2 = new ArrayList<>();
            arrayList2.add(new RewardTitleAnimator(this, adReward, R.drawable.xlx_voice_reward_enter_title));
            arrayList2.add(new RewardTextAnimator(this, this.rewardCountView));
            arrayList2.add(new RewardCountAnimator(this.rewardCountView, adReward));
            arrayList2.add(new EnterAnimationEndStep(this));
            new ComponentManager(arrayList2).start();
        }
    }

    /**
     * A static setter that other classes, such as the listeners, use to change the flag; it
     * returns the value it stored.
     */
    public static boolean setClicked(SpeechVoiceReadPaperListActivity activity, boolean clicked) {
        activity.clicked = clicked;
        return clicked;
    }

    /**
     * Shows the app name in brackets. On small screens it also appends the page content in yellow.
     * It then sizes the view and moves the motion layout to its end state. onRestart detects a
     * page that has not yet switched by checking for a progress of 0.
     */
    public final void switchToTitleLayout() {
        if (ViewUtil2.isBigScreen(this)) {
            this.appNameView.setText(String.format("【%s】", this.advertDetails.getAdName()));
        } else {
            this.appNameView.setText(Html.fromHtml(String.format("【%s】· <font color='#FFF143'>%s</font>", this.advertDetails.getAdName(), this.landingPageDetails.getAdvertTypeConfig().getPageConfig().getContent())));
        }
        // The size is set before measuring so the measured width
        // matches 14sp text.
        this.appNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        // Measuring with UNSPECIFIED specs gives the text's unconstrained width; that width then
        // becomes the view's max width.
        this.appNameView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        this.appNameView.setMaxWidth(this.appNameView.getMeasuredWidth());
        this.motionLayout.transitionToEnd();
    }

    // Back navigation is disabled on this page.
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (this.clicked && this.motionLayout.getProgress() == 0.0f) {
            switchToTitleLayout();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Saving the flag lets onCreate restore it and skip the new-user layout after recreation.
        bundle.putBoolean("state_clicked", this.clicked);
        super.onSaveInstanceState(bundle);
    }

    /**
     * Returns a single space that carries a CenterImageSpan with the drawable set to width by
     * height pixels. If the drawable cannot be loaded, it returns an empty string, so the button
     * text simply omits the icon.
     */
    private CharSequence getImageSpan(int drawableRes, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(this, drawableRes);
        if (drawable == null) {
            return "";
        }
        SpannableString spannableString = new SpannableString(" ");
        drawable.setBounds(0, 0, width, height);
        spannableString.setSpan(new CenterImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Shows a tip saying that all reading rewards are earned. Clicking the dialog finishes every
     * activity held by ActivityUtils.StackUtils, and 3 is passed to showCountdown.
     */
    public final void showAllRewardDialog() {
        TipDialog tipDialog = new TipDialog(this);
        tipDialog.messageView.setText("已获得所有阅读奖励 快去领奖吧");
        tipDialog.show();
        tipDialog.onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ActivityUtils.StackUtils.INSTANCE.finishAll();
            }
        };
        tipDialog.showCountdown(3);
    }
}
