package com.drabevia.sdk.mduisdk;

/**
 * Protocol key shared with the task server: the server's log_config and the mid_extra field are
 * AES-encrypted with it (see utils.CipherUtils).
 */
public class GetConfig {
    public static String configKey = "mdtecConfigKey16";
}
