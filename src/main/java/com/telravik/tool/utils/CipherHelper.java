/*
 * Encrypts and decrypts text with a javax.crypto Cipher, using a key and IV that the caller
 * supplies as strings. encrypt returns Base64 text, and decrypt takes Base64 text back to a
 * string. StringDecryptor supplies the cipher transformation and key algorithm names, and
 * encryptDefault gets its fixed key and IV the same way. A lazily built singleton gives access to
 * these methods, and nothing is kept between calls.
 */
package com.telravik.tool.utils;

import android.util.Base64;

import com.eltaria.callshow.StringDecryptor;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherHelper {

    private static CipherHelper instance;

    private CipherHelper() {
    }

    /**
     * The lazy creation has no lock, so two threads making the first call together may each build
     * an instance. The object has no state of its own, so either instance behaves the same.
     */
    public static CipherHelper getInstance() {
        if (instance == null) {
            instance = new CipherHelper();
        }
        return instance;
    }

    public String encrypt(String text, String inputEncode,
                          String encryptKey, String iv) throws Exception {

        Cipher cipher = Cipher.getInstance(StringDecryptor.decrypt(""));
        byte[] raw = encryptKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecryptor.decrypt(""));

        IvParameterSpec IV = new IvParameterSpec(iv.getBytes());
        // Mode 1 is Cipher.ENCRYPT_MODE. The key and IV byte lengths must suit the algorithm, or
        // init throws and the exception reaches the caller.
        cipher.init(1, skeySpec, IV);

        byte[] encrypted = cipher.doFinal(text.getBytes(inputEncode));
        // Flag 2 is Base64.NO_WRAP, so the output has no line breaks. The Base64 bytes are then
        // read back as a string in inputEncode.
        return (new String(Base64.encode(encrypted, 2), inputEncode)).trim();
    }

    public String decrypt(String text, String outputEncode,
                          String encryptKey, String iv) throws Exception {

        try {
            SecretKeySpec skeySpec = new SecretKeySpec(
                    encryptKey.getBytes(StringDecryptor.decrypt("")), StringDecryptor.decrypt(""));
            Cipher cipher = Cipher.getInstance(StringDecryptor.decrypt(""));
            IvParameterSpec IV = new IvParameterSpec(iv.getBytes());
            // Mode 2 is Cipher.DECRYPT_MODE, the reverse of the mode used in encrypt.
            cipher.init(2, skeySpec, IV);

            byte[] encrypted = cipher.doFinal(Base64.decode(text, Base64.DEFAULT));
            return new String(encrypted, outputEncode);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Calls encrypt with a fixed key and IV, and any exception from encrypt reaches the caller.
     */
    public String encryptDefault(String text, String encode) throws Exception {
        return this.encrypt(text, encode, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

}
