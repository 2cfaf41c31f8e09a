/*
 * Builds a JSON object string holding an integer code and a message under two decoded key names. A
 * failed put is swallowed and whatever was added so far is returned.
 */
package com.zx.network;

import com.eltaria.callshow.StringDecryptor;

import org.json.JSONObject;

public class ResultJson {

    public static String buildResult(int code, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decrypt(
                    ""), code);
            json.put(StringDecryptor.decrypt(
                    ""), message);
        } catch (Exception ignored) {
        }
        return json.toString();
    }
}
