/*
 * Holds a reward type and three durations in seconds. The class has only getters, and a field that
 * was never filled reads 0.
 */
package com.dalrilor.ad.model.bean;

/**
 * 激励方式：1 倒计时后点击广告并浏览，2 倒计时后弹出白名单弹窗
 */
public class RewardedVideoModel {
    private int rewardType;
    private int fixedSeconds;
    private int privilegeSeconds;
    private int requiredSeconds;

    public int getRewardType() {
        return rewardType;
    }

    public int getFixedSeconds() {
        return fixedSeconds;
    }

    public int getPrivilegeSeconds() {
        return privilegeSeconds;
    }

    public int getRequiredSeconds() {
        return requiredSeconds;
    }
}
