/*
 * Turns a string into a hex digest of its UTF-8 bytes.
 */
package com.norvabex.sspsdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtil {

  /**
   * md5, 32 位小写十六进制
   */
  public static String hash(String text) {
    try {
      byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
      StringBuilder sb = new StringBuilder();
      for (byte b : digest) {
        // Masking with 0xff turns the signed byte into 0 to 255. So -1 prints "ff" and 10 prints
        // "0a".
        sb.append(String.format("%02x", b & 0xff));
      }
      return sb.toString();
    } catch (NoSuchAlgorithmException e) {
      // Falls back to the input unchanged if the platform lacks MD5.
      return text;
    }
  }

}
