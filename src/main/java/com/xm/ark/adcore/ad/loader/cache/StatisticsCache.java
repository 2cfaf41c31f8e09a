/*
 * Keeps one process-wide map from string keys to StatisticsAdBean records, created lazily by
 * getInstance.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

public class StatisticsCache {

    private static volatile StatisticsCache instance;
    private LinkedTreeMap<String, StatisticsAdBean> statisticsMap = new LinkedTreeMap<>();

    public static StatisticsCache getInstance() {
        // Double-checked locking: the volatile field and the second null check inside the lock
        // ensure only one instance is ever created.
        if (instance == null) {
            synchronized (StatisticsCache.class) {
                if (instance == null) {
                    instance = new StatisticsCache();
                }
            }
        }
        return instance;
    }

    public void put(String key, StatisticsAdBean bean) {
        statisticsMap.put(key, bean);
    }

    public StatisticsAdBean get(String key) {
        // A null or empty key returns null without a map lookup.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return statisticsMap.get(key);
    }

}
