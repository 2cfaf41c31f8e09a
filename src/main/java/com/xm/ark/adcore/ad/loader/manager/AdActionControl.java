/*
 * Tracks ad-related user activity across the app's activity lifecycle through one process-wide
 * instance. Callers register, per purpose id, a list of class-name fragments with startMonitor.
 * Each newly created activity is checked against those rules, and a match marks the purpose as
 * opened. stopMonitor then reports whether that happened and clears it. Separately, the instance
 * remembers which resource ids were clicked under each purpose, and it raises a flag when two
 * consecutive click positions are identical.
 */
package com.xm.ark.adcore.ad.loader.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdActionControl implements Application.ActivityLifecycleCallbacks {

    private static volatile AdActionControl instance;
    private AdActionControl() {}
    /**
     * Lazily creates the singleton with double-checked locking; the volatile field ensures other
     * threads never see a partly constructed instance.
     */
    public static AdActionControl getInstance() {
        if (instance == null) {
            synchronized (AdActionControl.class) {
                if (instance == null) {
                    instance = new AdActionControl();
                }
            }
        }
        return instance;
    }
    //存活的activity
    HashSet<String> activeActivities = new HashSet<>();
    //已打开被监听页面的监听ID
    private HashSet<String> monitoredActivities = new HashSet<>();
    private float lastX;
    private float lastY;
    /**
     * Set by updateClickXY on a repeated identical click and cleared only when any activity is
     * destroyed, so it stays true across later clicks until then.
     */
    private boolean clickSame = false;
    //监听规则
    private ConcurrentHashMap<String,ArrayList<String>> monitorRules = new ConcurrentHashMap<>();
    //保存点击过的资源
    private ConcurrentHashMap<String,HashSet<String>> clickedResources = new ConcurrentHashMap<>();
    public boolean isClickSame(){
        return clickSame;
    }
    //页面声明周期
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Failures while matching rules are swallowed so that a bad rule cannot break activity
        // creation.
        try {
            recordMonitoredActivity(activity);
        } catch (Exception e) {
        }
         
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
         
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity,@NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        try {
            String className = activity.getLocalClassName();
            // Destroying any activity, not only a monitored one, resets the repeated-click flag.
            clickSame = false;
            activeActivities.remove(className);
        } catch (Exception e) {
        }
         
    }

    //保存点击过的资源
    public boolean saveResuourceId(String purposeId,String resuourceId){
        // Returns true only for a duplicate: for example, saving "r1" under "p" first returns
        // false, and saving "r1" under "p" again returns true. Empty ids, and a null purpose
        // (which ConcurrentHashMap rejects), return false.
        if(TextUtils.isEmpty(resuourceId)){
            return false;
        }
        try {
            HashSet<String> resuourceIds = clickedResources.get(purposeId);
            if (resuourceIds == null) {
                resuourceIds = new HashSet<>();
                resuourceIds.add(resuourceId);
                clickedResources.put( purposeId,resuourceIds);
            }else {
                return !resuourceIds.add(resuourceId);
            }
        } catch (Throwable e) {
            return false;
        }
        return false;
    }
    public void startMonitor(String purposeId,ArrayList<String> monitorClass){
        try {
            // Clearing the opened mark first means stopMonitor only counts activities created
            // after this call; re-registering the same purpose replaces its class list.
            monitoredActivities.remove(purposeId);
            monitorRules.put(purposeId, monitorClass);
        } catch (Exception e) {
             
        }

    }
    public boolean stopMonitor(String purposeId){
        try {
            // Returns true only if a matching activity opened since startMonitor, and only then
            // are the rules dropped; otherwise the rule stays active and false is returned.
            if (monitoredActivities.contains(purposeId)) {
                monitoredActivities.remove(purposeId);
                monitorRules.remove(purposeId);
                return true;
            }
        } catch (Exception e) {
            return true;
        }
        return false;
    }
    private void recordMonitoredActivity(@NonNull Activity activity){
        for (Map.Entry<String,ArrayList<String>> entry : monitorRules.entrySet()){
            ArrayList<String> monitorClass = entry.getValue();
            if (monitorClass != null) {
                for (String className : monitorClass){
                    // Uses a substring test, so a fragment "Splash" matches a local class name
                    // such as "ui.SplashActivity"; several matches for one purpose just re-add the
                    // same key.
                    if (activity.getLocalClassName().contains(className)){
                        monitoredActivities.add(entry.getKey());
                    }
                }
            }
        }

    }
    public void updateClickXY(float x,float y){
        // Both coordinates must be nonzero: (120.5, 300) twice sets the flag, but (0, 300) twice
        // does not.
        if (lastX == x && lastY == y && x!=0 && y!=0){
            clickSame = true;
        }
        lastX = x;
        lastY = y;
    }
}
