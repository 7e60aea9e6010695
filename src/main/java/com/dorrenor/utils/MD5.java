/*
 * Hashes a string to the 32-character lower-case hex form that ParameterUtils signs requests with
 * and that the video cache uses to name files.
 */
package com.dorrenor.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @description MD5摘要: lower-case hex of the UTF-8 bytes
 */
public class MD5 {

    public static String md5String(String text) {
        if (text == null) text = "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The & 0xF mask removes sign extension. Example: byte 0xAB is -85, -85 >> 4 is
                // -6, and -6 & 0xF is 10, which prints "a".
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
