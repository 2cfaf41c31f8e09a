/*
 * Groups static helpers over the JCA: generic cipher encrypt and decrypt, hex digests, HMAC-based
 * key derivation, and a GCM pair whose output is a 12-byte IV followed by ciphertext and a 128-bit
 * tag. encryptGcm draws a fresh IV from the shared SecureRandom on each call, and decryptGcm reads
 * that IV back from the first 12 bytes. Data from one is therefore meant for the other under the
 * same key and AAD. The key helpers and hashString log failures and return null or an empty string
 * instead of throwing.
 */
package com.zx.network;

import android.text.TextUtils;

import com.zx.module.annotation.Java2C;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    /**
     * One SecureRandom instance is reused for every IV drawn by encryptGcm.
     */
    public static final SecureRandom random = new SecureRandom();

    /**
     * Mode, padding and IV all come from the caller; the transform must match the one used to
     * encrypt the data.
     */
    public static byte[] decrypt(String transform, SecretKey wrapperKey, IvParameterSpec iv,
                                 byte[] data) throws NoSuchPaddingException,
            NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance(transform);
        cipher.init(Cipher.DECRYPT_MODE, wrapperKey, iv);
        return cipher.doFinal(data);
    }

    public static byte[] encrypt(String transform, SecretKey wrapperKey, IvParameterSpec iv,
                                 byte[] data) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidKeyException, BadPaddingException, IllegalBlockSizeException,
            InvalidAlgorithmParameterException {
        Cipher cipher = Cipher.getInstance(transform);
        cipher.init(Cipher.ENCRYPT_MODE, wrapperKey, iv);
        return cipher.doFinal(data);
    }

    /**
     * Hashes the whole array in one update and returns lowercase hex through toHex; an unknown
     * algorithm name throws.
     */
    public static String digest(String algorithm, byte[] data) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
        messageDigest.update(data);
        return toHex(messageDigest.digest());
    }

    /**
     * Computes an HMAC of dataToHmac keyed with the UTF-8 bytes of keyString and uses the full
     * digest as the key bytes. Any failure, including a null keyString, is logged and returns
     * null, so callers must check the result.
     */
    public static SecretKey deriveHmacKey(byte[] dataToHmac, String keyString) {
        try {
            Mac hmacHashing = Mac.getInstance(com.eltaria.callshow.StringDecryptor.decrypt
                    (""));
            SecretKeySpec secretKey = new SecretKeySpec(keyString.getBytes(StandardCharsets.UTF_8),
                    com.eltaria.callshow.StringDecryptor.decrypt(""));
            hmacHashing.init(secretKey);
            byte[] digest = hmacHashing.doFinal(dataToHmac);
            return new SecretKeySpec(digest,
                    com.eltaria.callshow.StringDecryptor.decrypt(""));
        } catch (Exception e) {
            Logger.logThrowable(e);
            return null;
        }
    }

    /**
     * Null or empty input returns an empty string, and an unknown algorithm also yields an empty
     * string after logging, so an empty result does not tell these cases apart.
     */
    public static String hashString(String data, String algorithm) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        String ret = "";
        try {
            ret = CryptoUtils.digest(algorithm, data.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            Logger.logThrowable(e);
        }
        return ret;
    }




    public static byte[] encryptGcm(String data, SecretKey secretKey, String aad) throws Exception {
        // A new random 12-byte IV per call keeps two encryptions under one key from sharing an IV.
        final byte[] iv = new byte[12];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(
                com.eltaria.callshow.StringDecryptor.decrypt(""));
        // 128 is the tag length in bits, so doFinal returns 16 bytes more than the plaintext
        // length.
        GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(128, iv);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, gcmParameterSpec);
        // The AAD is authenticated but not encrypted; decryptGcm must pass the same string, or the
        // tag check fails.
        cipher.updateAAD(aad.getBytes(StandardCharsets.UTF_8));
        byte[] encryptedBytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        // The result is the IV followed by ciphertext and tag: 5 bytes of text give 12 + 5 + 16 =
        // 33 bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocate(encryptedBytes.length + 12);
        byteBuffer.put(iv);
        byteBuffer.put(encryptedBytes);
        return byteBuffer.array();
    }

    public static String decryptGcm(byte[] bytes, SecretKey secretKey, String aad) throws Exception {
        Cipher cipher = Cipher.getInstance(
                com.eltaria.callshow.StringDecryptor.decrypt(""));
        // The IV is taken from bytes 0 to 11, matching the layout encryptGcm writes.
        GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(128, bytes, 0, 12);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, gcmParameterSpec);
        cipher.updateAAD(aad.getBytes(StandardCharsets.UTF_8));
        // Decrypts everything after offset 12; input shorter than 12 bytes, a missing tag or any
        // altered byte makes this throw instead of returning text.
        byte[] plainText = cipher.doFinal(bytes, 12, bytes.length - 12);
        return new String(plainText, StandardCharsets.UTF_8);
    }


    /**
     * Uses the same HMAC as deriveHmacKey but keeps a 128-bit key; the digest must be at least 16
     * bytes long, otherwise arraycopy throws and null is returned.
     */
    public static SecretKey deriveAesKey(byte[] dataToHmac, String keyString) {
        try {
            Mac hmacHashing = Mac.getInstance(com.eltaria.callshow.StringDecryptor.decrypt
                    (""));
            SecretKeySpec secretKey = new SecretKeySpec(keyString.getBytes(StandardCharsets.UTF_8),
                    com.eltaria.callshow.StringDecryptor.decrypt(""));
            hmacHashing.init(secretKey);
            byte[] digest = hmacHashing.doFinal(dataToHmac);
            // only take first 16 bytes
            byte[] aesKey = new byte[16];
            System.arraycopy(digest, 0, aesKey, 0, 16);
            return new SecretKeySpec(aesKey,
                    com.eltaria.callshow.StringDecryptor.decrypt(""));
        } catch (Exception e) {
            Logger.logThrowable(e);
            return null;
        }
    }

    /**
     * Negative bytes are shifted into 0 to 255 before formatting. For byte -1, b becomes 255 and
     * Integer.toHexString gives ff. For 10, the prefix string is appended before a.
     */
    public static String toHex(byte[] data) {
        final StringBuilder sb = new StringBuilder();
        for (byte datum : data) {
            int b = datum;
            if (b < 0) {
                b += 256;
            }
            if (b < 16) {
                sb.append(com.eltaria.callshow.StringDecryptor.decrypt(""));
            }
            sb.append(Integer.toHexString(b));
        }
        return sb.toString();
    }

    @Java2C.Method2C
    public static native String a(String algorithm, boolean hex) throws NoSuchAlgorithmException;
}
