package com.yj.zbsdk

import android.content.Context
import android.content.Intent
import android.util.Log
import com.yj.zbsdk.module.zb.ZB_TaskHomeActivity

/**
 * 任务SDK入口：保存应用Context，打开任务首页
 */
class SDKManager private constructor() {
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun openZB_TaskHomeActivity() {
        val ctx = context ?: return
        ctx.startActivity(Intent(ctx, ZB_TaskHomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * The "my collect" screen is not part of this SDK build; the request is only logged.
     */
    fun openZB_MyCollectActivity() {
        Log.i("SDKManager", "openZB_MyCollectActivity: no collect screen in this build")
    }

    companion object {
        private val instance = SDKManager()

        @JvmStatic
        fun get(): SDKManager = instance
    }
}
