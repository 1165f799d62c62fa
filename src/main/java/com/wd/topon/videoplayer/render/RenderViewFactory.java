/*
 * Pluggable factory that supplies the IRenderView a player draws into.
 */
package com.wd.topon.videoplayer.render;

import android.content.Context;

/**
 * 创建渲染View，可替换默认的TextureRenderView
 */
public abstract class RenderViewFactory {

    public abstract IRenderView createRenderView(Context context);
}
