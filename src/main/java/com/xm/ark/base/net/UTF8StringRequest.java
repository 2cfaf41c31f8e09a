/*
 * StringRequest that decodes the reply with a charset name taken from StringDecryptor instead of
 * the charset in the response headers. It falls back to the platform default charset when that
 * name is unsupported, while cache metadata still comes from the response headers.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.eltaria.callshow.StringDecryptor;

import java.io.UnsupportedEncodingException;

public class UTF8StringRequest extends StringRequest {

    public UTF8StringRequest(int method, String url,
                             Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    /**
     * Volley's StringRequest uses GET for this constructor.
     */
    public UTF8StringRequest(String url,
                             Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The Content-Type charset the server declares has no effect on decoding here.
            parsed = new String(response.data, StringDecryptor.decrypt(""));
        } catch (UnsupportedEncodingException e) {
            // Reached only when the named charset is not supported.
            parsed = new String(response.data);
        }
        // The cache entry is built from response headers, so caching follows the server's headers.
        Response<String> result = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        if (Build.BRAND.equals("sample") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }
}
