/*
 * Reports whether AppContext.tokenJson is still fresh, by checking that the time since
 * AppContext.lastTimestamp is below the TTL field in that JSON.
 */
package com.zx.network;

import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;

import org.json.JSONObject;

public class ExpiryChecker {

    public static boolean isWithinTtl() {
        boolean result = false;
        try {
            if (TextUtils.isEmpty(AppContext.tokenJson)) {
                return false;
            }
            // The TTL in the token JSON is given in seconds
            JSONObject obj = new JSONObject(AppContext.tokenJson);
            long expire = obj.getLong(StringDecryptor.decrypt(""));
            long current = System.currentTimeMillis();
            // Example: a TTL of 3600 keeps the result true for 3,600,000 ms after lastTimestamp; a
            // missing field or bad JSON is caught and gives false.
            if (current - AppContext.lastTimestamp < expire * 1000) {
                Logger.logInfo(StringDecryptor.decrypt(""));
                result = true;
            }
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        return result;
    }
}
