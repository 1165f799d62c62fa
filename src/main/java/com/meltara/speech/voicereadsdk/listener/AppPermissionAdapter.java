/*
 * Recycler adapter for the permission list. It passes the row layout to the base adapter, and bind
 * fills each row with one permission's name and description.
 */
package com.meltara.speech.voicereadsdk.listener;

import android.content.Context;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.base.BaseRecyclerAdapter;
import com.meltara.speech.voicereadsdk.base.holder.BaseViewHolder;
import com.meltara.speech.voicereadsdk.bean.resp.AppPermission;

/**
 * One row per permission: its name and what it is for.
 */
public class AppPermissionAdapter extends BaseRecyclerAdapter<AppPermission> {

    public AppPermissionAdapter(Context context, int layoutId) {
        // The context argument is not stored; only the layout id goes to the base class.
        super(layoutId);
    }

    @Override
    public void bind(BaseViewHolder holder, AppPermission item, int position) {
        // setText returns the holder, so the title and tip calls can be chained.
        holder.setText(R.id.xlx_voice_tv_title, item.getPermissionName())
                .setText(R.id.xlx_voice_tv_tip, item.getPermissionDesc());
    }
}
