package com.wd.topon.http.net;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.utils.AESCBCUtils;

import java.util.Map;

/**
 * 网络请求
 */
public class OkUtil {

    /**
     * POST with the params as form fields; null values are left out.
     */
    public static <T> void postRequest(String url, Object tag, Map<String, ?> params, JsonCallback<T> callback) {
        PostRequest<T> request = OkGo.<T>post(url).tag(tag);
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                request.params(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        request.execute(callback);
    }

    /**
     * 加密请求: one form field "data", the AES-CBC text of the params as JSON.
     */
    public static <T> void postRequestJm(String url, Object tag, Map<String, ?> params, JsonCallback<T> callback) {
        OkGo.<T>post(url).tag(tag)
                .params("data", AESCBCUtils.encrypt(JSON.toJSONString(params)))
                .execute(callback);
    }
}
