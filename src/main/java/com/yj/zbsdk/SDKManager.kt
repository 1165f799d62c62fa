/*
 * Singleton entry point of the task SDK: init keeps the application context, and the open methods
 * start the task home or collection activity from it, doing nothing before init.
 */
package com.yj.zbsdk

import android.content.Context
import android.content.Intent
import com.yj.zbsdk.module.zb.ZB_MyCollectActivity
import com.yj.zbsdk.module.zb.ZB_TaskHomeActivity

/**
 * 任务SDK入口：保存应用Context，打开任务首页和我的收藏
 */
class SDKManager private constructor() {
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun openZB_TaskHomeActivity() {
        val ctx = context ?: return
        // NEW_TASK is needed because the start comes from an application context rather than an
        // Activity.
        ctx.startActivity(Intent(ctx, ZB_TaskHomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun openZB_MyCollectActivity() {
        val ctx = context ?: return
        ctx.startActivity(Intent(ctx, ZB_MyCollectActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        private val instance = SDKManager()

        @JvmStatic
        fun get(): SDKManager = instance
    }
}
