/*
 * Thin view holder that passes its row view to BaseViewHolder and adds nothing of its own.
 */
package com.meltara.speech.voicereadsdk.adapter.holder;

import android.view.View;

import com.meltara.speech.voicereadsdk.base.holder.BaseViewHolder;

/**
 * Row of the read-plan list.
 */
public class ViewHelper extends BaseViewHolder {

    public ViewHelper(View itemView) {
        super(itemView);
    }
}
