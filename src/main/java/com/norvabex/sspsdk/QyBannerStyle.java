/*
 * Lists the banner layout styles; each carries a style code string and two ratio strings, one for
 * image creatives and one for video, read through the three getters.
 */
package com.norvabex.sspsdk;

public enum QyBannerStyle {

  QYBANNER_FULL ("1", "H,2:1", "H,16:9"),                         //排版方式1
  QYBANNER_TITLEIN("2","H,2:1", "H,16:9"),                        //排版方法2，标题前置
  QYBANNER_TITLEBELOW("3", "H,2:1", "H,16:9"),                    //排版方式3，标题在底部
  QYBANNER_TITLEABOVE("4", "H,2:1", "H,16:9"),                    //排版方式4，标题在顶部
  /**
   * This is the only style whose image ratio is 16:3 instead of 2:1.
   */
  QYBANNER_STRIP("5","H,16:3", "H,16:9"),                         // 排版方式5，长图
  QYBANNER_TITLEBUTTON("6", "H,2:1", "H,16:9"),                   //排版方式6，标题在底部，样式轻度
  /**
   * It repeats QYBANNER_FULL's code "1" and ratios, so getValue cannot tell the two apart.
   */
  @Deprecated QYBANNER_FULL_DETAIL_PAGE("1", "H,2:1", "H,16:9");

  private final String value;
  private final String imageRadio;
  private final String videoRadio;

  /**
   * construction method.
   * @param value style value
   * @param imageRadio image ratio
   * @param videoRadio video ratio
   */
  QyBannerStyle(String value, String imageRadio, String videoRadio) {
    this.imageRadio = imageRadio;
    this.value = value;
    this.videoRadio = videoRadio;
  }

  public String getImageRadio() {
    return imageRadio;
  }

  public String getValue() {
    return value;
  }

  public String getVideoRadio() {
    return videoRadio;
  }

}
