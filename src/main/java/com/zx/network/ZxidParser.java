/*
 * Turns a JSON response string into a ZXID. It parses one string field of the response as a nested
 * object, takes the key-specific aids object and the tags array from it, and splits a value field
 * into version and expiry. It sets an openid when one is present. Subclasses supply onParsed.
 * Parse errors are logged and the partly filled ZXID is still returned; only null or empty input
 * yields null.
 */
package com.zx.network;

import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;
import com.zx.sdk.api.ZXID;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ZxidParser {
    public ZXID parseZxid(String key, String zxidString) {
        if (TextUtils.isEmpty(zxidString)) return null;
        ZXID zxid = new ZXID();
        try {
            JSONObject response = new JSONObject(zxidString);
            String data = response.getString(
                    StringDecryptor.decrypt(
                            ""));
            JSONObject dataObj = new JSONObject(data);

            // get aids
            JSONObject jsonObject = dataObj.optJSONObject(
                    StringDecryptor.decrypt(
                            ""));
            // If the outer field is missing, optJSONObject returns null and this call throws, so
            // only the fields already set remain.
            JSONObject aids = jsonObject.optJSONObject(key);
            zxid.setAids(aids == null ? "" : aids.toString());

            // get tags
            JSONArray tagsArr = dataObj.optJSONArray(
                    StringDecryptor.decrypt(
                            ""));
            zxid.setTags(tagsArr == null ? null : tagsArr.toString());
            String value = response.optString(
                    StringDecryptor.decrypt(""));
            zxid.setValue(value);
            // get version
            String[] values = value.split(StringDecryptor.decrypt(""));
            // The value needs at least two parts: part 0 is the version and part 1 an expiry in
            // seconds, turned into milliseconds, so 3600 becomes 3600000. Fewer parts or a
            // non-numeric part throws and is logged.
            zxid.setVersion(values[0]);
            zxid.setExpiredTime(Long.parseLong(values[1]) * 1000L);
            // get openid
            String openid = dataObj.optString(
                    StringDecryptor.decrypt(
                            ""));
            // An openid is set only when it is non-empty and differs from one fixed decoded
            // string.
            if (!TextUtils.isEmpty(openid) && !StringDecryptor.decrypt("").equals(openid))
                zxid.setOpenid(openid);
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        return zxid;
    }

    public abstract void onParsed(String zxidString);
}
