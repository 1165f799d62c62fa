/*
 * Shows the task home fragment in a toolbar-free activity, with collect clicks opening the
 * my-collect screen through OpenCollectCallback.
 */
package com.yj.zbsdk.module.zb

import com.yj.zbsdk.R
import com.yj.zbsdk.core.base.BaseActivity

class ZB_TaskHomeActivity : BaseActivity() {
    override fun initData() {
        // The fragment is tagged with its class's canonical name, so the fragment manager can
        // later find it by that tag.
        supportFragmentManager.beginTransaction().add(
            R.id.frame_content,
            ZB_TaskHomeFragment.newInstance(OpenCollectCallback()),
            ZB_TaskHomeFragment::class.java.canonicalName
        ).commit()
    }

    override fun onBindLayout(): Int {
        return R.layout.zb_activity_task_home;
    }

    override fun enableToolbar(): Boolean {
        return false
    }


}
