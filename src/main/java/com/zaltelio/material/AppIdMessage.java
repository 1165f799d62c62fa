package com.zaltelio.material;

/**
 * 请求体：field 1 appId (string), field 2 protocol type (varint)
 */
public class AppIdMessage {
    public String mAppId;
    public ProtocolType mProtocolType;
}
