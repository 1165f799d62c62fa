/*
 * Main menu of the debugger. Each non-TitleBar child of the root layout gets one shared click
 * handler, which opens either the basic info or SDK setting page of DeviceInfoActivity, or
 * IntegrateStatusActivity, depending on the clicked view's id. Debug mode is initialised in
 * initContent, and onResume refreshes the mediated check label from the debug mode state.
 * bindClickListeners relies on rootContainer having been found by initViews. While rootContainer
 * is null the child count is zero, and no listener is bound.
 */
package com.anythink.debug.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.anythink.debug.R
import com.anythink.debug.activity.base.BaseCommonViewActivity
import com.anythink.debug.manager.DebugModeManager
import com.anythink.debug.view.TitleBar

class MainActivity : BaseCommonViewActivity() {

    private var rootContainer: ViewGroup? = null
    private var mediatedCheckView: TextView? = null

    /**
     * Built once on first use and shared by all children. Clicks on views whose id is not listed
     * fall through the when and do nothing.
     */
    private val clickListenerHolder: Lazy<(View) -> Unit> = lazy {
        { v: View ->
            val id: Int? = v?.id
            val ctx: Context = this@MainActivity
            when (id) {
                R.id.anythink_debug_tv_basic_info -> {
                    val intent = Intent(ctx, DeviceInfoActivity::class.java)
                    if (ctx !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // This extra selects which page DeviceInfoActivity.initContent shows.
                    intent.putExtra(DeviceInfoActivity.PAGE_TYPE_KEY, DeviceInfoActivity.PAGE_TYPE_BASIC_INFO)
                    ctx.startActivity(intent)
                }
                R.id.anythink_debug_tv_sdk_setting -> {
                    val intent = Intent(ctx, DeviceInfoActivity::class.java)
                    if (ctx !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    intent.putExtra(DeviceInfoActivity.PAGE_TYPE_KEY, DeviceInfoActivity.PAGE_TYPE_SDK_SETTING)
                    ctx.startActivity(intent)
                }
                R.id.anythink_debug_tv_mediated_check -> {
                    // No extra is passed, so IntegrateStatusActivity opens on its default main
                    // status page.
                    val intent = Intent(ctx, IntegrateStatusActivity::class.java)
                    if (ctx !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    ctx.startActivity(intent)
                }
            }
        }
    }

    private val clickListener: (View) -> Unit by clickListenerHolder

    override fun getLayoutResId(): Int {
        return R.layout.anythink_debug_ac_main
    }

    override fun initContent() {
        super.initContent()
        DebugModeManager.initDebugMode()

    }

    override fun bindClickListeners() {
        super.bindClickListeners()
        // Zero when rootContainer is still null, so the loop binds nothing.
        val childCount = rootContainer?.childCount ?: 0
        for (i in 0 until childCount) {
            val child = rootContainer?.getChildAt(i)
            // Only direct children are checked; the TitleBar is left without the shared handler.
            if (child !is TitleBar) {
                child?.setOnClickListener(clickListener)
            }
        }
    }

    override fun initViews() {
        super.initViews()

        rootContainer = findViewById(R.id.anythink_debug_ll_root)
        mediatedCheckView = findViewById(R.id.anythink_debug_tv_mediated_check)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on creation, so the label follows the current debug mode
        // state each time the page comes back.
        refreshMediatedCheckText()
    }

    private fun refreshMediatedCheckText() {
        // Read from DebugModeManager at call time. If mediatedCheckView is still null, the label
        // is not updated.
        val isOpen: Boolean = DebugModeManager.isDebugModeOpen()
        mediatedCheckView?.text = if (isOpen) {
            getString(R.string.anythink_debug_mediated_check_open)
        } else {
            getString(R.string.anythink_debug_mediated_check_close)
        }
    }

}
