/*
 * Process-wide singleton that owns one CommerceNetController and forwards config requests to it.
 * getInstance creates the instance lazily, using double-checked locking on the class. loadConfig
 * passes the Volley success and error listeners straight through to requestCommerce.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;

import com.eltaria.callshow.StringDecryptor;

import org.json.JSONObject;

public class AdConfigNetManager {

    /**
     * volatile is needed so that the double-checked locking in getInstance publishes a fully
     * constructed instance.
     */
    private static volatile AdConfigNetManager instance;
    private final CommerceNetController netController;

    static {
        StringDecryptor.decrypt("");
    }

    private AdConfigNetManager(Context context) {
        // Uses the application context, so the singleton does not keep a passed-in Activity alive.
        netController = new CommerceNetController(context.getApplicationContext());
    }

    /**
     * The context is used only on the first call that creates the instance; later calls ignore it.
     */
    public static AdConfigNetManager getInstance(Context context) {
        if (null == instance) {
            synchronized (AdConfigNetManager.class) {
                if (null == instance) {
                    instance = new AdConfigNetManager(context);
                }
            }
        }

        AdConfigNetManager result = instance;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    public void loadConfig(Response.Listener<JSONObject> method, Response.ErrorListener listener) {
        netController.requestCommerce(method, listener);
        for (int i = 0; i < 10; i++) {
        }
    }
}
