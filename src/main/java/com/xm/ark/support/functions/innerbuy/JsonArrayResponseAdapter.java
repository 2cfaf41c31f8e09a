/*
 * Turns a successful Volley JSON response into a JSONArray callback. It pulls one named array out
 * of the response object and hands it to the success listener, or reports code -1 to the error
 * listener when that array is missing. Exactly one of the two listeners is called per response.
 */
package com.xm.ark.support.functions.innerbuy;

import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonArrayResponseAdapter implements Response.Listener {

    public final CallBackListener successListener;
    public final CallBackErrorListener errorListener;

    @Override
    public final void onResponse(Object o) {
        CallBackListener successListener = this.successListener;
        CallBackErrorListener errorListener = this.errorListener;
        // Expects the request to deliver a JSONObject; any other payload type throws
        // ClassCastException.
        JSONObject response = (JSONObject) o;
        int zero = InnerBuyPresenter.ZERO;
        // optJSONArray returns null both when the key is absent and when its value is not an
        // array, so either case takes the error branch.
        JSONArray array = response.optJSONArray(StringDecryptor.decrypt(""));
        if (array != null) {
            successListener.onSuccess(array);
        } else {
            // Code -1 matches the code CommonResp.dealByVolleyError uses for non-server failures,
            // so callers see one code for both kinds of error.
            errorListener.onError(new CommonResp(-1, StringDecryptor.decrypt("")));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public JsonArrayResponseAdapter(CallBackListener callBackListener,
                                    CallBackErrorListener callBackErrorListener) {
        this.successListener = callBackListener;
        this.errorListener = callBackErrorListener;
    }
}
