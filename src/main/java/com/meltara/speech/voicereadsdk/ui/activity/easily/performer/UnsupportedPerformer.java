/*
 * Fallback performer for advert types that have no dedicated handler: perform only shows a toast
 * naming the type. The other methods do nothing, and onActivityResult returns false.
 */
package com.meltara.speech.voicereadsdk.ui.activity.easily.performer;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class UnsupportedPerformer implements TaskPerformer {

    public final String advertType;
    public Context context;

    public UnsupportedPerformer(Context context, String advertType) {
        this.context = context;
        this.advertType = advertType;
    }

    @Override
    public void perform(int type) {
        Toast.makeText(context, String.format("不支持的广告类型(%s)，请联系客服", advertType), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setCallback(PerformerListener listener) {

    }

    @Override
    public void onResume() {

    }

    /**
     * Returning false leaves every activity result unconsumed.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void release() {

    }
}
