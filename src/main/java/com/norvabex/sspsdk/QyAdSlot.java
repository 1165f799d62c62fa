/*
 * Describes one ad request: the slot id, ad type, count, duration, volume, orientation, reward and
 * banner options, plus exposure and click counters and a cached request id. Slots are made through
 * one of five nested builders returned by the static newQy…AdSlot factories. Each builder's
 * build() passes the builder to the matching QyAdSlot constructor, which copies from it and leaves
 * every other field at its declared default. Getters expose the values, and getVideoAdOrientation
 * and isMute derive their answers. A few setters allow later changes, and generateRequestId draws
 * on a counter shared by all slots.
 */
package com.norvabex.sspsdk;

import androidx.annotation.IntDef;

import com.norvabex.sspsdk.util.HashUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QyAdSlot {

  public static final int QY_AD_TYPE_ROLL   = 1;    //视频广告
  public static final int QY_AD_TYPE_BANNER = 2;    //b模
  public static final int QY_AD_TYPE_SPLASH = 3;    //开屏

  public static final int QY_VOLUME_MUTE               = 0;     //静音播放
  public static final int QY_VOLUME_SOUND              = 1;     //有声播放
  public static final int QY_VOLUME_ALWAYS_MUTE        = 2;     //总是静音


  /**
   * Shared by every slot in the process and changed only inside the class lock in
   * generateRequestId, so its value stays in the range 0 to 65534.
   */
  private static volatile int sCounter = 0;  // 策略请求-广告请求id计数参数


  /**
   * Only the native builder's constructor sets this, so slots from the other builders keep 0,
   * which matches none of the QY_AD_TYPE constants.
   */
  private int    adType = 0;                 //广告类型
  private String codeId;                     //广告位id
  private String mediaExtra;                 //额外参数
  /**
   * The banner and award constructors never assign this, so their slots always report true.
   */
  private boolean supportPreRequest = true;  //是否支持预请求 默认支持
  /**
   * Only the deprecated Builder copies this in; slots from the four other builders keep false.
   */
  private boolean supportDeeplink;           //是否支持深度链接
  private boolean supportNegativeFeedback;   //是否支持负反馈
  private int adCount = 1;                   //本次请求广告/贴片个数
  private int  adDuration = 15;              //贴片时长
  /**
   * Builders that take a boolean mute flag map it to 0 or 1, so 2 can only arrive through
   * BuilderNative.volumeType or setVolumeType.
   */
  private int volumeType = 0;              //是否静音  0:静音 1:有声 2:总是静音
  private boolean hideMuteButton = false;  //不显示静音按钮 默认显示
  private int videoAdOrientation;          //视频广告播放时的横竖屏和横竖版视频
  private int splashLogo;                  //默认logo
  private int splashLogoDark;              //默认暗黑模式logo
  private String albumId;                  //奖励目标参数id
  private String videoId;                  //奖励目标参数id
  private boolean autoDownloadInLandingPage; //落地页是否自动下载
  /**
   * Starts at 0 for each slot; incrementExposureCount and incrementClickCount raise exposureCount
   * and clickCount.
   */
  private int exposureCount = 0;
  private int viewCount = 0;
  private int clickCount = 0;
  private String userTag;         //用户标签

  private int    timeOut;                 //超时时间
  private QyBannerStyle  qyBannerStyle;   //广告样式
  private QyVideoPlayOption qyVideoPlayOption; //视频播放策略

  private boolean preload = false;
  private int rewardAmount = 1;
  private String rewardTips = "";
  private String advanceRewardTips = "";
  private int availableRewardTimes;
  /**
   * Banner, award and deprecated builders default this to Long.MIN_VALUE, while native and splash
   * slots keep the field default 0.
   */
  private long channelId;
  /**
   * Stays null until the first generateRequestId call, then that value is kept for the slot's
   * lifetime.
   */
  private String requestId;

  /**
   * Returns the cached id if there is one; otherwise it takes the next shared counter value,
   * hashes its decimal text and stores the result, so repeated calls on one slot give the same id
   * while each new slot gets a fresh counter value.
   */
  public String generateRequestId() {
    if(requestId != null) {
      return requestId;
    }
    int counter;
    // The increment and modulo are a read-modify-write on a static field; volatile alone would not
    // make that atomic, and without the lock two slots could read the same counter.
    synchronized (QyAdSlot.class) {
      // The first call in the process yields 1; when the counter is 65534, the increment makes
      // 65535 and 65535 % 65535 wraps it to 0.
      sCounter = (++sCounter) % 65535;
      counter = sCounter;
    }
    // The empty-string concatenation turns the int into its decimal text, for example 1 becomes
    // "1", before it is passed to HashUtil.hash.
    requestId = HashUtil.hash("" + counter);
    return requestId;
  }

  /**
   * Reachable only from Builder.build(), because this constructor is private; it copies almost
   * every field, with the mute flag mapped so true gives QY_VOLUME_MUTE and false gives
   * QY_VOLUME_SOUND.
   */
  @Deprecated
  private QyAdSlot(Builder builder) {
    codeId = builder.mCodeId;
    mediaExtra = builder.mMediaExtra;
    adCount = builder.mAdCount;
    adDuration = builder.mAdDuration;
    splashLogo = builder.mSplashLogo;
    supportPreRequest = builder.mSupportPreRequest;
    supportDeeplink = builder.mSupportDeeplink;
    supportNegativeFeedback = builder.mSupportNegativeFeedback;
    channelId = builder.mChannelId;
    videoId = builder.mVideoId;
    timeOut = builder.mTimeout;
    qyBannerStyle = builder.mQyBannerStyle;
    splashLogoDark = builder.mSplashLogoDark;
    videoAdOrientation = builder.mRewardVideoAdOrientation;
    volumeType = builder.mIsMute ? QY_VOLUME_MUTE : QY_VOLUME_SOUND;
    autoDownloadInLandingPage = builder.mIsAutoDownloadInLandingPage;
    albumId = builder.mAlbumId;
  }

  /**
   * This is the only constructor that sets adType and the only one that copies the volume type as
   * an int, so QY_VOLUME_ALWAYS_MUTE can only come in through this path.
   */
  public QyAdSlot(BuilderNative builderNative) {
    adType = builderNative.mAdType;
    codeId = builderNative.mCodeId;
    mediaExtra = builderNative.mMediaExtra;
    videoAdOrientation = builderNative.mVideoAdOrientation;
    volumeType = builderNative.mVolumeType;
    autoDownloadInLandingPage = builderNative.mIsAutoDownloadInLandingPage;
    adCount = builderNative.mAdCount;
    adDuration = builderNative.mAdDuration;
    qyVideoPlayOption = builderNative.mQyVideoPlayOption;
    supportPreRequest = builderNative.mSupportPreRequest;
  }

  /**
   * Volume, orientation and channel are not copied here, so a splash slot has volumeType 0 (isMute
   * true), orientation 0 (read as portrait) and channelId 0.
   */
  public QyAdSlot(BuilderSplash builderSplash) {
    codeId = builderSplash.mCodeId;
    mediaExtra = builderSplash.mMediaExtra;
    splashLogo = builderSplash.mSplashLogo;
    supportPreRequest = builderSplash.mSupportPreRequest;
    timeOut = builderSplash.mTimeout;
    splashLogoDark = builderSplash.mSplashLogoDark;
    autoDownloadInLandingPage = builderSplash.mIsAutoDownloadInLandingPage;
  }

  /**
   * BuilderBanner defaults its mute flag to true, so an untouched banner builder produces
   * volumeType QY_VOLUME_MUTE.
   */
  public QyAdSlot(BuilderBanner builderBanner) {
    codeId = builderBanner.mCodeId;
    mediaExtra = builderBanner.mMediaExtra;
    supportNegativeFeedback = builderBanner.mSupportNegativeFeedback;
    channelId = builderBanner.mChannelId;
    qyBannerStyle = builderBanner.mQyBannerStyle;
    qyVideoPlayOption = builderBanner.mQyVideoPlayOption;
    volumeType = builderBanner.mIsMute ? QY_VOLUME_MUTE : QY_VOLUME_SOUND;
    autoDownloadInLandingPage = builderBanner.mIsAutoDownloadInLandingPage;
    hideMuteButton = builderBanner.mHideMuteButton;
  }

  /**
   * BuilderAward defaults its mute flag to false, so an untouched award builder produces
   * QY_VOLUME_SOUND; adCount and adDuration stay at 1 and 15.
   */
  public QyAdSlot(BuilderAward builderAward) {
    codeId = builderAward.mCodeId;
    mediaExtra = builderAward.mMediaExtra;
    channelId = builderAward.mChannelId;
    videoAdOrientation = builderAward.mRewardVideoAdOrientation;
    volumeType = builderAward.mIsMute ? QY_VOLUME_MUTE : QY_VOLUME_SOUND;
    autoDownloadInLandingPage = builderAward.mIsAutoDownloadInLandingPage;
    availableRewardTimes = builderAward.mAvailableRewardTimes;
    videoId = builderAward.mVideoId;
    albumId = builderAward.mAlbumId;
    preload = builderAward.mPreload;
    rewardAmount = builderAward.mRewardAmount;
    advanceRewardTips = builderAward.mAdvanceRewardTips;
    rewardTips = builderAward.mRewardTips;
  }

  @Deprecated
  public static Builder newQyAdSlot() {
    return new Builder();
  }

  /**
   * Every builder constructor is private, so these static factories are the only way to obtain a
   * builder; each call returns a new one.
   */
  public static BuilderAward newQyAwardAdSlot() {
    return new BuilderAward();
  }

  public static BuilderBanner newQyBannerAdSlot() {
    return new BuilderBanner();
  }

  public static BuilderNative newQyNativeAdSlot() {
    return new BuilderNative();
  }

  public static BuilderSplash newQySplashAdSlot() {
    return new BuilderSplash();
  }

  /**
   * Counts without a bound; no shown code resets it.
   */
  public void incrementClickCount() {
    clickCount++;
  }

  public void setUserTag(String userTag) {
    this.userTag = userTag;
  }

  public void incrementExposureCount() {
    exposureCount++;
  }

  public String getAdvanceRewardTips() {
    return advanceRewardTips;
  }

  public int getViewCount() {
    return viewCount;
  }

  public int getClickCount() {
    return clickCount;
  }

  public int getExposureCount() {
    return exposureCount;
  }

  public String getUserTag() {
    return userTag;
  }

  public int getAdCount() {
    return adCount;
  }

  public int getAdDuration() {
    return adDuration;
  }

  public int getAdType() {
    return adType;
  }

  public String getAlbumId() {
    return albumId;
  }

  public int getAvailableRewardTimes() {
    return availableRewardTimes;
  }

  public long getChannelId() {
    return channelId;
  }

  /**
   * 获取广告位id
   */
  public String getCodeId() {
    return codeId;
  }

  public boolean getHideMuteButton() {
    return hideMuteButton;
  }

  public String getMediaExtra() {
    return mediaExtra;
  }

  public QyBannerStyle getQyBannerStyle() {
    return qyBannerStyle;
  }

  public QyVideoPlayOption getQyVideoPlayOption() {
    return qyVideoPlayOption;
  }

  public int getRewardAmount() {
    return rewardAmount;
  }

  public String getRewardTips() {
    return rewardTips;
  }

  public int getSplashLogo() {
    return splashLogo;
  }

  public int getSplashLogoDark() {
    return splashLogoDark;
  }

  public int getTimeOut() {
    return timeOut;
  }

  /**
   * Clamps to the portrait-to-landscape range: for example, the field default 0 or a value of 7
   * both return QY_ORIENTATION_PORTRAIT (1), while 2 is returned as landscape.
   */
  public int getVideoAdOrientation() {
    if (videoAdOrientation < QyConstant.QY_ORIENTATION_PORTRAIT || videoAdOrientation > QyConstant.QY_ORIENTATION_LANDSCAPE) {
      return QyConstant.QY_ORIENTATION_PORTRAIT;
    }
    return videoAdOrientation;
  }

  public String getVideoId() {
    return videoId;
  }

  public int getVolumeType() {
    return volumeType;
  }

  public boolean isPreload() {
    return preload;
  }

  public boolean isAutoDownloadInLandingPage() {
    return autoDownloadInLandingPage;
  }

  /**
   * Anything other than QY_VOLUME_SOUND counts as muted, so both 0 and QY_VOLUME_ALWAYS_MUTE (2)
   * give true.
   */
  public boolean isMute() {
    return volumeType != QY_VOLUME_SOUND;
  }

  public boolean isSupportDeepLink() {
    return supportDeeplink;
  }

  public boolean isSupportNegativeFeedback() {
    return supportNegativeFeedback;
  }

  public boolean isSupportPreRequest() {
    return supportPreRequest;
  }

  /**
   * No lower-bound check here, unlike BuilderNative.adCount, so 0 or negative counts are stored as
   * given.
   */
  public void setAdCount(int adCount) {
    this.adCount = adCount;
  }

  public void setAdDuration(int adDuration) {
    this.adDuration = adDuration;
  }

  public void setAdvanceRewardTips(String advanceRewardTips) {
    this.advanceRewardTips = advanceRewardTips;
  }

  public void setChannelId(long channelId) {
    this.channelId = channelId;
  }

  public void setQyBannerStyle(QyBannerStyle mQyBannerStyle) {
    this.qyBannerStyle = mQyBannerStyle;
  }

  /**
   * Writes the same field that getVideoAdOrientation reads, so values outside 1 and 2 still read
   * back as portrait.
   */
  public void setRewardOrientation(int rewardOrientation) {
    this.videoAdOrientation = rewardOrientation;
  }

  public void setRewardTips(String rewardTips) {
    this.rewardTips = rewardTips;
  }

  public void setSupportNegativeFeedback(boolean supportNegativeFeedback) {
    this.supportNegativeFeedback = supportNegativeFeedback;
  }

  public void setTimeOut(int timeOut) {
    this.timeOut = timeOut;
  }

  public void setVideoId(String videoId) {
    this.videoId = videoId;
  }

  /**
   * Any int is stored; only 1 makes isMute return false.
   */
  public void setVolumeType(int volumeType) {
    this.volumeType = volumeType;
  }

  /**
   * Both annotations have SOURCE retention, so they only guide lint checks and nothing enforces
   * them at runtime; for example, volumeType(5) is stored unchanged.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({QY_AD_TYPE_ROLL, QY_AD_TYPE_BANNER, QY_AD_TYPE_SPLASH})
  public @interface AdType {

  }
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({QY_VOLUME_MUTE, QY_VOLUME_SOUND, QY_VOLUME_ALWAYS_MUTE})
  public @interface QyVolumeType {

  }

  /**
   * Its defaults differ from the newer builders: deep links and negative feedback start enabled,
   * and the timeout starts at 3000.
   */
  @Deprecated
  public static final class Builder {

    private String  mCodeId;
    private String  mMediaExtra;
    private boolean mSupportDeeplink = true;
    private boolean mSupportPreRequest = true;
    private boolean mSupportNegativeFeedback = true;
    private int     mAdCount = 1;
    private int     mAdDuration = 15;
    private int     mSplashLogo = 0;
    private int     mSplashLogoDark = 0;
    private int     mTimeout = 3000;                   // 自定义超时时间
    private String  mAlbumId;
    private String  mVideoId;
    private QyBannerStyle mQyBannerStyle = QyBannerStyle.QYBANNER_FULL;
    /**
     * Long.MIN_VALUE is kept as the default whenever channelId(...) is not called.
     */
    private long    mChannelId = Long.MIN_VALUE;           // 本次请求广告/贴片频道
    private int mRewardVideoAdOrientation = QyConstant.QY_ORIENTATION_PORTRAIT;  // 视频横竖屏
    private boolean mIsMute = false;
    private boolean mIsAutoDownloadInLandingPage = true;

    private Builder() {
    }

    // 广告位id
    public Builder codeId(String codeId) {
      this.mCodeId = codeId;
      return this;
    }

    // 中间参数 用于传递
    public Builder mediaExtra(String mediaExtra) {
      this.mMediaExtra = mediaExtra;
      return this;
    }

    public Builder supportDeeplink(boolean supportDeeplink) {
      this.mSupportDeeplink = supportDeeplink;
      return this;
    }

    public Builder supportPreRequest(boolean supportPreRequest) {
      this.mSupportPreRequest = supportPreRequest;
      return this;
    }

    public Builder supportNegativeFeedback(boolean supportNegativeFeedback) {
      this.mSupportNegativeFeedback = supportNegativeFeedback;
      return this;
    }

    //设置广告数量
    public Builder adCount(int adCount) {
      this.mAdCount = adCount;
      return this;
    }

    // 广告时长
    public Builder adDuration(int adDuration) {
      this.mAdDuration = adDuration;
      return this;
    }

    public Builder splashLogo(int splashLogo) {
      this.mSplashLogo = splashLogo;
      return this;
    }

    public Builder splashLogoDark(int splashLogoDark) {
      this.mSplashLogoDark = splashLogoDark;
      return this;
    }

    public Builder timeout(int timeout) {
      this.mTimeout = timeout;
      return this;
    }

    public Builder albumId(String albumId) {
      this.mAlbumId =albumId;
      return this;
    }

    public Builder videoId(String videoId) {
      this.mVideoId = videoId;
      return this;
    }

    public Builder bannerStyle(QyBannerStyle qyBannerStyle) {
      this.mQyBannerStyle = qyBannerStyle;
      return this;
    }

    public Builder channelId(long channelId) {
      this.mChannelId = channelId;
      return this;
    }

    public Builder rewardVideoAdOrientation(int rewardVideoAdOrientation) {
      this.mRewardVideoAdOrientation = rewardVideoAdOrientation;
      return this;
    }

    public Builder isMute(boolean isMute) {
      this.mIsMute = isMute;
      return this;
    }

    public Builder setAutoDownloadInLandingPage(boolean isAutoDownloadInLandingPage) {
      this.mIsAutoDownloadInLandingPage = isAutoDownloadInLandingPage;
      return this;
    }

    /**
     * Each call makes a new slot from the builder's current values, so one builder can produce
     * several slots.
     */
    public QyAdSlot build() {
      return new QyAdSlot(this);
    }
  }

  /**
   * Feeds the only constructor that copies adType, a raw volume type and a play option together.
   */
  public static final class BuilderNative {

    private @AdType int mAdType = 0;                               //广告类型
    private String mCodeId;                                        //广告位id
    private String mMediaExtra;                                    //额外参数
    /**
     * The default 2 equals QY_ORIENTATION_LANDSCAPE, so native slots report landscape unless
     * videoAdOrientation is called.
     */
    private int mVideoAdOrientation = 2;                           //视频广告方向
    private @QyVolumeType  int mVolumeType = QY_VOLUME_MUTE;         //是否静音
    private boolean mIsAutoDownloadInLandingPage = true;           //落地页面是否可以自动下载
    private boolean mSupportPreRequest = true;                     //是否支持预请求
    private int     mAdCount = 1;                                  //次请求广告数量
    private int     mAdDuration = 15;                              //视频广告时长
    private QyVideoPlayOption mQyVideoPlayOption = QyVideoPlayOption.ALWAYS;  //视频播放策略

    private BuilderNative() {
    }

    public BuilderNative adType(@AdType int adType) {
      this.mAdType = adType;
      return this;
    }

    public BuilderNative codeId(String codeId) {
      this.mCodeId = codeId;
      return this;
    }

    public BuilderNative mediaExtra(String mediaExtra) {
      this.mMediaExtra = mediaExtra;
      return this;
    }

    public BuilderNative videoAdOrientation(int videoAdOrientation) {
      this.mVideoAdOrientation = videoAdOrientation;
      return this;
    }

    public BuilderNative volumeType(@QyVolumeType int volumeType) {
      this.mVolumeType = volumeType;
      return this;
    }

    public BuilderNative autoDownloadInLandingPage(boolean autoDownloadInLandingPage) {
      this.mIsAutoDownloadInLandingPage = autoDownloadInLandingPage;
      return this;
    }

    public BuilderNative setSupportPreRequest(boolean supportPreRequest) {
      this.mSupportPreRequest = supportPreRequest;
      return this;
    }

    /**
     * Values below 1 are ignored, so adCount(0) leaves the count at 1.
     */
    public BuilderNative adCount(int adCount) {
      if (adCount >= 1) {
        this.mAdCount = adCount;
      }
      return this;
    }

    /**
     * The same rule applies: adDuration(0) or a negative value leaves the duration at 15.
     */
    public BuilderNative adDuration(int adDuration) {
      if (adDuration >= 1) {
        this.mAdDuration = adDuration;
      }
      return this;
    }

    public BuilderNative videoPlayOption(QyVideoPlayOption qyVideoPlayOption) {
      this.mQyVideoPlayOption = qyVideoPlayOption;
      return this;
    }

    public QyAdSlot build() {
      return new QyAdSlot(this);
    }
  }

  /**
   * Only the slot id, extra data, pre-request flag, light and dark logos, timeout and
   * auto-download flag reach the slot.
   */
  public static final class BuilderSplash {

    private String  mCodeId;
    private String  mMediaExtra;
    private boolean mSupportPreRequest = true;             //是否支持预请
    private int     mSplashLogo = 0;                       //开屏logo
    private int     mSplashLogoDark = 0;                   //开屏logo - 黑暗模式
    private int     mTimeout = 3000;                       // 自定义超时时间
    private boolean mIsAutoDownloadInLandingPage = true;   //落地页面是否可以自动下载

    private BuilderSplash() {
    }

    public QyAdSlot build() {
      return new QyAdSlot(this);
    }

    public BuilderSplash codeId(String codeId) {
      this.mCodeId = codeId;
      return this;
    }

    public BuilderSplash mediaExtra(String mediaExtra) {
      this.mMediaExtra = mediaExtra;
      return this;
    }

    public BuilderSplash setAutoDownloadInLandingPage(
        boolean isAutoDownloadInLandingPage) {
      this.mIsAutoDownloadInLandingPage = isAutoDownloadInLandingPage;
      return this;
    }

    public BuilderSplash splashLogo(int splashLogo) {
      this.mSplashLogo = splashLogo;
      return this;
    }

    public BuilderSplash splashLogoDark(int splashLogoDark) {
      this.mSplashLogoDark = splashLogoDark;
      return this;
    }

    public BuilderSplash supportPreRequest(boolean supportPreRequest) {
      this.mSupportPreRequest = supportPreRequest;
      return this;
    }

    public BuilderSplash timeout(int timeout) {
      this.mTimeout = timeout;
      return this;
    }
  }

  /**
   * Its mute default is true, unlike the award and deprecated builders, and hideMuteButton is
   * carried only by this builder.
   */
  public static final class BuilderBanner {

    private String  mCodeId;
    private String  mMediaExtra;
    private boolean mSupportNegativeFeedback = true;         //是否支持负反馈
    private long    mChannelId = Long.MIN_VALUE;             //本次请求广告/贴片频道
    private QyBannerStyle mQyBannerStyle = QyBannerStyle.QYBANNER_FULL;
    private QyVideoPlayOption mQyVideoPlayOption = QyVideoPlayOption.ALWAYS; //播放策略
    private boolean mIsMute = true;                           //是否静音
    private boolean mIsAutoDownloadInLandingPage = true;     //落地页是否自动下载
    private boolean mHideMuteButton = false;                 //隐藏静音按钮

    private BuilderBanner() {
    }

    public BuilderBanner bannerStyle(QyBannerStyle qyBannerStyle) {
      this.mQyBannerStyle = qyBannerStyle;
      return this;
    }

    public QyAdSlot build() {
      return new QyAdSlot(this);
    }

    public BuilderBanner channelId(long channelId) {
      this.mChannelId = channelId;
      return this;
    }

    public BuilderBanner codeId(String codeId) {
      this.mCodeId = codeId;
      return this;
    }

    public BuilderBanner hideMuteButton(boolean hideMuteButton) {
      this.mHideMuteButton = hideMuteButton;
      return this;
    }

    public BuilderBanner isMute(boolean isMute) {
      this.mIsMute = isMute;
      return this;
    }

    public BuilderBanner mediaExtra(String mediaExtra) {
      this.mMediaExtra = mediaExtra;
      return this;
    }

    public BuilderBanner setAutoDownloadInLandingPage(
        boolean mIsAutoDownloadInLandingPage) {
      this.mIsAutoDownloadInLandingPage = mIsAutoDownloadInLandingPage;
      return this;
    }

    public BuilderBanner setAutoPlayPolicy(QyVideoPlayOption qyVideoPlayOption) {
      this.mQyVideoPlayOption = qyVideoPlayOption;
      return this;
    }

    public BuilderBanner supportNegativeFeedback(
        boolean supportNegativeFeedback) {
      this.mSupportNegativeFeedback = supportNegativeFeedback;
      return this;
    }
  }

  /**
   * Only this builder supplies the reward fields (times, amount, tips, preload) to the slot; the
   * slot's supportPreRequest stays true.
   */
  public static final class BuilderAward {

    private String  mCodeId;
    private String  mMediaExtra;
    private String  mAlbumId;
    private String  mVideoId;
    private long    mChannelId = Long.MIN_VALUE;         //本次请求广告/贴片频道
    private int     mRewardVideoAdOrientation = QyConstant.QY_ORIENTATION_PORTRAIT;  //视频横竖屏
    private boolean mIsMute = false;  //是否静音
    private boolean mIsAutoDownloadInLandingPage = true;
    /**
     * Defaults to 1 when setAvailableTimes is not called; no range check is applied.
     */
    private int     mAvailableRewardTimes = 1;
    private boolean mPreload = false;  //是否为预加载
    private int     mRewardAmount = 1;  //奖励数量
    private String  mRewardTips = "";  //奖励提示
    private String  mAdvanceRewardTips = "";  //预领取奖励提示

    private BuilderAward() {
    }

    public BuilderAward ablumId(String albumId) {
      this.mAlbumId = albumId;
      return this;
    }

    /**
     * 预领取奖励提示
     */
    public BuilderAward advanceRewardTips(String advanceRewardTips) {
      this.mAdvanceRewardTips = advanceRewardTips;
      return this;
    }

    public QyAdSlot build() {
      return new QyAdSlot(this);
    }

    public BuilderAward channelId(long channelId) {
      this.mChannelId = channelId;
      return this;
    }

    public BuilderAward codeId(String codeId) {
      this.mCodeId = codeId;
      return this;
    }

    public BuilderAward isMute(boolean isMute) {
      this.mIsMute = isMute;
      return this;
    }

    public BuilderAward mediaExtra(String mediaExtra) {
      this.mMediaExtra = mediaExtra;
      return this;
    }

    public BuilderAward preload(boolean preload) {
      this.mPreload = preload;
      return this;
    }

    /**
     * 奖励数量
     */
    public BuilderAward rewardAmount(int rewardAmount) {
      this.mRewardAmount = rewardAmount;
      return this;
    }

    /**
     * 奖励提示
     */
    public BuilderAward rewardTips(String rewardTips) {
      this.mRewardTips = rewardTips;
      return this;
    }

    public BuilderAward rewardVideoAdOrientation(int videoAdOrientation) {
      this.mRewardVideoAdOrientation = videoAdOrientation;
      return this;
    }

    public BuilderAward setAutoDownloadInLandingPage(
        boolean isAutoDownloadInLandingPage) {
      this.mIsAutoDownloadInLandingPage = isAutoDownloadInLandingPage;
      return this;
    }
    /**
     * 可领取奖励的次数，默认为1
     */
    public BuilderAward setAvailableTimes(int availableTimes) {
      this.mAvailableRewardTimes = availableTimes;
      return this;
    }

    public BuilderAward videoId(String videoId) {
      this.mVideoId = videoId;
      return this;
    }
  }
}
