/*
 * Watches activity lifecycle events to report app starts to SensorsTracker. Each pause stores its
 * time in SessionTimeStore. Each start compares the current time with that stored pause and, when
 * more than 30 seconds have passed, saves the first launch date if none is stored, clears the
 * PrefsFlagStore flag, and tracks an event carrying the activity's class name and whether this
 * instance has tracked a start before. The other callbacks record nothing.
 */
package com.xm.ark.sensorsdata;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.eltaria.callshow.StringDecryptor;

import unnamed.DateFormatter;
import unnamed.LaunchDateStore;
import unnamed.PrefsFlagStore;
import unnamed.SessionTimeStore;

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static final String TAG       = StringDecryptor.decrypt("");
    private        LaunchDateStore   launchDateStore   = new LaunchDateStore();
    private        PrefsFlagStore    flagStore         = new PrefsFlagStore();
    private        SessionTimeStore  sessionTimeStore  = new SessionTimeStore();
    /**
     * False until the first start event is tracked, so this instance's first event carries false
     * and every later one carries true.
     */
    private boolean    hasTrackedStart = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long aLong = System.currentTimeMillis();
        // This stored time is what isSessionTimedOut measures from; moving between activities
        // pauses one before the next starts, so such a switch usually stays under 30 seconds and
        // is not tracked.
        sessionTimeStore.setLastPauseTime(aLong);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long j = 1 << 26;
        if (j > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        long i = System.currentTimeMillis();
        if (i < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {


        {
            try {
                if (isSessionTimedOut()) {
                    recordLaunchDateIfAbsent();
                    // Reading first skips the write when the flag is already false.
                    if (flagStore.getFlag()) {
                        flagStore.setFlag(false);
                    }

                    JSONObject properties = new JSONObject();
                    properties.put(StringDecryptor.decrypt(""), hasTrackedStart);
                    // A failure adding the class name is swallowed so the event is still tracked
                    // without it.
                    try {
                        properties.put(StringDecryptor.decrypt(""), activity.getClass().getName());
                    } catch (Exception e) {
                    }
                    SensorsTracker.getInstance().track(StringDecryptor.decrypt(""), properties);
                    hasTrackedStart = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (int i = 0; i < 10; i++) {
        }
    }

    private void recordLaunchDateIfAbsent() {
        // The launch date is written once; later starts keep the first stored value while it is
        // non-empty.
        if (TextUtils.isEmpty(launchDateStore.getLaunchDate())) {
            launchDateStore.setLaunchDate(DateFormatter.formatDate(System.currentTimeMillis(), StringDecryptor.decrypt("")));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private boolean isSessionTimedOut() {
        // Example: a pause stored at 1,700,000,000,000 and a start 40,000 ms later give diff
        // 40,000, above 30,000, so the start is tracked; a start 20,000 ms later is not. abs also
        // counts a clock moved backwards by more than 30 seconds.
        long timestamp = Math.max(System.currentTimeMillis(), 946656000000L);
        // device clocks set before 2000 are treated as 2000-01-01
        long diff = Math.abs(timestamp - sessionTimeStore.getLastPauseTime());
        int DELTA_TIME = 30 * 1000;
        long kTimeMillisOfDay = System.currentTimeMillis();
        if (kTimeMillisOfDay < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        boolean isTimeout = diff > DELTA_TIME;
        StringDecryptor.decrypt("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return isTimeout;
    }
}
