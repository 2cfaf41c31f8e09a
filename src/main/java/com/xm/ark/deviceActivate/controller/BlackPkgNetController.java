/*
 * Sends three kinds of request to a server function whose name and paths come from
 * StringDecryptor. One fetches the package black list, one uploads a selected package with a
 * package list, and one reports a blackbox string. Each method builds its JSON body and sends it
 * through the BaseNetController request builder. Each passes the outcome to the caller's
 * listeners; fetchBlackPkgs alone turns the reply into text first.
 */
package com.xm.ark.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The package black list: fetches it, uploads the installed packages found on it, and reports
 * the device fingerprint.
 */
public class BlackPkgNetController extends BaseNetController {
    public BlackPkgNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // The function name used by BaseNetController to build request URLs, produced at runtime
        // by StringDecryptor.
        return StringDecryptor.decrypt("");
    }

    /** The black list config as the server sends it (JSON text). */
    public void fetchBlackPkgs(final Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Sends an empty JSON body. The JSON reply is handed back as text, or null when the reply
        // is null, so the caller parses it itself.
        requestBuilder()
                .Url(getUrl(StringDecryptor.decrypt("")))
                .Json(new JSONObject())
                .Success(response -> listener.onResponse(response != null ? response.toString() : null))
                .Fail(errorListener)
                .build()
                .request();
    }

    public void uploadPkgList(String selectedPkg, List<String> pkgList,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // A failed put is only logged; the request still goes out with whatever fields were set
        // before the failure.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decrypt(""), selectedPkg);
            // The package list goes as a JSON array in list order, beside the selected package.
            json.put(StringDecryptor.decrypt(""), new JSONArray(pkgList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder()
                .Url(getUrl(StringDecryptor.decrypt("")))
                .Json(json)
                .Success(listener)
                .Fail(errorListener)
                .build()
                .request();
    }

    /**
     * Reports the blackbox string in a one-field JSON body; the listeners receive the raw JSON
     * reply or the Volley error.
     */
    public void reportBlackPkg(String blackbox, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        JSONObject json = new JSONObject();
        try {
            // Under org.json, putting a null value removes the key, so a null blackbox sends an
            // empty body.
            json.put(StringDecryptor.decrypt(""), blackbox);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder()
                .Url(getUrl(StringDecryptor.decrypt("")))
                .Json(json)
                .Success(listener)
                .Fail(errorListener)
                .build()
                .request();
    }
}
