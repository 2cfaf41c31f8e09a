/*
 * Fetches a remote configuration in one blocking call. The request headers come from
 * RequestHelper.buildParams with the base key, and the body comes from the native method b. The
 * request runs synchronously on RequestHelper's shared client. The reply is JSON; one field is
 * Base64-decoded and then GCM-decrypted under the inherited secretKey. Any status other than 200
 * becomes a RuntimeException that carries two response headers.
 */
package com.zx.network;

import android.util.Base64;

import com.eltaria.callshow.StringDecryptor;
import com.zx.module.annotation.Java2C;

import java.util.HashMap;

import org.json.JSONObject;

public class ConfigFetcher extends BaseCrypto {

    public static String fetchConfig() throws Exception {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        HashMap<String, String> headers = RequestHelper.buildParams(getBaseKey());
        // Existing builder headers are cleared first so only the generated parameters are sent.
        builder.headers.clear();
        builder.headers.putAll(headers);
        HttpRequest.Builder urlBuilder = builder.setUrl(StringDecryptor.decrypt(""));
        urlBuilder.method = StringDecryptor.decrypt("");
        urlBuilder.body = RequestBody2.create(
                MediaType2.parseOrNull(StringDecryptor.decrypt("")),
                b());
        urlBuilder.tag = StringDecryptor.decrypt("");
        HttpRequest request = new HttpRequest(builder);
        HttpResponse response = new RealCall(RequestHelper.client, request).execute();
        if (response.code != 200) {
            String code = response.header(StringDecryptor.decrypt(""));
            String msg = response.header(StringDecryptor.decrypt(""));
            throw new RuntimeException(
                    StringDecryptor.decrypt("")
                            + code + StringDecryptor.decrypt("") + msg);
        }
        String res = response.body.string();
        JSONObject jsonObject = new JSONObject(res);
        String data = jsonObject.getString(StringDecryptor.decrypt(""));
        // The decoded bytes must hold a 12-byte IV followed by ciphertext and tag, the layout
        // decryptGcm reads; a wrong key or AAD makes it throw.
        byte[] bytes = Base64.decode(data, Base64.NO_WRAP);

        return CryptoUtils.decryptGcm(bytes, secretKey, StringDecryptor.decrypt(""));
    }

    @Java2C.Method2C
    private static native String b() throws Exception;

}
