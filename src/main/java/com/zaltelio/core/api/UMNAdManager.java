/*
 * Singleton entry point of the aggregation SDK: init prepares BaseUtils with the context, keeps
 * the config, and queues an app-id task followed by a material whitelist processor on the shared
 * RequestQueue. mConfig is a public field and stays null until init runs.
 */
package com.zaltelio.core.api;

import android.content.Context;

import com.zaltelio.material.MaterialWlistInitTask;
import com.zaltelio.material.MaterialWlistProcessor;
import com.zaltelio.material.RequestQueue;
import com.zaltelio.utils.BaseUtils;

/**
 * 聚合SDK入口：保存配置，发送启动请求并拉取素材白名单
 */
public class UMNAdManager {
    private static final UMNAdManager instance = new UMNAdManager();
    public Config mConfig;

    public static UMNAdManager getInstance() {
        return instance;
    }

    public void init(Context context, Config config) {
        BaseUtils.init(context);
        mConfig = config;
        RequestQueue.getInstance().add(new MaterialWlistInitTask("appId", config.appId));
        RequestQueue.getInstance().add(new MaterialWlistProcessor());
    }

    public static class Config {
        public String appId;

        public Config(String appId) {
            this.appId = appId;
        }
    }
}
