/*
 * Handles the result of each live-data poll and then queues the next poll. On success it copies
 * the server's counters into the activity's fields and views, and queues new chat messages oldest
 * first. It also plays slide-in hints for cart-click and new-viewer changes, and reloads
 * accessories when their md5 values change. On failure it only updates the activity's poll flag.
 * Both paths end in schedulePoll, so polling keeps going until the activity is finishing or
 * destroyed. All state it touches lives in public fields of the activity passed to the
 * constructor.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.live;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;

import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.meltara.speech.voicereadsdk.callback.ApiCallback;
import com.meltara.speech.voicereadsdk.callback.ApiError;
import com.meltara.speech.voicereadsdk.api.AccessoryRequest;
import com.meltara.speech.voicereadsdk.live.AccessoryLoadCallback;
import com.meltara.speech.voicereadsdk.live.JoinAnimListener;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class LiveVideoDataCallback extends ApiCallback {
    public final SpeechVoiceLiveVideoH5Activity activity;


    public LiveVideoDataCallback(SpeechVoiceLiveVideoH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiError error) {
        // canPoll is cleared only when the failure's cause is an IOException; any other error
        // leaves it true. The next poll is scheduled in either case.
        SpeechVoiceLiveVideoH5Activity.setCanPoll(activity, !(error.getCause() instanceof IOException));
        activity.schedulePoll();
    }

    @Override
    public void onSuccess(Object data) {
        // The cast relies on the request built by pollLiveData, whose response body is a
        // LiveVideoDataInfo.
        LiveVideoDataInfo dataInfo = (LiveVideoDataInfo) data;
        SpeechVoiceLiveVideoH5Activity.setCanPoll(activity, true);
        // im 消息处理
        activity.pollIntervalMs = dataInfo.getImPollMilliseconds();
        activity.watchCountView.setText(String.format("%d人观看", dataInfo.getNumMap().getUserNum()));
        {
            List<LiveVideoDataInfo.ImListDTO> imList = dataInfo.getImList();
            // A null or empty list leaves lastMsgId unchanged, so the next request sends the same
            // maxMsgId.
            if (imList != null && !imList.isEmpty()) {
                // 最后一条消息 id
                activity.lastMsgId = imList.get(0).getMsgId();
                // 接口获取的是反序，反转之后加入消息队列
                Collections.reverse(imList);
                // The list is reversed in place before it is queued. For example, the server sends
                // [m3, m2, m1]: lastMsgId becomes m3 and the queue receives m1, m2, m3.
                activity.imQueue.addAll(imList);
            }
        }
        // 喜爱数
        if (!activity.upNumSet) {
            activity.loveCount = dataInfo.getNumMap().getUpNum();
            activity.upNumSet = true;
            activity.loveCountView.setText(activity.loveCount + "");
        }
        // 购物车
        activity.shopCountView.setText(String.valueOf(dataInfo.getNumMap().getClickNum()));
        // The initial clickCount is 0, so the first response with a nonzero click number also
        // counts as a change.
        if (activity.clickCount != dataInfo.getNumMap().getClickNum()) {
            activity.clickCount = dataInfo.getNumMap().getClickNum();
            // While the join animation runs, the shop hint is skipped entirely. clickCount has
            // already been updated, so this same change will not trigger it later.
            if (!activity.isAnimatorRunning(activity.userJoinAnimSet)) {
                View layout = activity.shopLayout;
                // If the shop hint is already sliding in or fully visible, only its fade-out is
                // rescheduled (a restarted 3 s wait) instead of starting another slide.
                if (activity.isAnimatorRunning(activity.goodsAnimSet) ||
                        layout.getAlpha() == 1) {
                    activity.hideHintDelayed(layout, true);
                } else {
                    layout.setAlpha(1);
                    activity.goodsAnimSet = new AnimatorSet();
                    // Slides the layout from one full width to the left back to its resting
                    // position over 800 ms.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(layout, "translationX", layout.getWidth() * -1, 0);
                    animator.setDuration(800);
                    activity.goodsAnimSet.playSequentially(animator);
                    activity.goodsAnimSet.addListener(new JoinAnimListener(activity, layout, true));
                    activity.goodsAnimSet.start();
                }
            }
        }

        int userNum = dataInfo.getNumMap().getUserNum();
        // A user number of 0 is ignored. The join text is updated on every change, even when the
        // animation below is skipped.
        if (userNum != 0 && activity.lastUserNum != userNum) {
            activity.lastUserNum = userNum;
            activity.joinInfoView.setText(String.format("%s来了", dataInfo.getNumMap().getLastUser()));
            // The join hint does not animate while either slide-in is running, or while a fade-out
            // posted by hideHintDelayed is still pending.
            boolean cannotAnim = activity.isAnimatorRunning(activity.userJoinAnimSet) ||
                    activity.isAnimatorRunning(activity.goodsAnimSet) ||
                    activity.hideHintTask != null;
            if (!cannotAnim) {
                View layout = activity.joinLayout;
                layout.setAlpha(1);
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator animator = ObjectAnimator.ofFloat(layout, "translationX", layout.getWidth() * -1f,
                        0);
                animator.setDuration(800);
                ObjectAnimator disappearAnim = ObjectAnimator.ofFloat(layout, "alpha", 1, 0);
                disappearAnim.setDuration(200);
                disappearAnim.setStartDelay(3_000);
                // Plays the 800 ms slide-in first, then waits 3 s before the 200 ms fade, so the
                // hint is visible for about 4 s in total.
                animatorSet.playSequentially(animator, disappearAnim);
                animatorSet.start();
                activity.userJoinAnimSet = animatorSet;
            }
        }
        // 处理配项
        if (TextUtils.isEmpty(activity.accessoryBottomMd5)) {
            activity.accessoryBottomMd5 = dataInfo.getAccessoryBottomMd5();
        }
        if (!TextUtils.equals(activity.accessoryBottomMd5, dataInfo.getAccessoryBottomMd5())) {
            activity.accessoryBottomMd5 = dataInfo.getAccessoryBottomMd5();
            activity.loadAccessory();
        }

        // accessoryMd5 starts as an empty string, so the first response with a non-empty md5
        // triggers a "normal" accessory request.
        if (!TextUtils.equals(activity.accessoryMd5, dataInfo.getAccessoryMd5())) {
            activity.accessoryMd5 = dataInfo.getAccessoryMd5();
            new AccessoryRequest().load(activity.advertDetails.getAdId(), activity.advertDetails.getLogId(),
                    "normal", new AccessoryLoadCallback(activity));
        }
        activity.schedulePoll();
    }
}
