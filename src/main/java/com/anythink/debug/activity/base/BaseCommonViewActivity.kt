package com.anythink.debug.activity.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.anythink.debug.R
import com.anythink.debug.bean.DebuggerShareBean
import com.anythink.debug.view.TitleBar

/**
 * Debugger page with a TitleBar (id anythink_debug_title_bar in the layout). Views are looked up
 * before the content is set up and before the click listeners are bound.
 */
abstract class BaseCommonViewActivity : Activity() {

    private var titleBar: TitleBar? = null

    abstract fun getLayoutResId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        titleBar = findViewById(R.id.anythink_debug_title_bar)
        titleBar?.setOnActionClickListener { share() }
        setTitleActionVisible(shouldShowShare())
        initViews()
        initContent()
        bindClickListeners()
    }

    open fun initViews() {
    }

    open fun initContent() {
    }

    open fun bindClickListeners() {
    }

    open fun getShareBean(): DebuggerShareBean? {
        return null
    }

    /**
     * Sends the shown page's share bean as plain text through the share chooser.
     */
    private fun share() {
        val shareBean = getShareBean() ?: return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareBean.text)
        startActivity(Intent.createChooser(send, getString(R.string.anythink_debug_share)))
    }

    open fun shouldShowShare(): Boolean {
        return false
    }

    fun setTitleText(title: String) {
        titleBar?.setTitle(title)
    }

    fun setTitleActionVisible(visible: Boolean) {
        titleBar?.setActionVisible(visible)
    }
}
