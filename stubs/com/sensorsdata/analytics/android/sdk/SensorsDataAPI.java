// Stand-in for the SensorsData analytics SDK's SensorsDataAPI: it records the events it is given in memory
// (with the registered super properties), tells the registered callback and listeners, and sends nothing anywhere.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class SensorsDataAPI {
    private static final String TAG = "SA.SensorsDataAPI";
    /** Events kept in memory at most; the oldest go first. */
    private static final int MAX_EVENTS = 1000;

    public enum AutoTrackEventType {
        APP_START, APP_END, APP_CLICK, APP_VIEW_SCREEN
    }

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private final List<JSONObject> events = new ArrayList<>();
    private final List<SAEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final JSONObject superProperties = new JSONObject();
    private final JSONObject profile = new JSONObject();
    private final Set<AutoTrackEventType> autoTrackTypes = EnumSet.noneOf(AutoTrackEventType.class);
    private Context context;
    private String serverUrl;
    private String distinctId;
    private SensorsDataTrackEventCallBack trackEventCallBack;
    private volatile boolean dataCollectEnabled = true;
    private volatile boolean logEnabled;
    private boolean heatMapEnabled;
    private boolean fragmentViewScreenEnabled;
    private boolean reactNativeAutoTrackEnabled;

    private SensorsDataAPI() {
    }

    /**
     * Here sharedInstance() returns the recording instance even before sharedInstance(Context,
     * SAConfigOptions) has run. In the SDK it returns an empty implementation that does nothing
     * until that call.
     */
    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance(Context context, SAConfigOptions options) {
        synchronized (INSTANCE) {
            if (context != null) {
                INSTANCE.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            }
            if (options != null) {
                INSTANCE.serverUrl = options.serverUrl;
                INSTANCE.heatMapEnabled = options.heatMapEnabled;
                INSTANCE.logEnabled = options.logEnabled;
                INSTANCE.dataCollectEnabled = options.dataCollectEnabled;
            }
        }
        return INSTANCE;
    }

    public void enableLog(boolean enable) {
        this.logEnabled = enable;
    }

    public void enableDataCollect() {
        this.dataCollectEnabled = true;
    }

    public void enableHeatMap() {
        this.heatMapEnabled = true;
    }

    /**
     * This flag, like heatMapEnabled, is only stored and nothing in this stub reads it. In the
     * SDK, enableReactNativeAutoTrack and enableHeatMap turn on React Native click tracking and
     * the heat map.
     */
    public void enableReactNativeAutoTrack() {
        this.reactNativeAutoTrackEnabled = true;
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypeList) {
        if (eventTypeList == null) {
            return;
        }
        synchronized (this) {
            autoTrackTypes.addAll(eventTypeList);
        }
    }

    public void trackFragmentAppViewScreen() {
        this.fragmentViewScreenEnabled = true;
    }

    public void identify(String distinctId) {
        synchronized (this) {
            this.distinctId = distinctId;
        }
        for (SAEventListener listener : eventListeners) {
            listener.identify();
        }
    }

    public void registerSuperProperties(JSONObject properties) {
        if (properties == null) {
            return;
        }
        synchronized (this) {
            merge(properties, superProperties, true);
        }
    }

    /**
     * The stub only merges first values into a local map. The SDK sends a profile_set_once record
     * to its server.
     */
    public void profileSetOnce(JSONObject properties) {
        if (properties == null || !dataCollectEnabled) {
            return;
        }
        synchronized (this) {
            merge(properties, profile, false);
        }
    }

    public void setTrackEventCallBack(SensorsDataTrackEventCallBack callBack) {
        this.trackEventCallBack = callBack;
    }

    public void addEventListener(SAEventListener listener) {
        if (listener != null) {
            eventListeners.add(listener);
        }
    }

    public void track(String eventName, JSONObject properties) {
        if (eventName == null || eventName.isEmpty() || !dataCollectEnabled) {
            return;
        }
        JSONObject merged = new JSONObject();
        synchronized (this) {
            merge(superProperties, merged, true);
        }
        if (properties != null) {
            merge(properties, merged, true);
        }
        SensorsDataTrackEventCallBack callBack = trackEventCallBack;
        if (callBack != null && !callBack.onTrackEvent(eventName, merged)) {
            return;
        }
        // The record holds only the name, time, distinct_id and merged properties. The SDK's
        // events also carry a type and the preset properties, such as $os and $app_version.
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventName);
            event.put("time", System.currentTimeMillis());
            synchronized (this) {
                if (distinctId != null) {
                    event.put("distinct_id", distinctId);
                }
            }
            event.put("properties", merged);
        } catch (JSONException e) {
            return;
        }
        synchronized (this) {
            events.add(event);
            if (events.size() > MAX_EVENTS) {
                events.remove(0);
            }
        }
        if (logEnabled) {
            Log.i(TAG, event.toString());
        }
        for (SAEventListener listener : eventListeners) {
            listener.trackEvent(event);
        }
    }

    /** Tracks the install event once per install, as the SDK does. */
    public void trackInstallation(String eventName) {
        Context ctx = context;
        if (ctx == null || !dataCollectEnabled) {
            return;
        }
        SharedPreferences prefs = ctx.getSharedPreferences("com.sensorsdata.analytics.android.sdk.SensorsDataAPI", Context.MODE_PRIVATE);
        if (prefs.getBoolean("first_track_installation", true)) {
            track(eventName, null);
            prefs.edit().putBoolean("first_track_installation", false).apply();
        }
    }

    /** The SDK would send the recorded events to its server here; the stand-in has none to send them to. */
    public void flush() {
        if (logEnabled) {
            Log.i(TAG, "flush: nothing is sent by the stand-in (server " + serverUrl + ")");
        }
    }

    /** For the stand-in's auto-track helpers: records an auto-tracked event if that type is turned on. */
    public void trackAutoEvent(AutoTrackEventType type, String eventName, JSONObject properties) {
        synchronized (this) {
            if (!autoTrackTypes.contains(type)) {
                return;
            }
        }
        track(eventName, properties);
    }

    /** For the stand-in's fragment helper. */
    public boolean isFragmentViewScreenEnabled() {
        return fragmentViewScreenEnabled;
    }

    private static void merge(JSONObject from, JSONObject to, boolean overwrite) {
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!overwrite && to.has(key)) {
                continue;
            }
            try {
                to.put(key, from.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
