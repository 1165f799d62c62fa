/*
 * Serializable holder for one outside-link reading task, filled field by field from the page's
 * JSON.
 */
package com.drabevia.sdk.mduisdk.model;

import java.io.Serializable;

/**
 * 外链阅读任务
 */
public class OutsideLinkInfo implements Serializable {
    public String url;
    public String title;
    public String urlPrefix;
    public String rewardDesc;
    public boolean needConfirm;
}
