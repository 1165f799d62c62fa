/*
 * Hosts the page fragment from the XZBSdk singleton in the layout's fragment container and lets
 * that fragment handle the back key first. The activity finishes only when the fragment declines
 * the key. The toolbar back icon finishes directly without asking the fragment.
 */
package com.w.jfbd.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.qlkj.xiaozhuanbang.XZBSdk;
import com.w.jfbd.R;
import com.w.jfbd.ty.MyBaseActivity;
import com.wd.topon.utils.StatusBarUtil;

public class XzbActivity extends MyBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xzb);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarHeiZi(this);
        // The fragment is added without a back-stack entry, so back presses are routed through
        // onKeyDown rather than popping it.
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentLayout, XZBSdk.getInstance().getPageFragment()).commit();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (XZBSdk.getInstance().getPageFragment().onKeyBack(keyCode)) {
                // Fragment消费该按键，不需要继续分发
                return true;
            } else {
                // Activity处理按键
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
