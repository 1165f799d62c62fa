/*
 * Tap and long-press callbacks for a fold list row; long press returns whether it consumed the
 * event.
 */
package com.anythink.debug.view.listener

import android.view.View
import com.anythink.debug.bean.FoldItem

interface FoldItemViewClickListener {
    fun onItemClick(view: View?, foldItem: FoldItem?)

    fun onItemLongClick(view: View?, foldItem: FoldItem?): Boolean
}
