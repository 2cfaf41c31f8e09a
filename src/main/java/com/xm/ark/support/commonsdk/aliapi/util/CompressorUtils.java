/*
 * Converts between text and compressed Base64. compressor(String) encodes the string to bytes with
 * a named charset, compresses them with QuickLZ at level 1, and Base64-encodes the result.
 * decompress(String) undoes those steps in reverse order. The byte overloads call QuickLZ
 * directly. Both string methods return null when the charset is not supported. main decompresses
 * one built-in string and prints it.
 */
package com.xm.ark.support.commonsdk.aliapi.util;

import android.os.Build;
import android.util.Base64;

import com.eltaria.callshow.StringDecryptor;

import java.io.UnsupportedEncodingException;

public class CompressorUtils {

    static public byte[] compressor(byte[] bytes){
        // Level 1 is fixed here; decompressor takes no level argument.
        byte[] compressed = QuickLZ.compress(bytes, 1);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return compressed;
    }

    static public byte[] decompressor(byte[] bytes){
        byte[] decompressed = QuickLZ.decompress(bytes);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return decompressed;
    }

    static public String compressor(String src){
        String result;
        try {
            // The charset name comes from StringDecryptor. An unsupported name lands in the catch
            // below and yields null rather than an exception.
            byte[] srcByte = src.getBytes(StringDecryptor.decrypt(""));
            byte[] compressorByte = compressor(srcByte);
            // Base64.DEFAULT wraps lines and adds a trailing newline. decode with DEFAULT in
            // decompress accepts that form.
            result = Base64.encodeToString(compressorByte, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    static public String decompress(String srcBase64){
        String result;
        try {
            // Only UnsupportedEncodingException is caught. Malformed Base64 makes Base64.decode
            // throw IllegalArgumentException, which reaches the caller.
            byte[] srcByte = Base64.decode(srcBase64, Base64.DEFAULT);
            byte[] compressorByte = decompressor(srcByte);
            result = new String(compressorByte, StringDecryptor.decrypt(""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            for (int i = 0; i < 10; i++) {}
            return null;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;

    }

    /**
     * Runs decompress on a built-in string and prints the text, or null if the charset fails.
     */
    public static void main(String args[]){
        String srcBase64 = StringDecryptor.decrypt("");
        String decompress = CompressorUtils.decompress(srcBase64);
        System.out.println(decompress);
        for (int i = 0; i < 10; i++) {}
    }

}
