/*
 * Holds the press and release coordinates of a click, both relative to the view and on the screen,
 * as strings, and joins them into a report query.
 */
package com.dalrilor.ad.model;

/**
 * 点击坐标，按下和抬起时的相对坐标与屏幕坐标
 */
public class ClickInfo {
    private String downX, downY, upX, upY, downRawX, downRawY, upRawX, upRawY;

    public void setDownX(String downX) { this.downX = downX; }

    public void setDownY(String downY) { this.downY = downY; }

    public void setUpX(String upX) { this.upX = upX; }

    public void setUpY(String upY) { this.upY = upY; }

    public void setDownRawX(String downRawX) { this.downRawX = downRawX; }

    public void setDownRawY(String downRawY) { this.downRawY = downRawY; }

    public void setUpRawX(String upRawX) { this.upRawX = upRawX; }

    public void setUpRawY(String upRawY) { this.upRawY = upRawY; }

    /** 上报参数 */
    public String toQuery() {
        // Values are joined unescaped in a fixed order, and an unset field appears as the text
        // null, for example down_x=null.
        return "down_x=" + downX + "&down_y=" + downY + "&up_x=" + upX + "&up_y=" + upY
                + "&down_raw_x=" + downRawX + "&down_raw_y=" + downRawY + "&up_raw_x=" + upRawX + "&up_raw_y=" + upRawY;
    }
}
