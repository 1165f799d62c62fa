/*
 * Holds only string constants: key names such as verifyType, rewardAmount and impressionId, plus
 * the two verifyType values "pre" and "real".
 */
package com.norvabex.sspsdk;

public class QyRewardProperty {

  public static final String VERIFY_TYPE = "verifyType";
  public static final String VERIFY_TYPE_PRE = "pre";
  public static final String VERIFY_TYPE_REAL = "real";
  public static final String RISK_LEVEL = "risk";
  public static final String VERIFY_REWARD_AMOUNT = "rewardAmount";
  public static final String VERIFY_REWARD_MESSAGE = "rewardMsg";
  public static final String VERIFY_CHECK_INFO = "checkInfo";
  public static final String VERIFY_ALBUMID = "albumId";
  public static final String VERIFY_VIDEOID = "videoId";
  public static final String VERIFY_IMPRESSIONID = "impressionId";

}
