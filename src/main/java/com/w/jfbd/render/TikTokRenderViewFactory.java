/*
 * Supplies render views that wrap a TextureRenderView in TikTokRenderView, so players built with
 * it use the portrait crop rule.
 */
package com.w.jfbd.render;

import android.content.Context;

import com.wd.topon.videoplayer.render.IRenderView;
import com.wd.topon.videoplayer.render.RenderViewFactory;
import com.wd.topon.videoplayer.render.TextureRenderView;

/**
 * 短视频列表用的渲染View
 */
public class TikTokRenderViewFactory extends RenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        // A new TextureRenderView is created on each call, so no two players share a render view.
        return new TikTokRenderView(new TextureRenderView(context));
    }
}
