/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 32-character lowercase hex digest, or
 * null for null input or a digest error.
 */
package com.xm.ark.base.utils.device;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 hex digests.
 */
public class Md5Utils {
    public static String MD5Encode(String origin) {
        if (origin == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(origin.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // b & 0xff turns a negative byte such as -1 into 255, printed as "ff", and %02x
                // keeps leading zeros, so 0x0a gives "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
