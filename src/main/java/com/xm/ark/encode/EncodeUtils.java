package com.xm.ark.encode;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.eltaria.callshow.StringDecryptor;

import org.json.JSONObject;

public class EncodeUtils {
  
  static {
    StringDecryptor.decrypt("");
    System.loadLibrary(StringDecryptor.decrypt(""));
  }
  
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
  
  public static native String doSign(String requestBody, String fieldValue, long timestamp);

  public static native String doOpenSign(String requestBody, String fieldValue, long timestamp);
  
  public static native String signRequestBody(String requestBody);
  
  public static native String decryptByPublic(String str);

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

  public static native String aEn1(String content);

  public static native String aEn2(String content);

  public static native String aEn3(String content);

  public static native String aDe1(String content);

  public static native String aDe2(String content);

  public static native String aDe3(String content);

}
