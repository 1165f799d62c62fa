package com.zaltelio.material;

/**
 * 聚合服务器地址: system property zaltelio.server.url (loopback default), no trailing slash
 */
public class ServerConfig {
    public static ServerConfig instance = new ServerConfig();
    public String baseUrl = System.getProperty("zaltelio.server.url", "http://127.0.0.1:18103").replaceAll("/+$", "");
}
