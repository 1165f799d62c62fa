/*
 * Adds a deep link and scene code to a task entry, each set through its own setter.
 */
package com.drabevia.sdk.mduisdk.ad;

/**
 * 任务列表中的一个任务，连同打开它的deeplink和场景码（SDK内部用）
 */
public class AdItem extends AdData {
    private String deeplink;
    private String sceneCode;

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }
}
