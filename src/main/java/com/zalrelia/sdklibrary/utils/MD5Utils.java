/*
 * Hashes UTF-8 text with MD5 and returns 32 lowercase hex characters; a missing algorithm is
 * rethrown as IllegalStateException.
 */
package com.zalrelia.sdklibrary.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5Utils {
    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x on a signed byte still yields two digits, for example -1 becomes ff.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
