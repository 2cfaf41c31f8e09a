/*
 * Encrypts a string with a symmetric cipher built from fixed key and IV strings, and returns the
 * ciphertext as single-line Base64 text.
 */
package com.test.rommatch.util;

import android.text.TextUtils;
import android.util.Base64;

import com.eltaria.callshow.StringDecryptor;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    private static String secretKey = StringDecryptor.decrypt(""); // 密钥
    private static String iv = StringDecryptor.decrypt(""); // 初始化向量

    public static String encrypt(String strToEncrypt) throws Exception {
        // Null and empty input both return an empty string without creating a cipher.
        if (TextUtils.isEmpty(strToEncrypt)){
            return "";
        }
        String UTF_8 = StandardCharsets.UTF_8.name();

        Cipher cipher = Cipher.getInstance(StringDecryptor.decrypt(""));
        // Key and IV become bytes through the platform default charset, so their byte lengths must
        // fit the chosen cipher or init throws, and that exception reaches the caller.
        SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes(), StringDecryptor.decrypt(""));
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
        byte[] encryptedBytes = cipher.doFinal(strToEncrypt.getBytes(UTF_8));
        // NO_WRAP keeps the Base64 text on one line; the trim below only strips whitespace at
        // either end.
        byte[] base64Bytes = Base64.encode(encryptedBytes, Base64.NO_WRAP);
        String string = new String(base64Bytes, UTF_8).trim();
        return string ;
    }

}
