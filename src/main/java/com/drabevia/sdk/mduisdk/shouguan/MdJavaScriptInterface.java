/*
 * JavaScript bridge through which page script starts SDK tasks and tells the host about
 * outside-link pages. Each @JavascriptInterface method either parses a JSON string into a model or
 * forwards straight to the host's JsEvent. A CPA task goes to CpaManager.startTask, while every
 * other call goes to a JsEvent callback. Input errors are caught and logged so a bad call from the
 * page never throws back into script.
 */
package com.drabevia.sdk.mduisdk.shouguan;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import com.drabevia.sdk.mduisdk.CpaManager;
import com.drabevia.sdk.mduisdk.TaskInfo;
import com.drabevia.sdk.mduisdk.customview.TitleBar;
import com.drabevia.sdk.mduisdk.model.OutsideLinkInfo;
import com.drabevia.sdk.mduisdk.util.Logger;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

/**
 * 页面调用的JS桥 (window.midong)
 */
public class MdJavaScriptInterface {
    private final JsEvent jsEvent;

    /**
     * Only jsEvent is retained; the activity, web views, finger images and title bar are accepted
     * but not stored.
     */
    public MdJavaScriptInterface(Activity activity, WebView webView, WebView secondWebView, WebView thirdWebView,
                                 ImageView finger, ImageView finger2, TitleBar titleBar, JsEvent jsEvent) {
        this.jsEvent = jsEvent;
    }

    /**
     * 开始CPA任务：{id, packageName, name, duration, price, desc}；returns "1"
     */
    @JavascriptInterface
    public String startCpaTask(String json) {
        try {
            // Malformed JSON throws here and lands in the catch, which returns "0"; missing keys
            // do not throw, since optString gives "" and optLong gives 0.
            JSONObject obj = new JSONObject(json);
            TaskInfo taskInfo = new TaskInfo();
            taskInfo.setId(obj.optString("id"));
            taskInfo.setPackageName(obj.optString("packageName"));
            taskInfo.setAppName(obj.optString("name"));
            taskInfo.setDuration(obj.optLong("duration"));
            taskInfo.setPrice(obj.optString("price"));
            taskInfo.setDesc(obj.optString("desc"));
            // The source is read from the key "from", alongside the documented fields.
            taskInfo.setSource(obj.optString("from"));
            CpaManager.startTask(taskInfo);
            // "1" is returned only when CpaManager.startTask returns normally; an exception from
            // it is caught too and yields "0".
            return "1";
        } catch (Exception e) {
            Logger.info("MdJavaScriptInterface", "startCpaTask:" + e.getMessage());
            return "0";
        }
    }

    /**
     * 打开外链阅读任务：{url, title, urlPrefix, rewardDesc, needConfirm}
     */
    @JavascriptInterface
    public void openOutsideTask(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            OutsideLinkInfo info = new OutsideLinkInfo();
            info.url = obj.optString("url");
            info.title = obj.optString("title");
            info.urlPrefix = obj.optString("urlPrefix");
            info.rewardDesc = obj.optString("rewardDesc");
            // A missing needConfirm key reads as false.
            info.needConfirm = obj.optBoolean("needConfirm");
            // The raw JSON goes along with the parsed model so the handler can read keys beyond
            // the five parsed here.
            jsEvent.onOpenOutsideTask(info, json);
        } catch (Exception e) {
            // There is no return value, so a parse failure is visible only in the log and the page
            // gets no signal.
            Logger.info("MdJavaScriptInterface", "openOutsideTask:" + e.getMessage());
        }
    }

    @JavascriptInterface
    public void closeOutsideTask() {
        jsEvent.onOutsideTaskClose();
    }

    @JavascriptInterface
    public void outlinkPage(boolean isOutsideLink) {
        jsEvent.onOutlinkPage(isOutsideLink);
    }

    @JavascriptInterface
    public void reInit() {
        jsEvent.onReInit();
    }

    /**
     * 外链页面的HTML; nothing in this build reads it.
     */
    @JavascriptInterface
    public void onHtml(String html) {
    }

    /**
     * Host-side receiver of bridge calls; every bridge method except startCpaTask and onHtml
     * forwards to one of its methods.
     */
    public interface JsEvent {
        void onOpenOutsideTask(OutsideLinkInfo linkInfo, String json);

        void onOutsideTaskClose();

        void onOutlinkPage(boolean isOutsideLink);

        void onReInit();
    }
}
