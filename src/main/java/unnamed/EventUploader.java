/*
 * A lazily created singleton around one StatCacheNetController. upload and uploadEvent both pass
 * an event to reportEvent, uploadInitInfo goes through sendStats, and flush calls the controller's
 * flush.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.statistics.cache.net.StatCacheNetController;

import org.json.JSONObject;

/** Puts statistics events into the stat cache, which uploads them in batches. */
public final class EventUploader {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile EventUploader instance;

    private final StatCacheNetController controller;

    private EventUploader(Context context) {
        // Keeping only the application context stops the singleton from holding on to an Activity
        // that was passed in.
        controller = new StatCacheNetController(context.getApplicationContext());
    }

    /**
     * Only the context of the first call is used. Later callers get the same instance whatever
     * context they pass.
     */
    public static EventUploader getInstance(Context context) {
        if (instance == null) {
            synchronized (EventUploader.class) {
                if (instance == null) {
                    instance = new EventUploader(context);
                }
            }
        }
        return instance;
    }

    public void upload(String eventName, JSONObject data) {
        controller.reportEvent(eventName, data);
    }

    public void uploadEvent(String eventName, JSONObject data) {
        controller.reportEvent(eventName, data);
    }

    /** Sends the start-up device description right away. */
    public void uploadInitInfo(JSONObject info) {
        controller.sendStats(info);
    }

    public void flush() {
        controller.flush();
    }
}
