/*
 * Full-screen claim dialog with native and banner ads whose claim button unlocks either at once or
 * after a countdown. onCreate binds views, sizes the window, calls setCqp(true) on the AdUtils
 * singleton and loads the native ad and the banner. setTime(0) enables claiming immediately; any
 * other value starts a CountDownTimer whose length comes from XApplication.ADTIME and the stored
 * user's order_time. The isD flag gates taps on the image and the button, and only when it is true
 * does the listener receive type and the dialog close; close always dismisses.
 */
package com.w.jfbd.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.w.jfbd.R;
import com.w.jfbd.XApplication;
import com.wd.topon.AdUtils;
import com.wd.topon.models.UserBean;
import com.wd.topon.utils.ListDataSave;
import com.wd.topon.utils.Utils;

public class LingQuGameDialog extends Dialog implements View.OnClickListener {
    ImageView lingqu2;

    TextView tv_qgk;
    int type;
    /**
     * Set true by setTime(0) or when the countdown finishes, and false while a countdown runs.
     */
    private boolean isD = false;
    FrameLayout mBannerContainer;
    ATNativeView native_ad_view;

    View native_selfrender_view;
    public LingQuGameDialog(Context context) {
        super(context, R.style.dialog);
    }

    public ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_lingqu);
        lingqu2 = findViewById(R.id.lingqu2);
        tv_qgk = findViewById(R.id.tv_qgk);
        mBannerContainer = findViewById(R.id.bannerContainer);
        native_ad_view = findViewById(R.id.native_ad_view);
        native_selfrender_view = findViewById(R.id.native_selfrender_view);
        lingqu2.setOnClickListener(this);
        tv_qgk.setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager windowManager = dialogWindow.getWindowManager();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            lp.width = dm.widthPixels;
            lp.height = dm.heightPixels;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        AdUtils.getInstance(scanForActivity(getContext())).setCqp(true);
        AdUtils.getInstance(scanForActivity(getContext())).initTopOnXinXiLiu(null,native_ad_view,native_selfrender_view);
        AdUtils.getInstance(scanForActivity(getContext())).setBannerShow(mBannerContainer);

    }

    /**
     * Follows getBaseContext until it reaches an Activity, and returns null if there is none.
     */
    private static Activity scanForActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) {
            return (Activity)context;
        } else if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper)context).getBaseContext());
        }

        return null;
    }
    @SuppressLint("SetTextI18n")
    public void setTime(int time) {
        if(time==0){
            isD = true;
            tv_qgk.setText("去领取");
        }else{
            long adtime =XApplication.ADTIME ;// app广告间断时间秒
            UserBean user = userinfo();
            // Without a stored user the reference time is 0, so elapsed seconds equal the current
            // epoch seconds and exceed any ADTIME below that, giving the 3-second wait.
            long status_time = user == null ? 0L : Utils. date2TimeStamp(user.getOrder_time(),"yyyy-MM-dd HH:mm:ss");
            long s =  (System.currentTimeMillis()/1000)-status_time;
            //间隔时间多少秒

            long d = 0L;
            // Example: with ADTIME 30, an order 10 seconds ago gives d = 20 and a 20-second
            // countdown, an order 40 seconds ago gives the fixed 3 seconds, and exactly 30 seconds
            // elapsed gives d = 0.
            if (s>adtime){//上次时间已经大于了限制时间
                d = 3L;//则默认多少秒后可领取。
            }else{
                //获取剩余时间
                d = adtime-s;
            }
            isD = false;
            // Each tick rewrites the label with the whole seconds remaining; onFinish sets isD so
            // taps start working.
            new CountDownTimer(d*1000L , 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_qgk.setText("去观看"+(millisUntilFinished/1000)+"s");


                }

                @Override
                public void onFinish() {
                    isD = true;
                    tv_qgk.setText("去观看");
                }
            }.start();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            dismiss();
        } else if(v.getId() == R.id.lingqu2||v.getId() == R.id.tv_qgk) {
            if(isD){
                // The listener must be set beforehand, as it is called without a null check.
                itemOnClickInterface.onItemClick(type);
                dismiss();
            }
        }
    }
    /**
     * Returns the stored user only when openId and unionId are both non-empty; otherwise it
     * returns null.
     */
    protected UserBean userinfo(){
        ListDataSave mDataSave = new ListDataSave(getContext());
        if (mDataSave.getDataList()!=null){
            UserBean bean = mDataSave.getDataList();
            if (!TextUtils.isEmpty(bean.getOpenId())&&!TextUtils.isEmpty(bean.getUnionId())){
                return bean;
            }
        }
        return null;
    }
    public interface ItemOnClickInterface {
        void onItemClick(int value);

    }
}
