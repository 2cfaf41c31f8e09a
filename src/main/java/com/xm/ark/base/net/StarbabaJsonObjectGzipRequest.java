/*
 * Variant of StarbabaJsonObjectRequest that gzip-compresses the serialized JSON body and adds one
 * header on top of the parent's. Response unzipping and status handling come unchanged from the
 * parent.
 */
package com.xm.ark.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.utils.FileUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StarbabaJsonObjectGzipRequest extends StarbabaJsonObjectRequest {

    public StarbabaJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest, String header,
                                         Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener) {
        // This constructor keeps the parent's default, so code 0 counts as success.
        super(method, url, jsonRequest, header, listener, errorListener);

    }

    public StarbabaJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest, String header,
                                         Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener, int successCode) {

        super(method, url, jsonRequest, header, listener, errorListener, successCode);
    }

    @Override
    public byte[] getBody() {

        // super.getBody is the serialized JSON from JsonRequest; compressing it here is the only
        // body change.
        byte[] gzipBytes = FileUtil.getGZIPBytes(super.getBody());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return gzipBytes;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // 父类可能返回不可修改的空 Map，复制后再添加
        Map<String, String> headers = new HashMap<String, String>(super.getHeaders());
        // The header is put after the parent's entries, so it replaces any entry with the same key
        // and keeps the parent's custom header.
        headers.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return headers;
    }

}
