/*
 * Gets the task id on a successful claim, or an error message on failure.
 */
package com.drabevia.sdk.mduisdk;

/**
 * 任务奖励领取结果
 */
public interface RewardListener {
    void doTaskSuccess(String id);

    void doTaskFail(String msg);
}
