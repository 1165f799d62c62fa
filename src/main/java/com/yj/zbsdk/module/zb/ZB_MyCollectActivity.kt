/*
 * Collection screen that binds its own layout with the action bar hidden and then sets its title
 * text.
 */
package com.yj.zbsdk.module.zb

import android.widget.TextView
import com.yj.zbsdk.R
import com.yj.zbsdk.core.base.BaseActivity

/**
 * 我的收藏页
 */
class ZB_MyCollectActivity : BaseActivity() {
    override fun initData() {
        findViewById<TextView>(R.id.tv_title)?.text = "我的收藏"
    }

    override fun onBindLayout(): Int {
        return R.layout.zb_activity_my_collect
    }

    override fun enableToolbar(): Boolean {
        return false
    }
}
