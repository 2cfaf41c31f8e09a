/*
 * Sends one synchronous HTTP request whose body is the result of the native method a for a device
 * ID and session key. Headers come from RequestHelper built over the base key, and the call runs
 * on the shared RequestHelper client.
 */
package com.zx.network;

import com.eltaria.callshow.StringDecryptor;
import com.zx.module.annotation.Java2C;

import java.util.HashMap;

public class ApiClient extends BaseCrypto {
    @Java2C.Method2C
    private static native String a(String deviceId, String sessionKey) throws Exception;

    public static void submitRequest(String deviceId, String sessionKey) throws Exception {
        HttpRequest.Builder response = new HttpRequest.Builder();
        HashMap<String, String> headers = RequestHelper.buildParams(BaseCrypto.getBaseKey());
        // Clearing before putAll leaves only the RequestHelper parameters as headers, dropping
        // anything the builder started with.
        response.headers.clear();
        response.headers.putAll(headers);
        HttpRequest.Builder jsonObjectPost = response.setUrl(StringDecryptor.decrypt(""));
        jsonObjectPost.method = StringDecryptor.decrypt("");
        // parseOrNull may yield a null media type; the body text is whatever a returns for the two
        // arguments.
        jsonObjectPost.body = RequestBody2.create(MediaType2.parseOrNull(StringDecryptor.decrypt("")), a(deviceId, sessionKey));
        jsonObjectPost.tag = StringDecryptor.decrypt("");
        HttpClientConfig config = RequestHelper.client;
        HttpRequest request = new HttpRequest(response);
        new RealCall(config, request).execute();
    }
}
