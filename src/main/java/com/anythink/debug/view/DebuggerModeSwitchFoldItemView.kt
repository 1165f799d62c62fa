/*
 * A fold item with a label and a checkbox that reflects a debugger mode flag. initData copies the
 * item's title and checked state. After that, the owner reads and writes the state through
 * getDebuggerMode and setDebuggerMode. It learns of taps on the switch area through
 * setCheckBoxClickListener, because the base class's whole-row click handling is turned off here.
 */
package com.anythink.debug.view

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.TextView
import com.anythink.debug.R
import com.anythink.debug.bean.FoldItem
import com.anythink.debug.view.listener.FoldItemViewClickListener

class DebuggerModeSwitchFoldItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FoldItemView(context, attrs, defStyleAttr) {

    private var modeText: TextView? = null
    private var modeSwitch: CheckBox? = null
    private var switchContainer: InterceptTouchEventFrameLayout? = null

    init {
        modeText = findViewById(R.id.anythink_debug_tv_debug_mode)
        modeSwitch = findViewById(R.id.anythink_debug_cb_debug_mode_switch)
        switchContainer = findViewById(R.id.anythink_debug_fl_debug_mode_switch)
    }

    override fun getLayoutId(): Int {
        return R.layout.anythink_debug_item_debugger_mode_switch
    }

    override fun initData(foldItem: FoldItem) {
        this.foldItemData = foldItem
        modeText?.text = foldItem.title
        modeSwitch?.isChecked = foldItem.checked
    }

    /**
     * Left empty so that no click or long-click handler is installed on the whole row.
     */
    override fun setClickListener(clickListener: FoldItemViewClickListener) {
        // do nothing
    }

    /**
     * 设置该FoldItem的check状态
     */
    fun setDebuggerMode(checked: Boolean) {
        modeSwitch?.isChecked = checked
    }

    /**
     * 获取列表项目当前是否处于debugger mode中
     */
    fun getDebuggerMode(): Boolean {
        return modeSwitch?.isChecked ?: false
    }

    /**
     * 设置开关区域被点击时的回调
     */
    fun setCheckBoxClickListener(callback: (Boolean) -> Unit) {
        // The callback gets the checkbox state as read at tap time, or false if the checkbox was
        // not found. This handler does not change the box itself.
        switchContainer?.setOnClickListener {
            callback(modeSwitch?.isChecked ?: false)
        }
    }
}
