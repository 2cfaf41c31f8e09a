/*
 * Sends parameter maps as JSON through one Volley queue and turns replies into success or failure
 * callbacks. send queues a VolleyJsonRequest, which passes only replies with its boolean flag set
 * to handleResponse and turns the rest into a CommonServerError for handleError. handleResponse
 * parses the reply with fastjson into a ResponseBean using the inherited type resolvers; parse
 * failures also end in handleError.
 */
package com.telravik.tool.network.volley;

import android.app.Application;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.telravik.tool.network.core.Call2;
import com.telravik.tool.network.core.ResponseBean;
import com.telravik.tool.network.core.ResponseTypeResolver;
import com.telravik.tool.network.request.NetworkRequest2;
import com.telravik.tool.network.response.IResponse;
import com.eltaria.callshow.StringDecryptor;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class VolleyHttpClient extends ResponseTypeResolver {
    private final RequestQueue queue;

    public VolleyHttpClient(Application application) {
        this.queue = Volley.newRequestQueue(application);
    }

    /**
     * Reduces any Volley error to a code and message pair for onFailure, and does nothing when the
     * callback is null. An error type not tested below, such as a plain VolleyError, arrives with
     * both strings empty.
     */
    private <T> void handleError(IResponse<T> response, VolleyError error) {
        if (response != null) {
            String code = "";
            String message = "";
            // Tested first so that an error built by VolleyJsonRequest.deliverResponse keeps its
            // own code and message.
            if (error instanceof CommonServerError) {
                CommonServerError serverError = (CommonServerError) error;
                code = serverError.getCode() + "";
                message = serverError.getMessage();
            }
            else if (error instanceof TimeoutError) {
                code = StringDecryptor.decrypt("");
                message = StringDecryptor.decrypt("");
            }
            else if (error instanceof ParseError) {
                code = StringDecryptor.decrypt("");
                message = StringDecryptor.decrypt("");
            }
            else if (error instanceof AuthFailureError) {
                code = StringDecryptor.decrypt("");
                message = StringDecryptor.decrypt("");
            } else if (error instanceof NetworkError) {
                code = StringDecryptor.decrypt("");
                message = StringDecryptor.decrypt("");
            }else if(error instanceof ServerError){
                ServerError serverError = (ServerError) error;
                code = String.valueOf(serverError.networkResponse.statusCode);
                message = "";
            }

            Pair<String, String> p = new Pair<String, String>(code, message);
            response.onFailure(p.first, p.second);
        }
    }

    public void handleResponse(final IResponse response, final JSONObject responseObj) {

        try {
            Object listObj;
            // The list type is chosen only when the reply has a certain key whose value is a
            // JSONArray; a missing key, JSON null or any other value selects the plain type.
            boolean isList = responseObj.has(StringDecryptor.decrypt(""))
                    && (listObj = responseObj.get(StringDecryptor.decrypt(""))) != null
                    && listObj instanceof JSONArray;
            ParameterizedType type = isList ? resolveListType(response) : resolveType(response);
            // Re-serialises the org.json reply and parses it with fastjson against the resolved
            // ParameterizedType, so ResponseBean.data arrives typed.
            ResponseBean bean = JSON.parseObject(responseObj.toString(), type);
            if (response != null) {
                response.onSuccess(bean.data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handleError(response, new ParseError());
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            handleError(response, new ParseError());
        }
    }

    public <T> Call2 send(NetworkRequest2 networkRequest, IResponse<T> response) {
        RequestQueue queue = this.queue;
        int method = networkRequest.getMethod();
        // Maps builder codes to Volley Request.Method values: 1 to GET, 2 to POST, 3 to PUT and 4
        // to DELETE. Any other code becomes 6, which Volley treats as TRACE.
        int volleyMethod = 1;
        switch(method) {
            case 1:
                volleyMethod = 0;
                break;
            case 2:
                volleyMethod = 1;
                break;
            case 3:
                volleyMethod = 2;
                break;
            case 4:
                volleyMethod = 3;
                break;
            default:
                volleyMethod = 6;
        }

        String url = networkRequest.getUrl();
        HashMap<String, Object> params = networkRequest.getParams();
        JSONObject objParams = new JSONObject();
        // An entry that JSONObject rejects, such as a NaN or infinite number, is logged and left
        // out, and the other entries are still sent.
        if (params != null) {
            for (String key : params.keySet()) {
                try {
                    Object o = params.get(key);
                    objParams.put(key, o);
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The parameters are never the bare body: they are nested under one key of an outer
        // object.
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecryptor.decrypt(""), objParams);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }


        HashMap<String, String> headers = networkRequest.getHeaders();
        RetryPolicy retryPolicy = networkRequest.getRetryPolicy();
        Response.Listener<JSONObject> listener = json -> {
            handleResponse(response, json);
        };
        Response.ErrorListener errorListener = error -> {
            handleError(response, error);
        };
        queue.add(new VolleyJsonRequest(volleyMethod, url, data, headers, retryPolicy, listener, errorListener));

        // Returns before the request completes, handing back the client itself as the Call2;
        // results arrive only through the callback.
        return this;
    }


}
