/*
 * Fills seven text views in fragment_baodi from the locally saved user. It shows cached values
 * first and refreshes them after a server query when initfz is called. setData reads userinfo()
 * and writes the level name, day balance, the two baodi amounts, the day user count, day
 * withdrawals and shareholding, and it returns early when there is no user or before the views
 * exist.
 */
package com.w.jfbd.fragment;

import android.view.View;
import android.widget.TextView;

import com.w.jfbd.R;
import com.w.jfbd.ty.MyBaseFragment;
import com.wd.topon.ICallBack;
import com.wd.topon.models.UserBean;

/**
 * 保底 当前等级的每日分红额度、今日保底需领取与已领取
 */
public class BaodiFragment extends MyBaseFragment {

    /**
     * Found in initView; they are null before then, which setData checks through tv_tab.
     */
    TextView tv_tab, tv_day_balance, tv_baodi, tv_baodi_yilingqu, tv_day_user_count, tv_day_sum_withdrawals, tv_gq;

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_baodi;
    }

    @Override
    protected void initView(View view) {
        tv_tab = view.findViewById(R.id.tv_tab);
        tv_day_balance = view.findViewById(R.id.tv_day_balance);
        tv_baodi = view.findViewById(R.id.tv_baodi);
        tv_baodi_yilingqu = view.findViewById(R.id.tv_baodi_yilingqu);
        tv_day_user_count = view.findViewById(R.id.tv_day_user_count);
        tv_day_sum_withdrawals = view.findViewById(R.id.tv_day_sum_withdrawals);
        tv_gq = view.findViewById(R.id.tv_gq);
        // Shows the cached user at once, without waiting for a network call.
        setData();
    }

    /**
     * 刷新用户信息后显示
     */
    public void initfz() {
        // When isLogin() is false, nothing happens and the current text stays.
        if (isLogin()) {
            // Shows the cached values first, so the screen is filled while the query is in flight.
            setData();
            initInfoData("", new ICallBack<String>() {
                @Override
                public void onCallBack(String data) {
                    // Runs after initInfoData has saved the refreshed user, so setData reads the
                    // new values.
                    setData();
                }
            });
        }
    }

    private void setData() {
        UserBean user = userinfo();
        // tv_tab stands for all seven views, since initView assigns them together before calling
        // setData.
        if (user == null || tv_tab == null) {
            return;
        }
        tv_tab.setText(user.getLevel_name());
        tv_day_balance.setText(user.getDay_balance());
        tv_baodi.setText(user.getDay_lingqu_price_baodi());
        tv_baodi_yilingqu.setText(user.getDay_yijng_lingqu_price_baodi());
        tv_day_user_count.setText(user.getDay_user_count());
        tv_day_sum_withdrawals.setText(user.getDay_sum_withdrawals());
        tv_gq.setText(user.getShareholding());
    }
}
