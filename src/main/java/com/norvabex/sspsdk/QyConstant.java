/*
 * Holds integer codes for template layouts and orientations; QyAdSlot.getVideoAdOrientation reads
 * values outside 1 to 2 as portrait.
 */
package com.norvabex.sspsdk;

public final class QyConstant {

  //模板排版方式
  public final static int QY_TEMPLATE_TYPE_NORMAL         = 0;  //未知排版
  public final static int QY_TEMPLATE_TYPE_VIDEO          = 1;  //视频排版
  public final static int QY_TEMPLATE_TYPE_VERTICAL_IMG   = 2;  //垂直大图
  public final static int QY_TEMPLATE_TYPE_VERTICAL_VIDEO = 3;  //垂直视频
  public final static int QY_TEMPLATE_TYPE_SMALL_IMG      = 4;  //小图排版
  public final static int QY_TEMPLATE_TYPE_LARGE_IMG      = 5;  //大图排版

  //开屏屏幕方向
  public final static int QY_ORIENTATION_PORTRAIT = 1;
  /**
   * Serves as the upper bound in that range check.
   */
  public final static int QY_ORIENTATION_LANDSCAPE = 2;

}
