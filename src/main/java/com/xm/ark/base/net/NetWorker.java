/*
 * Lazily creates one Volley RequestQueue for the whole process and hands the same queue to every
 * caller.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The SDK's single Volley request queue.
 */
public class NetWorker {
    private static volatile RequestQueue sRequestQueue;

    public static RequestQueue getRequestQueue(Context context) {
        // Double-checked locking: the volatile field and the second null check inside the lock
        // keep two threads from creating two queues. The application context keeps the queue from
        // holding an Activity.
        if (sRequestQueue == null) {
            synchronized (NetWorker.class) {
                if (sRequestQueue == null) {
                    sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
                }
            }
        }
        return sRequestQueue;
    }
}
