package com.drabevia.sdk.mduisdk.utils;

import android.util.Base64;

import com.drabevia.sdk.mduisdk.GetConfig;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with a 16-byte key, Base64 (no wrap): encrypts mid_extra and decrypts the
 * server's log_config.
 */
public class CipherUtils {

    public static String encrypt(String data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(GetConfig.configKey.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.error("CipherUtils", "encrypt:" + e.getMessage());
            return "";
        }
    }

    /**
     * Returns "" when the key is not a 16-byte AES key or the data does not decrypt with it.
     */
    public static String decrypt(String key, String data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.error("CipherUtils", "decrypt:" + e.getMessage());
            return "";
        }
    }
}
