package com.wd.topon;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativePrepareInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 自渲染信息流
 * Binds a self-rendered native ad's material into the app's own ad view (layout ad_selfrender_content,
 * included in native_selfrender_view) and tells the SDK which views click, which is the call to action
 * and which closes the ad.
 */
public class SelfRenderViewUtil {

    public static void bindSelfRenderView(Activity activity, ATNativeMaterial adMaterial, View selfRenderView, ATNativePrepareInfo nativePrepareInfo) {
        TextView titleView = selfRenderView.findViewById(R.id.ad_sr_title);
        TextView descView = selfRenderView.findViewById(R.id.ad_sr_desc);
        TextView ctaView = selfRenderView.findViewById(R.id.ad_sr_cta);
        titleView.setText(adMaterial.getTitle());
        descView.setText(adMaterial.getDescriptionText());
        ctaView.setText(adMaterial.getCallToActionText());

        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(titleView);
        clickViewList.add(descView);
        clickViewList.add(ctaView);
        clickViewList.add(selfRenderView.findViewById(R.id.ad_sr_media));
        nativePrepareInfo.setClickViewList(clickViewList);
        nativePrepareInfo.setCtaView(ctaView);
        nativePrepareInfo.setCloseView(selfRenderView.findViewById(R.id.ad_sr_close));
    }
}
