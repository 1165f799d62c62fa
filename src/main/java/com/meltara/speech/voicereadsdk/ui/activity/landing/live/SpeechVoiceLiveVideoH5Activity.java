/*
 * Activity for a live-stream landing page. It plays the stream on a TextureView and shows chat,
 * viewer, like and cart counters, ad tags and a goods list. Users can send typed comments, emoji
 * or preset phrases. onCreate reads the landing details from the intent, binds the views, starts
 * playback and the reward countdown, then sends the first live-data request. From there
 * LiveVideoDataCallback keeps polling through schedulePoll at the interval the server sets. Most
 * state is kept in public fields that helper listeners and callbacks, given this activity, read
 * and write. onDestroy reports the local like count, removes pending handler tasks, cancels the
 * in-flight poll and releases the player.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.live;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.adapter.CommentAdapter;
import com.meltara.speech.voicereadsdk.adapter.LiveMallGoodsAdapter;
import com.meltara.speech.voicereadsdk.anim.AnimGravity;
import com.meltara.speech.voicereadsdk.anim.GravityItemAnimator;
import com.meltara.speech.voicereadsdk.base.BaseActivity2;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoGood;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.CloseButtonConfig;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.PageContent;
import com.meltara.speech.voicereadsdk.callback.ApiCallback;
import com.meltara.speech.voicereadsdk.callback.ApiCallback2;
import com.meltara.speech.voicereadsdk.callback.ApiError;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerFactory;
import com.meltara.speech.voicereadsdk.config.SdkConfig;
import com.meltara.speech.voicereadsdk.api.AccessoryRequest;
import com.meltara.speech.voicereadsdk.report.AdEventTracker;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.live.AccessoryAnimListener;
import com.meltara.speech.voicereadsdk.callback.CloseClickListener2;
import com.meltara.speech.voicereadsdk.callback.CloseCountDownTimer;
import com.meltara.speech.voicereadsdk.live.EmojiClickListener;
import com.meltara.speech.voicereadsdk.live.EmojiSendClickListener;
import com.meltara.speech.voicereadsdk.live.GoodsClickListener;
import com.meltara.speech.voicereadsdk.live.RewardCallback;
import com.meltara.speech.voicereadsdk.callback.VideoMediaListener2;
import com.meltara.speech.voicereadsdk.net.ApiClient;
import com.meltara.speech.voicereadsdk.net.EventTracker;
import com.meltara.speech.voicereadsdk.popup.CommonWordsDialog;
import com.meltara.speech.voicereadsdk.helper.LiveEmojiHelper;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceLoveLayout;
import com.meltara.speech.voicereadsdk.util.CountDownTimer2;
import com.meltara.speech.voicereadsdk.util.EmojiInputController;
import com.meltara.speech.voicereadsdk.util.InputTouchListener;
import com.meltara.speech.voicereadsdk.util.KeyboardUtil;
import com.meltara.speech.voicereadsdk.util.SingleClickListener;
import com.meltara.speech.voicereadsdk.util.StatusBarUtils;
import com.meltara.speech.voicereadsdk.util.ToastUtils;
import com.meltara.speech.voicereadsdk.util.ViewUtil2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import retrofit2.Call;

public class SpeechVoiceLiveVideoH5Activity extends BaseActivity2 {

    public static final int ZERO_VALUE = 0;

    public EditText inputEdit;

    public TextView sendButton;

    public TextView commonWordsButton;

    public View sendMsgLayout;

    public RecyclerView commentList;

    public TextureView playerView;

    public RecyclerView goodsList;

    public View rootLayout;

    public TextView goodsCountView, loveCountView, joinInfoView;

    public View shopLayout, joinLayout;

    public LiveMallGoodsAdapter goodsAdapter;

    public TextView watchCountView;

    public TextView shopCountView;

    public ViewGroup tagLayout;

    public EmojiInputController emojiController;

    /**
     * True while the soft keyboard reports a height above 0; set by updateInputVisibility.
     */
    public boolean inputVisible = false;

    public TextView sendHintView;

    public ImageView liveIcon;
    public TextView liveNameView;

    public XlxVoiceLoveLayout loveLayout;

    public LandingPageDetails landingDetails;
    /**
     * md5 values of the last applied bottom and normal accessories; an empty string means none is
     * known yet.
     */
    public String accessoryBottomMd5 = "", accessoryMd5 = "";

    public View bufferingLayout;
    public TextView countDownView;
    public ViewGroup emojiContainer;

    public TextView closeView;
    public View dividerClose;
    /**
     * Kept across recreation under STATE_SUFFICE; when true, onCreate shows the close divider and
     * the countdown success text.
     */
    public boolean sufficeState = false;

    public CommentAdapter commentAdapter;

    /**
     * Derived in onCreate from the reward wait in seconds, for example 15.5 s gives 15500 ms.
     */
    public long rewardWaitMillis;
    public CountDownTimer2 rewardCountdown;

    /**
     * Raised on every retryPlay call and never reset in this class, so each restart waits longer
     * than the last.
     */
    public int mediaRetryCount;
    public Runnable mediaRestartTask;

    public IVideoPlayer player;
    public AdvertDistributeDetails advertDetails;

    /**
     * Main-looper handler, so every delayed task posted here (polls, restarts, hint hides) runs on
     * the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Sent as maxMsgId in each live-data request; updated from the newest message in each
     * non-empty response.
     */
    public String lastMsgId = "0";

    public int lastUserNum;

    public Runnable pollTask;

    /**
     * LiveVideoDataCallback appends chat messages here in oldest-first order.
     */
    public Queue<LiveVideoDataInfo.ImListDTO> imQueue = new LinkedList<>();
    public AspectRatioFrameLayout ratioFrame;
    public LiveEmojiHelper emojiHelper;
    /**
     * Likes tapped on this page, sent to the server in onDestroy.
     */
    public int loveClickNum = 0;
    public int loveCount;
    /**
     * Set after the first server like count is applied, so later polls don't overwrite local taps.
     */
    public boolean upNumSet = false;
    public int clickCount;
    public AnimatorSet goodsAnimSet, userJoinAnimSet;
    /**
     * The most recent live-data call, kept so onDestroy can cancel it.
     */
    public Call<HttpResponse<LiveVideoDataInfo>> imCall;
    public View cardAnimView;
    /**
     * Delay between polls, 1000 ms until a response supplies the server's value.
     */
    public int pollIntervalMs = 1000;
    public long lastPollTime;
    public boolean canPoll = true;
    public LiveVideoAccessory accessory;

    /**
     * A tap on the root first hides the keyboard if it is up, then closes the emoji panel if it is
     * open. Only when neither is showing does it count a like.
     */
    private void onRootClick(View v) {
        if (inputVisible) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
            }
        } else {
            if (emojiController.emojiLayout.isShown()) {
                emojiController.setEmojiVisible(false);
                sendMsgLayout.setVisibility(View.GONE);
            } else {
                if (loveLayout != null) {
                    loveLayout.a();
                    loveClickNum++;
                    // Both counters move only when the count view exists; the layout call above
                    // still runs without it.
                    if (loveCountView != null) {
                        loveCount++;
                        loveCountView.setText(loveCount + "");
                    }
                }
            }
        }
    }

    private View.OnClickListener getOnRootClickListener() {
        return this::onRootClick;
    }

    /**
     * Called with the keyboard height. When the keyboard hides while the emoji panel is shown, the
     * send bar stays visible so the panel keeps its input row.
     */
    private void updateInputVisibility(int boardHeight) {
        inputVisible = boardHeight > 0;
        if (inputVisible) {
            sendMsgLayout.setVisibility(View.VISIBLE);
        } else {
            if (emojiController.emojiLayout.isShown()) {
                return;
            }
            sendMsgLayout.setVisibility(View.INVISIBLE);
        }
    }

    private final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The send button background reflects whether there is any text to send.
            if (TextUtils.isEmpty(s)) {
                sendButton.setBackgroundResource(R.drawable.xlx_voice_live_video_send_normal_bg);
            } else {
                sendButton.setBackgroundResource(R.drawable.xlx_voice_live_video_send_bg);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public final void sendComment() {
        String msg = inputEdit.getText().toString();
        // Empty input is ignored, so no tracking event or request is sent.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // 埋点
        EventTracker.trackWithParams("live_published_click", Collections.singletonMap("content",
                msg));
        sendMessage(inputEdit.getText().toString());
        inputEdit.setText("");
    }

    private View.OnClickListener getEmojiClickListener() {
        return new EmojiClickListener(this);
    }

    private View.OnClickListener getEmojiSendClickListener() {
        return new EmojiSendClickListener(this);
    }

    /**
     * Posts the comment with the ad slot nickname, or an empty string when no ad slot is set. Only
     * failures are handled, with a toast. The emoji panel and keyboard close at once, without
     * waiting for the response.
     */
    public final void sendMessage(String message) {
        AdSlot adSlot = SdkConfig.Holder.INSTANCE.getAdSlot();
        ApiClient.ApiClientHolder.INSTANCE.postComment(advertDetails.getAdId(), message, adSlot != null ? adSlot.getNickname() : "").enqueue(
                new ApiCallback2<Object>() {
                    @Override
                    public void onError(ApiError error) {
                        ToastUtils.show(error.message);
                    }
                });
        emojiController.setEmojiVisible(false);
        sendMsgLayout.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the emoji panel when it is shown. super.onBackPressed is not called, so this
        // method never finishes the activity itself.
        if (emojiController.emojiLayout.isShown()) {
            emojiController.setEmojiVisible(false);
            sendMsgLayout.setVisibility(View.GONE);
        }
    }

    public final void initGoodsList() {
        // The adapter is built on goodsList_data itself, so updateGoods changes that list in place
        // and then dispatches the diff to it.
        goodsAdapter = new LiveMallGoodsAdapter(goodsList_data);
        SimpleItemAnimator animator = new GravityItemAnimator(AnimGravity.CENTER);
        animator.setAddDuration(400);
        animator.setRemoveDuration(400);
        goodsList.setItemAnimator(animator);
        goodsList.setAdapter(goodsAdapter);
        // A goods tap opens its URL in the web view activity with the landing details, then
        // records a click event marked with page_source "bottom".
        goodsAdapter.onItemClickListener = good -> {
            SpeechWebViewActivity.startWithTitleAndAccessory(this, good.getUrl(), landingDetails, "", good.getAdName(),
                    true, good.getAdId() + "",
                    landingDetails.getAdvertTypeConfig().getWindowHeightProportion());
            HashMap map = new HashMap<>();
            map.put("accessory_ad_id", good.getAdId());
            map.put("page_source", "bottom");
            EventTracker.trackWithParams("live_goods_click", map);
        };
    }

    /**
     * Requests the messages newer than lastMsgId. The call is stored in imCall so onDestroy can
     * cancel it, and its callback schedules the next poll.
     */
    public final void pollLiveData() {
        ApiClient apiClient = ApiClient.ApiClientHolder.INSTANCE;
        HashMap params = new HashMap<>();
        params.put("adId", advertDetails.getAdId());
        params.put("maxMsgId", lastMsgId);
        imCall = apiClient.service.getLiveData(apiClient.buildRequestBody(params));
        imCall.enqueue(new LiveVideoDataCallback(this));
    }

    public final void schedulePoll() {
        // Once the activity is finishing or destroyed, no further poll is posted, which ends the
        // loop driven by LiveVideoDataCallback.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Each call replaces pollTask, so onDestroy removes only the most recently posted poll.
        pollTask = this::pollLiveData;
        handler.postDelayed(pollTask, pollIntervalMs);
    }

    private View.OnClickListener getCommonWordsClickListener() {
        return new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                EventTracker.track("live_phrases_click");
                CommonWordsDialog dialog = new CommonWordsDialog(SpeechVoiceLiveVideoH5Activity.this);
                // A phrase picked in the dialog is sent straight through sendMessage, with the
                // same request and UI reset as a typed comment.
                dialog.onWordSelectedListener = SpeechVoiceLiveVideoH5Activity.this::sendMessage;
                List<String> words = landingDetails.getAdvertTypeConfig().getPageContent().getCommonWords();
                CommonWordsDialog.WordsAdapter adapter = dialog.adapter;
                // A null phrase list clears the adapter's existing words; otherwise the adapter
                // takes the config's list object itself.
                if (words == null) {
                    adapter.words.clear();
                } else {
                    adapter.words = words;
                }
                adapter.notifyDataSetChanged();
                dialog.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0,
                        0);
            }
        };
    }

    /**
     * Wires the input area listeners. onCreate calls this after emojiController exists, because
     * the root-click and keyboard-height handlers use it.
     */
    public void bindListeners() {
        sendHintView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                KeyboardUtil.showSoftInput(SpeechVoiceLiveVideoH5Activity.this, inputEdit);
                EventTracker.track("live_comment_click");
            }
        });
        rootLayout.setOnClickListener(getOnRootClickListener());
        inputEdit.addTextChangedListener(textWatcher);
        sendButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                sendComment();
            }
        });
        commonWordsButton.setOnClickListener(getCommonWordsClickListener());
        KeyboardUtil.setOnKeyboardHeightListener(this, this::updateInputVisibility);
        inputEdit.setOnEditorActionListener((view, actionId, event) -> {
            // The keyboard's send action sends the comment and consumes the event; other actions
            // return false and keep default handling.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendComment();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setTransparent(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        // The landing details extra must be present, since the next line and most of onCreate read
        // from it.
        landingDetails = getIntent().getParcelableExtra("extra_landing_page_details");
        advertDetails = landingDetails.getAdvertDetails();

        setContentView(R.layout.xlx_voice_activity_live_video_h5);

        // Restores sufficeState only on recreation; a fresh launch keeps the default false.
        if (savedInstanceState != null) {
            sufficeState = savedInstanceState.getBoolean("STATE_SUFFICE", false);
        }

        View close = findViewById(R.id.xlx_voice_layout_close);
        ViewUtil2.fitStatusBar(close, SpeechVoiceLiveVideoH5Activity.this.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_11));
        playerView = findViewById(R.id.xlx_voice_player_view);
        ratioFrame = findViewById(R.id.xlx_voice_ratio_frame);
        commentList = findViewById(R.id.xlx_voice_rv_comment);
        liveIcon = findViewById(R.id.xlx_voice_iv_live_icon);
        liveNameView = findViewById(R.id.xlx_voice_tv_live_name);
        watchCountView = findViewById(R.id.xlx_voice_tv_watch_count);
        rootLayout = findViewById(R.id.root_layout);
        findViewById(R.id.xlx_voice_layout_comment);
        commonWordsButton = findViewById(R.id.xlx_voice_tv_common_words);
        sendMsgLayout = findViewById(R.id.xlx_voice_layout_send_msg);
        inputEdit = findViewById(R.id.xlx_voice_edt_send_msg);
        sendButton = findViewById(R.id.xlx_voice_tv_send);
        ViewGroup adInfoLayout = findViewById(R.id.xlx_voice_layout_ad_info);
        sendHintView = findViewById(R.id.xlx_voice_tv_send_msg_hint);
        loveLayout = findViewById(R.id.xlx_voice_love_view);
        countDownView = findViewById(R.id.xlx_voice_tv_count_down);
        dividerClose = findViewById(R.id.xlx_voice_divider_close);
        closeView = findViewById(R.id.xlx_voice_tv_close);
        tagLayout = findViewById(R.id.xlx_voice_layout_tag);
        bufferingLayout = findViewById(R.id.xlx_voice_layout_buffing);
        // loading
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(600);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        findViewById(R.id.xlx_voice_iv_buffering).startAnimation(rotateAnimation);
        emojiContainer = findViewById(R.id.xlx_voice_layout_emoji_container);
        findViewById(R.id.xlx_voice_iv_send_emoji).setOnClickListener(getEmojiSendClickListener());
        findViewById(R.id.xlx_voice_iv_emoji).setOnClickListener(getEmojiClickListener());

        HashMap map = new HashMap<>();
        map.put("type", "4");
        map.put("page_type", "H5");
        EventTracker.trackWithParams("live_page_view", map);

        goodsCountView = findViewById(R.id.xlx_voice_tv_goods_count);
        loveCountView = findViewById(R.id.xlx_voice_tv_love_number);
        goodsList = findViewById(R.id.xlx_voice_rv_goods);
        shopLayout = findViewById(R.id.xlx_voice_layout_shop);

        cardAnimView = findViewById(R.id.xlx_voice_card_anim);

        // The shop and join hints start fully transparent; their slide-in animations set alpha
        // back to 1.
        shopLayout.setAlpha(0);
        shopCountView = findViewById(R.id.xlx_voice_tv_shop_count);

        joinLayout = findViewById(R.id.xlx_voice_layout_join);
        joinLayout.setAlpha(0);
        joinInfoView = findViewById(R.id.xlx_voice_tv_join_info);

        initGoodsList();
        goodsCountView.setOnClickListener(getGoodsClickListener());

        // Loads the bottom accessory once at startup. accessoryBottomMd5 is still empty here, and
        // the first poll fills it in.
        loadAccessory();

        closeView.setOnClickListener(getCloseClickListener());
        if (sufficeState) {
            dividerClose.setVisibility(View.VISIBLE);
            countDownView.setText(ViewUtil2.formatText(SpeechVoiceLiveVideoH5Activity.this, landingDetails.getRewardTipsConfig().getCountdownSuccessTips()));
        }

        CloseButtonConfig closeButtonConfig = landingDetails.getCloseButtonConfig();
        // Without a close config, the close button and divider show at once. Otherwise a countdown
        // with the configured wait runs first, for example 5 s gives 5000 ms.
        if (closeButtonConfig == null) {
            closeView.setVisibility(View.VISIBLE);
            dividerClose.setVisibility(View.VISIBLE);
        } else {
            closeView.setText(closeButtonConfig.getButtonText());
            new CloseCountDownTimer(SpeechVoiceLiveVideoH5Activity.this,
                    getLifecycle(),
                    closeButtonConfig.getShowWaitSecond() * 1000L
            ).start();
        }

        player = VideoPlayerFactory.create(this);
        player.setVideoTextureView(playerView);
        player.attachRatioFrameLayout(ratioFrame);
        // Playback events go to VideoMediaListener2, which receives this activity.
        player.setMediaListener(new VideoMediaListener2(this));

        rewardCountdown = new CountDownTimer2(200);

        emojiController = new EmojiInputController(this)
                .bindContainer(emojiContainer);
        emojiController.editText = inputEdit;
        inputEdit.setOnTouchListener(new InputTouchListener(emojiController));
        emojiController.placeholder = findViewById(R.id.xlx_voice_placeholder);

        bindListeners();

        commentAdapter = new CommentAdapter(this);
        commentList.setAdapter(commentAdapter);

        // Converts seconds to milliseconds through a float, for example 2.5 s gives 2500 ms.
        rewardWaitMillis = (long) (landingDetails.getRewardWaitSecond() * 1000F);
        player.setMediaUrl(landingDetails.getAdvertTypeConfig().getLiveStream());
        player.play();
        ImageLoader.getInstance().loadImage(SpeechVoiceLiveVideoH5Activity.this, advertDetails.getIconUrl(), liveIcon);
        liveNameView.setText(advertDetails.getAdName());
        sendHintView.setText(landingDetails.getAdvertTypeConfig().getChetTip());
        List<PageContent.AdTagDTO> adTags = landingDetails.getAdvertTypeConfig().getPageContent().getAdTags();
        // Adds one inflated tag view per ad tag, each with its icon and text.
        for (PageContent.AdTagDTO adTag : adTags) {
            View tagView = getLayoutInflater().inflate(R.layout.xlx_voice_layout_live_video_tag, tagLayout, false);
            ImageLoader.getInstance().loadImage(SpeechVoiceLiveVideoH5Activity.this, adTag.getIcon(),
                    (ImageView) tagView.findViewById(R.id.xlx_voice_iv_tag_icon));
            ((TextView) tagView.findViewById(R.id.xlx_voice_tv_tag)).setText(adTag.getText());
            tagLayout.addView(tagView);
        }

        rewardCountdown.start(new RewardCallback(this));

        // Sends the first live-data request directly, as pollLiveData does. Every later request is
        // posted through schedulePoll with the server's interval.
        ApiClient apiClient = ApiClient.ApiClientHolder.INSTANCE;
        HashMap params = new HashMap<>();
        params.put("adId", advertDetails.getAdId());
        params.put("maxMsgId", lastMsgId);
        imCall = apiClient.service.getLiveData(apiClient.buildRequestBody(params));
        imCall.enqueue(new LiveVideoDataCallback(this));

        // The emoji config is one string split on single spaces, so "a b c" gives three entries.
        emojiController.setEmojiList(Arrays.asList(landingDetails.getAdvertTypeConfig().getEmojiList().split(" ")));
        // The page view is reported only on the first creation, not when the activity is recreated
        // from saved state.
        if (savedInstanceState == null) {
            AdEventTracker.reportPageView(advertDetails);
        }
    }

    private View.OnClickListener getGoodsClickListener() {
        return new GoodsClickListener(this);
    }

    private View.OnClickListener getCloseClickListener() {
        return new CloseClickListener2(this);
    }

    /**
     * Static setter used by LiveVideoDataCallback; it returns the value it stored.
     */
    public static boolean setCanPoll(SpeechVoiceLiveVideoH5Activity activity, boolean canPoll) {
        activity.canPoll = canPoll;
        return canPoll;
    }

    public boolean isAnimatorRunning(Animator animator) {
        // A null animator counts as not running. isStarted also covers an animator that has been
        // started but is still waiting out its start delay.
        return animator != null && (animator.isRunning() || animator.isStarted());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("STATE_SUFFICE", sufficeState);
    }

    /**
     * Declared here, but as a field initializer it is set before onCreate runs, so initGoodsList
     * sees a non-null list.
     */
    public List<LiveVideoGood> goodsList_data = new ArrayList<>();

    /**
     * Requests the "bottom" accessory. When no goods are shown yet, the goods list first shrinks
     * toward its bottom-left corner over 300 ms and AccessoryAnimListener takes the result.
     * Otherwise the list is diffed in place. Only success is handled.
     */
    public final void loadAccessory() {
        new AccessoryRequest().load(advertDetails.getAdId(), advertDetails.getLogId(),
                "bottom", new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        LiveVideoAccessory liveVideoAccessory = (LiveVideoAccessory) data;
                        if (goodsList_data.isEmpty()) {
                            ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f,
                                    Animation.RELATIVE_TO_SELF, 0f,
                                    Animation.RELATIVE_TO_SELF, 1f);
                            scaleAnimation.setDuration(300);
                            scaleAnimation.setAnimationListener(new AccessoryAnimListener(SpeechVoiceLiveVideoH5Activity.this, liveVideoAccessory));
                            goodsList.startAnimation(scaleAnimation);
                        } else {
                            updateGoods(liveVideoAccessory);
                        }
                    }
                });
    }

    public final void updateGoods(LiveVideoAccessory liveVideoAccessory) {
        // The old contents are copied before the shared list is cleared, because the diff needs
        // the old and new lists side by side.
        ArrayList<LiveVideoGood> oldGoods = new ArrayList<>(goodsList_data);
        goodsList_data.clear();
        goodsList_data.addAll(liveVideoAccessory.getAccessoryList());
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldGoods.size();
            }

            @Override
            public int getNewListSize() {
                return goodsList_data.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Items count as the same good when their ad ids match; equals then decides
                // whether the row needs a rebind.
                return oldGoods.get(oldItemPosition).getAdId() == goodsList_data.get(newItemPosition).getAdId();
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return oldGoods.get(oldItemPosition).equals(goodsList_data.get(newItemPosition));
            }
        }).dispatchUpdatesTo(goodsAdapter);
        // 控制滚动到顶部
        ((LinearLayoutManager) goodsList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }

    // Reloads the live stream after a growing delay; plays only while the page is in the foreground
    public void retryPlay() {
        // The delay grows linearly with the retry count: the first retry waits 100 ms, the third
        // 300 ms.
        mediaRetryCount++;
        // Only one restart is pending at a time; a newer retry replaces the older one.
        if (mediaRestartTask != null) {
            handler.removeCallbacks(mediaRestartTask);
        }
        mediaRestartTask = new Runnable() {
            @Override
            public void run() {
                player.setMediaUrl(landingDetails.getAdvertTypeConfig().getLiveStream());
                // The stream URL is always set again, but playback starts only while isForeground
                // is true.
                if (isForeground) {
                    player.play();
                }
            }
        };
        handler.postDelayed(mediaRestartTask, mediaRetryCount * 100L);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Playback resumes each time the page becomes visible and pauses again in onStop.
        player.replay();
    }

    @Override
    public void onStop() {
        super.onStop();
        player.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Sends this page's like taps keyed by the ad log id; the response is ignored.
        HashMap param = new HashMap<>();
        param.put("logId", advertDetails.getLogId());
        param.put("num", loveClickNum);

        ApiClient apiClient = ApiClient.ApiClientHolder.INSTANCE;
        apiClient.service.reportLikeNum(apiClient.buildRequestBody(param)).enqueue(new ApiCallback2<>());

        // Removes the pending poll and cancels the in-flight request, so no callback schedules
        // another poll after destruction.
        if (pollTask != null) {
            handler.removeCallbacks(pollTask);
            pollTask = null;
        }
        if (imCall != null) {
            imCall.cancel();
            imCall = null;
        }
        if (mediaRestartTask != null) {
            handler.removeCallbacks(mediaRestartTask);
        }
        // Releases the player after the restart task is removed, so a pending retry cannot use it
        // after release.
        player.release();
        rewardCountdown.cancel();
        if (hideHintTask != null) {
            handler.removeCallbacks(hideHintTask);
        }
    }

    public Runnable pendingTask;

    /**
     * Hides a hint view after 3 s, with only one hide pending at a time, so calling it again
     * restarts the wait. With isAlpha true the view fades over 200 ms. Otherwise it fades while
     * sliding right by its own width over 400 ms.
     */
    public final void hideHintDelayed(View view, boolean isAlpha) {
        if (hideHintTask != null) {
            handler.removeCallbacks(hideHintTask);
        }
        hideHintTask = new Runnable() {
            @Override
            public void run() {
                // Cleared before animating, because LiveVideoDataCallback will not start a join
                // animation while this field is non-null.
                hideHintTask = null;
                if (isAlpha) {
                    view.animate().alpha(0f).setDuration(200).start();
                } else {
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "translationX", 0, view.getWidth());
                    animatorSet.setDuration(400);
                    animatorSet.playTogether(animator, animator2);
                    animatorSet.start();
                }
            }
        };
        handler.postDelayed(hideHintTask, 3_000);
    }

    /**
     * Non-null while a delayed hide is pending; removed in onDestroy.
     */
    public Runnable hideHintTask;

}
