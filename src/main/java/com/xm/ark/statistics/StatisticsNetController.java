/*
 * Statistics network controller built on BaseNetController. getFunName supplies the function name
 * from StringDecryptor.decrypt, and sendEvent passes an event name and JSON payload to the
 * EventUploader singleton for the inherited mContext. StatisticsReporter creates one instance and
 * calls sendEvent from a background executor.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.EventUploader;

public class StatisticsNetController extends BaseNetController {

    protected StatisticsNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String temp = StringDecryptor.decrypt("");
        if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
        return temp;
    }

    public void sendEvent(String eventName, JSONObject data) {
        EventUploader.getInstance(mContext).uploadEvent(eventName, data);
        for (int i = 0; i < 10; i++) {

        }
        if (1 << 26L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
