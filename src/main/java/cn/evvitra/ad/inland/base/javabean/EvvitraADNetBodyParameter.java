/*
 * Immutable statistics of one ad-server request, built by the body tasks and handed to
 * EvvitraHttpNetCallBack along with the result.
 */
package cn.evvitra.ad.inland.base.javabean;

/**
 * 一次网络请求的统计参数
 */
public class EvvitraADNetBodyParameter {
    public final String tag;
    public final long startTime;
    /**
     * Character count of the body; the empty-body task reports 0.
     */
    public final int bodyLength;
    public final int code;
    public final long duration;
    public final String type;
    public final boolean success;
    public final String msg;

    public EvvitraADNetBodyParameter(String tag, long startTime, int bodyLength, int code, long duration, String type, boolean success, String msg) {
        this.tag = tag;
        this.startTime = startTime;
        this.bodyLength = bodyLength;
        this.code = code;
        this.duration = duration;
        this.type = type;
        this.success = success;
        this.msg = msg;
    }
}
