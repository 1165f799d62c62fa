/*
 * Encrypts and decrypts text with AES in CBC mode and PKCS5 padding, carrying ciphertext as
 * Base64. Both directions build a fresh Cipher through cipher() with the same fixed key and IV, so
 * one side's output is the other's input. Any failure surfaces as an unchecked
 * IllegalStateException.
 */
package com.wd.topon.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with Base64 text, for the request and reply payloads the server encrypts.
 */
public class AESCBCUtils {
    /**
     * Sixteen ASCII characters give a 16-byte key, which selects AES-128.
     */
    private static final String KEY = "k7Qm2Vx9Lp4Rt8Zb";
    private static final String IV = "n3Hs6Wd1Yc5Fg0Ja";

    public static String encrypt(String text) {
        try {
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(bytes);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String text) {
        try {
            // Bad Base64, a wrong block length or bad padding throws here and is wrapped; a null
            // text is wrapped the same way.
            byte[] bytes = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        // A new instance per call, because a Cipher holds state between init and doFinal.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.US_ASCII), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.US_ASCII)));
        return cipher;
    }
}
