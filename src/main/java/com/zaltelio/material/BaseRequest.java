/*
 * Base for one queued request: it supplies its processor and type and receives either response
 * data or an error.
 */
package com.zaltelio.material;

/**
 * 一个请求：创建处理器，接收数据或错误
 */
public abstract class BaseRequest {
    public abstract RequestProcessor createRequest();

    public abstract RequestType getRequestType();

    public abstract void onDataReceived(Response2 response) throws Exception;

    public abstract void onErrorReceived(ErrorInfo2 errorInfo);
}
