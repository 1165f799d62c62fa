/*
 * Video controller whose three constructors each attach a DebugInfoView as a control component
 * once the base controller is built; it reports 0 from getLayoutId and false from showNetWarning
 * to the base class.
 */
package com.w.jfbd.controller;

import android.content.Context;
import android.util.AttributeSet;

import com.w.jfbd.view.DebugInfoView;
import com.wd.topon.videoplayer.controller.BaseVideoController;

public class TikTokController extends BaseVideoController {
    public TikTokController(Context context) {
        super(context);
        // The debug view is created from getContext() after super(...), so the base constructor
        // has already set up the context it reads.
        DebugInfoView debugInfoView = new DebugInfoView(getContext());
        //调试信息
        addControlComponent(debugInfoView);
    }

    public TikTokController(Context context, AttributeSet attrs) {
        super(context, attrs);
        DebugInfoView debugInfoView = new DebugInfoView(getContext());
        //调试信息
        addControlComponent(debugInfoView);
    }

    public TikTokController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DebugInfoView debugInfoView = new DebugInfoView(getContext());
        //调试信息
        addControlComponent(debugInfoView);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean showNetWarning() {
        return false;
    }
}
