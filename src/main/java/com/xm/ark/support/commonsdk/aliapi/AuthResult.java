/*
 * Parses the map returned by Alipay authorization into fields. Status, result and memo are copied
 * by key. The result text is then split into segments, and a segment starting with a known prefix
 * has that prefix removed. It is then optionally stripped of surrounding markers to become the
 * open id, user id, auth code or result code. Any field that is not found stays null.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.os.Build;
import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;

import java.util.Map;

import unnamed.TextHelper;

public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;

    private String alipayOpenId;
    private String userId;

    private String authCode;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean bRemovedBrackets) {
        // A null map leaves every field null. AliSdkService$2 then sees a null status and takes
        // the failure branch.
        if (rawResult == null) {
            return;
        }
        // Keys other than the three expected ones are ignored.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, StringDecryptor.decrypt(""))) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecryptor.decrypt(""))) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecryptor.decrypt(""))) {
                memo = rawResult.get(key);
            }
        }

        // Each segment is tested against the prefixes in order, and continue makes the first match
        // win. Segments matching no prefix are skipped. A later segment with the same prefix
        // overwrites the earlier value.
        String[] resultValue = result.split(StringDecryptor.decrypt(""));
        for (String value : resultValue) {
            if (value.startsWith(StringDecryptor.decrypt(""))) {
                alipayOpenId = stripPrefix(StringDecryptor.decrypt(""), value);
                alipayOpenId = cleanValue(alipayOpenId, bRemovedBrackets);
                continue;
            }
            if (value.startsWith(StringDecryptor.decrypt(""))) {
                userId = stripPrefix(StringDecryptor.decrypt(""), value);
                userId = cleanValue(userId, bRemovedBrackets);
                continue;
            }
            if (value.startsWith(StringDecryptor.decrypt(""))) {
                authCode = stripPrefix(StringDecryptor.decrypt(""), value);
                authCode = cleanValue(authCode, bRemovedBrackets);
                continue;
            }
            if (value.startsWith(StringDecryptor.decrypt(""))) {
                resultCode = stripPrefix(StringDecryptor.decrypt(""), value);
                resultCode = cleanValue(resultCode, bRemovedBrackets);
                continue;
            }

        }

    }

    /**
     * Returns the part of value after prefix.length() characters. For example, an 8-character
     * prefix on a 20-character segment leaves the last 12 characters. Callers check startsWith
     * first, so the prefix is always present.
     */
    private String stripPrefix(String prefix, String value) {
        String stripped = value.substring(prefix.length(), value.length());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return stripped;
    }

    /**
     * Removes one leading marker and then one trailing marker, only when isRemove is true and the
     * value is non-empty. Null or empty values come back unchanged.
     */
    private String cleanValue(String value, boolean isRemove) {
        if (isRemove && !TextUtils.isEmpty(value)) {
            if (value.startsWith(StringDecryptor.decrypt(""))) {
                // replaceFirst treats its first argument as a regular expression, not plain text.
                value = value.replaceFirst(StringDecryptor.decrypt(""), "");
            }
            if (value.endsWith(StringDecryptor.decrypt(""))) {
                value = TextHelper.substringFrom(value, -1, 0);
            }
        }
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    public String getAlipayOpenId() {
        for (int i = 0; i < 10; i++) {}
        return alipayOpenId;
    }

    public String getAuthCode() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return authCode;
    }

    public String getMemo() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return memo;
    }

    public String getResult() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public String getResultCode() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return resultCode;
    }

    public String getResultStatus() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return resultStatus;
    }

    public String getUserId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return userId;
    }

    @Override
    public String toString() {
        // Summarizes the auth code, status, memo and raw result. The open id, user id and result
        // code are left out.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decrypt(""));
        TextHelper.appendDecodedString(sb, authCode, "");
        TextHelper.appendDecodedString(sb, resultStatus, "");
        TextHelper.appendDecodedString(sb, memo, "");
        sb.append(result).append(StringDecryptor.decrypt(""));
        return sb.toString();
    }
}
