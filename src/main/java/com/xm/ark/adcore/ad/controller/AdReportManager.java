/*
 * A process-wide singleton that posts a status report through a SensorsNetController and announces
 * each stage on the default EventBus. report posts ReportEvent(1) before sending, then
 * ReportEvent(2) when a response arrives or ReportEvent(3) on a Volley error. sendJson hands a
 * named event and its payload straight to the controller's track.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.eltaria.callshow.StringDecryptor;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ReportEvent;

public class AdReportManager {
    public static final String reportKey = StringDecryptor.decrypt("");

    /**
     * Volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a half-built instance.
     */
    private static volatile AdReportManager instance = null;
    private SensorsNetController client;

    private AdReportManager(Context context) {
        context.getApplicationContext();
        client = new SensorsNetController(context);
    }

    /**
     * Only the context from the first call builds the controller; contexts passed on later calls
     * are ignored.
     */
    public static AdReportManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdReportManager.class) {
                if (instance == null) {
                    instance = new AdReportManager(context);
                }
            }
        }

        return instance;
    }

    public void report(String status) {
        EventBus.getDefault().post(new ReportEvent(1));
        try {
            JSONObject jObject = new JSONObject();
            // If building the JSON throws, nothing is sent, and no ReportEvent(2) or
            // ReportEvent(3) follows the ReportEvent(1) already posted.
            jObject.put(StringDecryptor.decrypt(""), status);
            client.postJson(jObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    EventBus.getDefault().post(new ReportEvent(2));
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    EventBus.getDefault().post(new ReportEvent(3));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendJson(String sensorName, JSONObject jsonObj) {
        client.track(sensorName, jsonObj);
    }
}
