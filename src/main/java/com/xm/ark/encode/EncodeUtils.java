/*
 * Builds request signatures and string encodings on top of native signing functions and AES and
 * RSA helpers. A static initializer loads a native library whose name comes from StringDecryptor
 * and ignores a failed load, so the native methods work only when that load succeeded. The JSON
 * signing methods read a body, a field value and a timestamp from fixed keys, recovering the field
 * value by AES decryption when its plain key is empty. The numbered aEn and aDe methods each pass
 * a key and IV pair from StringDecryptor to one shared cipher setup and turn failures into an
 * empty string.
 */
package com.xm.ark.encode;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.eltaria.callshow.StringDecryptor;

import org.json.JSONObject;

public class EncodeUtils {
  
  static {
    StringDecryptor.decrypt("");
    try {
      // the signing library (doSign, doOpenSign, signRequestBody) is not part of this tree
      System.loadLibrary(StringDecryptor.decrypt(""));
    } catch (UnsatisfiedLinkError ignored) {
    }
  }
  
  /**
   * Reads the field value under one key and, when it is empty or missing (optString gives an empty
   * string), decrypts the value under a second key if present. doSign then receives the body
   * string, that value and the timestamp, which optLong makes 0 when absent. Any Exception yields
   * an empty string; an Error such as UnsatisfiedLinkError from an unloaded library is not caught
   * here.
   */
  public static String signJson(@NonNull JSONObject data) {
    
    try {
      String fieldValue = data.optString(StringDecryptor.decrypt(""));
      // fall back to the encrypted field when the plain one is empty
      if (TextUtils.isEmpty(fieldValue)) {
        if (data.has(StringDecryptor.decrypt(""))) {
          fieldValue = AESUtils.decrypt(data.optString(StringDecryptor.decrypt("")));
        }
      }
      return doSign(data.optString(StringDecryptor.decrypt("")),
          fieldValue,
          data.optLong(StringDecryptor.decrypt("")));
    } catch (Exception ignored) {
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
    }

    return "";
  }

  /**
   * Resolves the field value the same way as signJson, but the result comes from doOpenSign.
   */
  public static String openSignJson(@NonNull JSONObject data) {

    try {
      String fieldValue = data.optString(StringDecryptor.decrypt(""));
      // fall back to the encrypted field when the plain one is empty
      if (TextUtils.isEmpty(fieldValue)) {
        if (data.has(StringDecryptor.decrypt(""))) {
          fieldValue = AESUtils.decrypt(data.optString(StringDecryptor.decrypt("")));
        }
      }
      return doOpenSign(data.optString(StringDecryptor.decrypt("")),
              fieldValue,
              data.optLong(StringDecryptor.decrypt("")));
    } catch (Exception ignored) {

    }

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

    return "";
  }
  
  /**
   * Implemented in the native library loaded by the static initializer; calling it after that load
   * failed throws UnsatisfiedLinkError.
   */
  public static native String doSign(String requestBody, String fieldValue, long timestamp);

  public static native String doOpenSign(String requestBody, String fieldValue, long timestamp);
  
  public static native String signRequestBody(String requestBody);
  
  /** RSA with the SDK's public key (hidden string), see {@link RSAUtils}. */
  public static String decryptByPublic(String str) {
    return RSAUtils.decryptByPublic(str, StringDecryptor.decrypt(""));
  }

  /**
   * Uses aEn2, whereas decodeString goes through aDe3, the same numbering as
   * encodeStringSecondary.
   */
  public static String encodeString(String content) {
    String encoded = aEn2(content);
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return encoded;
  }

  public static String decodeString(String content) {
    String decoded = aDe3(content);
    for (int i = 0; i < 10; i++) {
    }
    return decoded;
  }

  public static String encodeStringSecondary(String content) {
    String encoded = aEn3(content);
    for (int i = 0; i < 10; i++) {
    }
    return encoded;
  }

  // The three AES encodings, each with its own key, IV and cipher (hidden strings), see {@link AesProxy}.

  public static String aEn1(String content) {
    return aesEncrypt(content, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
  }

  public static String aEn2(String content) {
    return aesEncrypt(content, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
  }

  public static String aEn3(String content) {
    return aesEncrypt(content, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
  }

  public static String aDe1(String content) {
    return aesDecrypt(content, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
  }

  public static String aDe2(String content) {
    return aesDecrypt(content, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
  }

  public static String aDe3(String content) {
    return aesDecrypt(content, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
  }

  /**
   * Any exception from AESUtils is printed and turned into an empty string, so callers cannot tell
   * a failure from an empty result.
   */
  private static String aesEncrypt(String content, String secret, String initVector) {
    try {
      return AESUtils.encrypt(content, secret, initVector, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * As with aesEncrypt, a failure is printed and reported to the caller only as an empty string.
   */
  private static String aesDecrypt(String content, String secret, String initVector) {
    try {
      return AESUtils.decrypt(content, secret, initVector, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

}
