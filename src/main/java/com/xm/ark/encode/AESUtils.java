package com.xm.ark.encode;

import androidx.annotation.Keep;

import com.eltaria.callshow.StringDecryptor;

/**
 * AES with the SDK's own key, IV and cipher (hidden strings), through {@link AesProxy}.
 */
@Keep
public class AESUtils extends AesProxy {

    @Keep
    public static String encrypt(String content) throws Exception {
        return encrypt(content, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    @Keep
    public static String decrypt(String content) throws Exception {
        return decrypt(content, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }
}
