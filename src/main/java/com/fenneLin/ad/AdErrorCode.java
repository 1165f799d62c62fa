/*
 * Fixed error codes for the SDK's listeners, numbered 1001 to 1008, each with a Chinese message
 * that callers may extend with a source tag such as "[ym]".
 */
package com.fenneLin.ad;

public enum AdErrorCode {
    AD_NO_INIT(1001, "SDK未初始化"),
    AD_NO_TBS(1002, "TBS未初始化"),
    AD_REQUEST_IN_HAND(1003, "上一个请求还未返回"),
    AD_NETWORK_ERROR(1004, "网络错误"),
    AD_NO_FILL(1005, "没有广告"),
    AD_REQUEST_EXCEPTION(1006, "请求异常"),
    AD_UPSTREAM_NO_FILL(1007, "上游没有广告"),
    AD_UPSTREAM_EXCEPTION(1008, "上游异常");

    private final int code;
    private final String message;

    AdErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
