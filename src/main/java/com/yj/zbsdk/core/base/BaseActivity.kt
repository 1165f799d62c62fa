/*
 * Template for SDK screens: onCreate sets the layout from onBindLayout, shows or hides the support
 * action bar per enableToolbar, then calls initData, so subclasses can look up views there.
 */
package com.yj.zbsdk.core.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * SDK页面基类：设置布局，按需显示标题栏，然后 initData()
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(onBindLayout())
        if (enableToolbar()) supportActionBar?.show() else supportActionBar?.hide()
        initData()
    }

    abstract fun onBindLayout(): Int

    abstract fun initData()

    open fun enableToolbar(): Boolean = true
}
