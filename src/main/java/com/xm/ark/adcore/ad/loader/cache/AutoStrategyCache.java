/*
 * Keeps auto-strategy configs in two tiers: a soft-referenced in-memory copy and an MMKV store
 * where each strategy table is a JSON string keyed by its strategy id. cacheConfig fills memory at
 * once and runs persistConfig on a worker thread. persistConfig rewrites the joined id list and
 * update time, then deletes tables and strategy files for ids that were dropped. Table bodies are
 * written separately through saveTable or saveConfig. loadConfig returns the memory copy when the
 * GC has not cleared it, and otherwise rebuilds a config from the id list and the stored tables.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.eltaria.callshow.StringDecryptor;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.controller.AutoStrategyStore;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.statistics.bean.AdposErrorBean;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdConfig;
import unnamed.StatisticsReporter;

public class AutoStrategyCache {

    public static final String mmkvStoreName = StringDecryptor.decrypt("");

    private static final String allIdsKey = StringDecryptor.decrypt("");

    public static final String configKey = StringDecryptor.decrypt("");

    public static final String updateTimeKey = StringDecryptor.decrypt("");

    private static final String idsKey = StringDecryptor.decrypt("");

    /**
     * Soft references let the GC drop the in-memory config under memory pressure, and loadConfig
     * then rebuilds it from MMKV; ConcurrentHashMap tolerates the worker-thread and caller-thread
     * access.
     */
    private static final Map<String, SoftReference<Object>> memoryCache = new ConcurrentHashMap<>();

    /**
     * Serializes the tables with fastjson and stores them under their own strategy id, which is
     * the key loadConfig and removeStaleTables later use.
     */
    @WorkerThread
    public static void saveTable(MMKV mmkv, AutoStrategyConfig.AutoStrategyConfigTables tables) {
        String json = JSON.toJSONString(tables);
        mmkv.encode(tables.getAutoStrategyId(), json);
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        tables.getAutoStrategyId();
        StringDecryptor.decrypt("");
        if (tables.getAdAutoStrategyTables() != null) {
            tables.getAdAutoStrategyTables().size();
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A null config returns before MMKV is touched.
     */
    static void persistConfig(AutoStrategyConfig config) {
        if (config == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        MMKV mmkv = AdConfig.getMmkv(mmkvStoreName);
        // Clears the entry under allIdsKey before the new id list is written under idsKey.
        mmkv.remove(allIdsKey);
        StringBuilder allIds = new StringBuilder();
        ArrayList<AutoStrategyConfig.AutoStrategyConfigTables> allTables = new ArrayList<>();
        // Ids from both the plain and V2 strategy lists go into one joined string, plain ones
        // first.
        if (config.getAutoStrategies() != null) {
            allTables.addAll(config.getAutoStrategies());
        }
        if (config.getAutoV2Strategies() != null) {
            allTables.addAll(config.getAutoV2Strategies());
        }
        try {
            for (int i = 0; i < allTables.size(); i++) {
                AutoStrategyConfig.AutoStrategyConfigTables tables = allTables.get(i);
                allIds.append(tables.getAutoStrategyId());
                // The separator goes only between ids, so ids a, b and c produce three parts with
                // two separators.
                if (i != allTables.size() - 1) {
                    allIds.append(StringDecryptor.decrypt(""));
                }
            }

            String localAllIds = allIds.toString();
            // The previous list has to be read before it is overwritten, because removeStaleTables
            // compares old against new.
            String remoteAllIds = mmkv.decodeString(idsKey);
            mmkv.encode(idsKey, localAllIds);
            mmkv.encode(updateTimeKey, System.currentTimeMillis());
            // Runs after the new list is saved; its exceptions fall into the catch, which only
            // prints the stack trace.
            removeStaleTables(mmkv, remoteAllIds, localAllIds);
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns true only when a non-empty string is stored under configKey; a read failure is
     * reported as an AdposErrorBean and gives false.
     */
    public static boolean hasStoredConfig() {
        String raw = null;
        try {
            MMKV mmkv = AdConfig.getMmkv(mmkvStoreName);
            raw = mmkv.decodeString(configKey,null);
            return !TextUtils.isEmpty(raw);
        } catch (Exception e) {
            AdposErrorBean bean = new AdposErrorBean();
            bean.resultInfo = raw;
            bean.errorType = StringDecryptor.decrypt("");
            StatisticsReporter.reportJsonBean(bean);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
        return false;
    }

    /**
     * Deletes storage for every previously stored id that is missing from the new list; an empty
     * old list means nothing to delete.
     */
    private static void removeStaleTables(MMKV mmkv, String remoteAllIds, String localAllIds) throws Exception {
        if (TextUtils.isEmpty(remoteAllIds)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        String[] remoteAllIdsArray = remoteAllIds.split(StringDecryptor.decrypt(""));
        String[] localAllIdsArray = localAllIds.split(StringDecryptor.decrypt(""));

        // Compares with nested linear scans. Old ids a, b, c against new ids a, c remove only b.
        for (String remoteId : remoteAllIdsArray) {
            boolean contains = false;
            for (String localId : localAllIdsArray) {
                if (remoteId.equals(localId)) {
                    contains = true;
                    break;
                }
            }
            // Drops both the MMKV table entry and the strategy file found by AutoStrategyStore for
            // that id.
            if (!contains) {
                mmkv.remove(remoteId);
                AutoStrategyStore store = AutoStrategyStore.getInstance();
                boolean deleteResult = store.deleteFile(store.findStrategyFile(remoteId));
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt(deleteResult ? "" : "");
            }

        }
    }

    /**
     * 写入内存缓存，并在工作线程中持久化
     */
    public static void cacheConfig(AutoStrategyConfig config) {
        // Only configs with at least one V2 strategy are cached; null or empty ones leave memory
        // and storage unchanged.
        if (config == null || config.getAutoV2Strategies() == null || config.getAutoV2Strategies().isEmpty()) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // The memory copy is in place before the worker-thread persist starts, so loadConfig can
        // return it immediately.
        memoryCache.put(configKey, new SoftReference<Object>(config));
        ThreadUtils.runInGlobalWorkThread(() -> persistConfig(config));
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns null when neither memory nor the stored id list yields a config.
     */
    public static AutoStrategyConfig loadConfig() {
        SoftReference<Object> ref = memoryCache.get(configKey);
        // A cleared reference or a value of another type falls through to rebuilding from MMKV.
        Object cachedConfig = ref != null ? ref.get() : null;
        if (cachedConfig instanceof AutoStrategyConfig) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return (AutoStrategyConfig) cachedConfig;
        }

        MMKV mmkv = AdConfig.getMmkv(mmkvStoreName);
        AutoStrategyConfig config = null;
        System.currentTimeMillis();
        try {
            String allIdsStr = mmkv.decodeString(idsKey);
            String[] allIds = null;
            if (!TextUtils.isEmpty(allIdsStr)) {
                allIds = allIdsStr.split(StringDecryptor.decrypt(""));
            }
            if (allIds != null && allIds.length != 0) {

                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                // Every stored table is placed in the V2 list, including ids that came from the
                // plain strategy list when persisted.
                config = new AutoStrategyConfig();
                ArrayList<AutoStrategyConfig.AutoStrategyConfigTables> autoStrategyConfigTables = new ArrayList<>();
                config.setAutoV2Strategies(autoStrategyConfigTables);

                for (String id : allIds) {
                    String tableJson = mmkv.decodeString(id);
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    // Ids whose table entry is missing or empty are skipped, so the result can
                    // hold fewer tables than ids.
                    if (TextUtils.isEmpty(tableJson)) {
                        continue;
                    }
                    AutoStrategyConfig.AutoStrategyConfigTables table = JSON.parseObject(tableJson, AutoStrategyConfig.AutoStrategyConfigTables.class);
                    autoStrategyConfigTables.add(table);

                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    if (table != null && table.getAdAutoStrategyTables() != null) {
                        table.getAdAutoStrategyTables().size();
                    }
                }
            }
        } catch (Exception e) {
            AdposErrorBean bean = new AdposErrorBean();
            bean.resultInfo = e.getMessage();
            bean.errorType = StringDecryptor.decrypt("");
            StatisticsReporter.reportJsonBean(bean);
        } finally {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            System.currentTimeMillis();
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        // Only a non-null rebuilt config is put back in memory, so an empty store is read from
        // MMKV again on the next call.
        if (config != null) {
            memoryCache.put(configKey, new SoftReference<Object>(config));
        }
        return config;
    }

    /** Stores one strategy table in the auto-strategy store. */
    @WorkerThread
    public static void saveConfig(AutoStrategyConfig.AutoStrategyConfigTables tables) {
        // Writes through saveTable on the shared store named mmkvStoreName.
        saveTable(AdConfig.getMmkv(mmkvStoreName), tables);
    }
}
