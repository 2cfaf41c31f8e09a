/*
 * A Runnable that sends a single tracking event through the SensorsTracker singleton, carrying the
 * time and type fixed at construction.
 */
package com.xm.ark.common;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.sensorsdata.SensorsTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReportTask implements Runnable {

    private final long eventTime;
    private final int eventType;

    public EventReportTask(long time, int type) {
        this.eventTime = time;
        this.eventType = type;
    }

    @Override
    public void run() {
        // A negative time skips the report. Zero and above are sent.
        if (eventTime >= 0) {
            reportEvent();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void reportEvent() {
        JSONObject params = new JSONObject();
        try {
            // Both values go into one JSONObject, and the event name comes from
            // StringDecryptor.decrypt. If put throws JSONException, the exception is printed and
            // nothing is tracked.
            params.put(StringDecryptor.decrypt(""), eventTime);
            params.put(StringDecryptor.decrypt(""), eventType);
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            SensorsTracker.getInstance().track(StringDecryptor.decrypt(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
