package com.fenneLin.api;

/**
 * The DSP server: system property ym.dsp.url (default the loopback stand-in), without a trailing "/".
 */
public class ServerUrls {
    public static String getBaseUrl() {
        String url = System.getProperty("ym.dsp.url", "http://127.0.0.1:18095");
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
