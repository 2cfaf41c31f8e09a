// Stand-in for the ZX device-id SDK's EventCache: holds the events stored in the settings (a JSON array) once restored.
package com.zx.network;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class EventCache {
    public final List<Object> events = new ArrayList<>();

    public static class Holder {
        public static final EventCache INSTANCE = new EventCache();
    }

    public synchronized void restoreEvents(String json) {
        events.clear();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                events.add(array.get(i));
            }
        } catch (JSONException e) {
            Logger.logThrowable(e);
        }
    }
}
