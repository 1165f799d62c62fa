/*
 * Shows a floating reward button that counts down from a time derived from the stored user's order
 * time and, once the countdown ends, lets the user claim a reward. A tap while claimable opens a
 * dialog whose item starts a rewarded ad. The ad callback stores ecpm, ad id and type when it
 * reports status 7, and sends the claim request when it reports status 4. That request posts
 * whatever values were stored last and, on success, shows a result dialog whose button forwards to
 * the host listener. canClaim and countDownTimer are shared by the timer, the click handler, the
 * ad callback and the attach/detach hooks.
 */
package com.w.jfbd.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.w.jfbd.R;
import com.w.jfbd.XApplication;
import com.w.jfbd.bean.LingquZhuanhuaBean;
import com.w.jfbd.dialog.LingQuGameDialog;
import com.w.jfbd.dialog.QiandaoSuccessDialog;
import com.wd.topon.AdUtils;
import com.wd.topon.BackBean;
import com.wd.topon.ICallBack;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.UserBean;
import com.wd.topon.utils.ListDataSave;
import com.wd.topon.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class MoveView extends FrameLayout implements Runnable {
    ImageView iv1;
    private float x;
    private float y;
    private boolean isDraw = true;
    private boolean isTouch;
    private boolean isDong;
    private int screenWidth;
    private int screenHeight;
    private float deltaX, deltaY;
    private long touchTime;
    private long upTime;

    /**
     * Filled by the ad callback on status 7 and sent by initLingqu; they stay empty strings until
     * that callback arrives.
     */
    private String ecpm = "";
    private String ad_id = "";
    private String adType = "";
    /**
     * Becomes true only when the countdown finishes; clicks, the ad callback, reattachment and
     * setType read or reset it.
     */
    private boolean canClaim = false;
    private CountDownTimer countDownTimer;
    TextView tv_time;

    public MoveView(Context context) {
        super(context);
        init();
    }

    public MoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MoveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_move, this);
        iv1 = findViewById(R.id.iv1);
        tv_time = findViewById(R.id.tv_time);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Height is taken 150 pixels short of the display height; the full display width is what
        // run() uses to place the view at the right edge.
        screenHeight = getResources().getDisplayMetrics().heightPixels - 150;
        // In the layout editor, stop before the click handler and countdown, which read stored
        // user data.
        if (isInEditMode()) return;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick();
            }
        });
        // Starts the countdown at construction, so the first onAttachedToWindow sees a non-null
        // timer and does not start a second one.
        setType();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching cancels and nulls the timer, so reattaching recomputes the remaining time; a
        // view that is already claimable keeps its state and is not reset.
        if (countDownTimer == null && !canClaim && !isInEditMode()) {
            setType();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops onTick from writing to tv_time after the view has left the window.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDetachedFromWindow();
    }

    private void mClick() {
        if (canClaim) {
            initNext();
        } else {
            TToastNew.show("请等待计时结束后点击领取");
        }
    }

    private void initNext() {
        LingQuGameDialog dialog = new LingQuGameDialog(getContext());
        dialog.setItemOnClickInterface(new LingQuGameDialog.ItemOnClickInterface() {
            @Override
            public void onItemClick(int postion) {
                // Requests a rewarded ad; callbacks whose ad type is not 2 are ignored.
                AdUtils.getInstance(Utils.scanForActivity(getContext())).setCsjjhId(2, true, new ICallBack<BackBean>() {
                    @Override
                    public void onCallBack(BackBean backBean) {
                        if (backBean.getAdType() != 2) {
                            return;
                        }
                        // Status 3 only shows a toast and leaves canClaim true, so the user can
                        // tap again.
                        if (backBean.getStatus() == 3) {
                            TToastNew.show(getContext(),"暂无广告可看/稍后重试");
                            return;
                        } else if (backBean.getStatus() == 4) {
                            // canClaim is cleared before the request so later taps show the wait
                            // toast; this path does not restart the countdown.
                            canClaim = false;
                            initLingqu();
                        } else if (backBean.getStatus() == 7) {
                            // Status 7 only stores the ad values that the claim request will send.
                            ecpm = backBean.getEcpm();
                            Log.v("金币", ecpm);
                            ad_id = backBean.getAd_id();
                            adType = backBean.getType();
                        }
                    }
                });
            }
        });
        dialog.show();
        dialog.setTime(0);
    }

    private void initLingqu() {
        Map<String, String> map = new HashMap<>();
        // Builds the claim form from the stored user's unionId, the app id constant, a fixed
        // peizhi_id of 68 and the ad values captured at status 7.
        map.put("uid", userinfo().getUnionId());
        map.put("appid", Key.NUM);
        map.put("peizhi_id", "68");

        map.put("coin", ecpm);
        map.put("trans_id", ad_id);
        map.put("type_of", adType);
        OkUtil.postRequestJm(Key.HttpUrl + "api/DuanJuGuangGao/lingqu_duanju", this, map, new JsonCallback<LingquZhuanhuaBean>() {
            @Override
            public void onSuccess(Response<LingquZhuanhuaBean> response) {
                // Only code 1 counts as success; any other code shows the server's info text as a
                // toast.
                if (response.body().getCode() == 1) {
                    QiandaoSuccessDialog qiandaoSuccessDialog = new QiandaoSuccessDialog(getContext());
                    qiandaoSuccessDialog.setItemOnClickInterface(new QiandaoSuccessDialog.ItemOnClickInterface() {
                        @Override
                        public void onItemQdClick(String type) {
                            // The success dialog's button reports index 0 to the host listener, so
                            // setItemOnClickInterface has to be called before a claim can succeed.
                            itemOnClickInterface.onItemClick(0);
                        }
                    });
                    qiandaoSuccessDialog.setCanceledOnTouchOutside(false);
                    qiandaoSuccessDialog.setCancelable(false);
                    qiandaoSuccessDialog.show();
                    qiandaoSuccessDialog.setData(response.body().getData());
                } else {
                    TToastNew.show(getContext(), response.body().getInfo());
                }
            }
        });
    }

    @Override
    public void run() {
        // While not touched, snaps the view to the right edge and keeps top and bottom; for
        // example, screen width 1080 and view width 200 give left 880 and right 1080.
        if (!isTouch) {
            isDong = false;
            int left = getLeft();
            int right = getRight();
            int top = getTop();
            int bottom = getBottom();
            // 贴靠到屏幕右侧
            left = screenWidth - getWidth();
            right = screenWidth;
            iv1.setVisibility(VISIBLE);
            isDraw = true;
            layout(left, top, right, bottom);
            isDraw = false;
            // Drops any further queued runs of this Runnable, so each post snaps the view once.
            removeCallbacks(MoveView.this);
        }
    }

    public ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(ItemOnClickInterface littleGameListener) {
        this.itemOnClickInterface = littleGameListener;
    }

    public interface ItemOnClickInterface {
        void onItemClick(int index);
    }

    public void setType() {
        // Remaining seconds are ADTIME minus the seconds since the order time, falling back to 1
        // once past ADTIME. For example, with ADTIME 60, an order 20 s ago gives 40 s and one 90 s
        // ago gives 1 s. Exactly 60 s gives 0, so the timer finishes at once.
        long ADTIME = XApplication.ADTIME;
        long orderTime = Utils.date2TimeStamp(userinfo().getOrder_time(), "yyyy-MM-dd HH:mm:ss");
        long a = (System.currentTimeMillis() / 1000) - orderTime;
        if (a > ADTIME) {
            a = 1;
        } else {
            a = ADTIME - a;
        }

        canClaim = false;
        // Cancels any running timer so that repeated calls leave only one ticking.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(a * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left; for example, 39500 ms displays 39s.
                tv_time.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // The only place that makes the button claimable.
                canClaim = true;
                tv_time.setText("点击领取");
            }
        };
        countDownTimer.start();

    }

    /**
     * Returns the stored user only when both openId and unionId are non-empty; returns null when
     * nothing is stored or either id is empty.
     */
    protected UserBean userinfo() {
        ListDataSave dataSave = new ListDataSave(getContext());
        UserBean info = null;
        if (dataSave.getDataList() != null) {
            info = dataSave.getDataList();
            if (!TextUtils.isEmpty(info.getOpenId()) && !TextUtils.isEmpty(info.getUnionId())) {
                return info;
            }
            return null;
        } else {
            return info;
        }
    }

}
