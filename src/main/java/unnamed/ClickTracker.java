/*
 * Fires a GET at an ad's click callback address through one shared Volley queue and tells every
 * registered callback about the click. The single instance is created lazily with double-checked
 * locking.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Calls an ad's click-callback address and tells the registered callbacks about it. */
public final class ClickTracker {

    /** Told about every click reported. */
    public interface Callback {
        void onClickReported(String url);
    }

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile ClickTracker instance;

    private final RequestQueue queue;
    /**
     * Keyed by the caller's key; adding again with the same key replaces the earlier callback.
     */
    private final Map<String, Callback> callbacks = new ConcurrentHashMap<>();

    private ClickTracker(Context context) {
        // The application context keeps the queue from holding on to an activity.
        queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static ClickTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (ClickTracker.class) {
                if (instance == null) {
                    instance = new ClickTracker(context);
                }
            }
        }
        return instance;
    }

    public void addCallback(String key, Callback callback) {
        if (key != null && callback != null) {
            callbacks.put(key, callback);
        }
    }

    public void reportClick(String url) {
        // An empty or null address is ignored and no callback is told.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The response and any error are ignored; the callbacks below are told at once, without
        // waiting for the request.
        queue.add(new StringRequest(Request.Method.GET, url, response -> { }, error -> { }));
        for (Callback callback : callbacks.values()) {
            callback.onClickReported(url);
        }
    }
}
