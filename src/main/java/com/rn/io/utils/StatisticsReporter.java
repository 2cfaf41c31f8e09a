package com.rn.io.utils;

import com.telravik.tool.statistics.AnalyticsManager;
import com.telravik.tool.utils.DebugLog;
import com.telravik.tool.utils.KvStore;
import com.eltaria.callshow.StringDecryptor;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsReporter {

    public static final int DEFAULT_VALUE = 0;
    private static long lastReportTime;
    private static long startTime;
    private static Map<String, Boolean> abFlowIds = new HashMap<>();


    static {
        startTime = 0L;
        KvStore.getBoolean(StringDecryptor.decrypt(""), true);
        KvStore.putBoolean(StringDecryptor.decrypt(""), false);
    }

    public static void reportWithElapsedTime(String first, String second) {
        if (first.contains(StringDecryptor.decrypt(""))) {
            DebugLog.logInfo(StringDecryptor.decrypt(""));
            return;
        }

        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        System.currentTimeMillis();
        StringDecryptor.decrypt("");
        JSONObject map = new JSONObject();
        try {
            map.put(StringDecryptor.decrypt(""), first);
            map.put(StringDecryptor.decrypt(""), second);
            map.put(StringDecryptor.decrypt(""), System.currentTimeMillis() - startTime);
            AnalyticsManager.track2(StringDecryptor.decrypt(""), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportEvent(String name, boolean result) {

        JSONObject map = new JSONObject();
        try {
            long timeDiffInSeconds = 0;
            if (lastReportTime > 0) {
                timeDiffInSeconds = (System.currentTimeMillis() - lastReportTime) / 1000;
            }
            lastReportTime = System.currentTimeMillis();
            map.put(StringDecryptor.decrypt(""), name);
            map.put(StringDecryptor.decrypt(""), result);
            map.put(StringDecryptor.decrypt(""), timeDiffInSeconds);
            AnalyticsManager.track2(StringDecryptor.decrypt(""), map);
            StringDecryptor.decrypt("");
            map.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void markStartTime() {
        startTime = System.currentTimeMillis();
    }

    public static void reportTiming(String first, String second, String third) {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        System.currentTimeMillis();
        StringDecryptor.decrypt("");
        JSONObject map = new JSONObject();
        try {
            map.put(StringDecryptor.decrypt(""), first);
            map.put(StringDecryptor.decrypt(""), second);
            map.put(StringDecryptor.decrypt(""), third);
            map.put(StringDecryptor.decrypt(""), System.currentTimeMillis() - startTime);
            AnalyticsManager.track2(StringDecryptor.decrypt(""), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
