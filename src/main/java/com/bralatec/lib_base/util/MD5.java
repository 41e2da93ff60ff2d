/*
 * Hashes strings or byte arrays with MessageDigest MD5 and turns the 16-byte digest into hex by
 * hand.
 */
package com.bralatec.lib_base.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex.
 */
public class MD5 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * The MD5 of the string's UTF-8 bytes as 32 lower-case hex digits; "" for null.
     */
    public static String md5(String content) {
        if (content == null) {
            return "";
        }
        return md5(content.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5(byte[] bytes) {
        try {
            // A fresh MessageDigest is used on each call, because instances are not thread-safe.
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            char[] chars = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // Each byte gives two hex digits. The shift takes the high nibble and & 0xf masks
                // off sign extension, so byte 0xAB (-85) gives 'a' and then 'b'.
                chars[i * 2] = HEX[(digest[i] >> 4) & 0xf];
                chars[i * 2 + 1] = HEX[digest[i] & 0xf];
            }
            return new String(chars);
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
