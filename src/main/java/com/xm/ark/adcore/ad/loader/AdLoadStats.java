/*
 * Keeps daily and cumulative ad show counters in three stats objects, each loaded lazily from
 * AdConfigCache and held by one shared instance. recordSourceHit counts shows per source type in
 * the position show stats, and getSourceCount reads them back. recordLoad counts each load by
 * position type (today, today without one source type, and all-time) and by source type with a
 * daily total, then saves each changed object on a background thread. Each accessor first compares
 * the object's creationTime with now and, on a new day, replaces the daily maps before use.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import androidx.annotation.NonNull;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache.PositionShowStats;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache.SourceShowStats;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache.TypeShowStats;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告加载信息
 */
public class AdLoadStats {

    // 广告源展示信息：广告源类型 -> 展示次数
    private PositionShowStats dailySourceCounts = null;
    // 各层数广告位展示信息
    private TypeShowStats dailyPositionStats;
    // 各广告源展示信息
    private SourceShowStats dailySourceStats;

    /**
     * Package-private; code outside the package goes through getInstance.
     */
    AdLoadStats() {
    }

    /**
     * The JVM initializes this holder class on the first getInstance call, which creates the
     * instance lazily and exactly once without explicit locking.
     */
    private static class SingletonHolder {
        private static final AdLoadStats instance = new AdLoadStats();
    }

    public static AdLoadStats getInstance(){
        AdLoadStats instance = SingletonHolder.instance;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    @NonNull
    private ConcurrentHashMap<String, Integer> getSourceCountMap() {
        // Loaded from AdConfigCache on first use and then kept in memory; later changes go to this
        // object, not back to the cache, until a save.
        if (dailySourceCounts == null) {
            dailySourceCounts = AdConfigCache.getPositionShowStats();
        }

        long positionShowTime = dailySourceCounts.creationTime;

        // On a new calendar day the counts start over: stats created yesterday get creationTime
        // set to now and an empty map. The reset is saved by the next recordSourceHit call, not
        // here.
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), positionShowTime)) {
            dailySourceCounts.creationTime = System.currentTimeMillis();
            dailySourceCounts.positionShowCountMap = new ConcurrentHashMap<>();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");

        }
        // A cached object may come without a map; creating one here lets callers put into it
        // without a null check.
        if (dailySourceCounts.positionShowCountMap == null) {
            dailySourceCounts.positionShowCountMap = new ConcurrentHashMap<>();
        }

        ConcurrentHashMap<String, Integer> countMap = dailySourceCounts.positionShowCountMap;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return countMap;
    }

    private TypeShowStats getPositionStats() {
        if (dailyPositionStats == null) {
            dailyPositionStats = AdConfigCache.getTypeShowStats();
        }

        long shownTime = dailyPositionStats.creationTime;

        // Only the two daily maps are reset; totalTypeShowCountMap keeps counting across days,
        // which is what getPositionLoadCount returns.
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), shownTime)) {
            dailyPositionStats.creationTime = System.currentTimeMillis();
            dailyPositionStats.todayTypeShowCountMap = new ConcurrentHashMap<>();
            dailyPositionStats.todayExcludedTypeShowCountMap = new ConcurrentHashMap<>();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        }

        TypeShowStats positionStats = dailyPositionStats;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return positionStats;
    }

    /**
     * 获取各层广告位累计展示数
     *
     * @param typeId 层id
     * @return 展示量
     */
    public int getPositionLoadCount(int typeId) {
        // Reads the all-time count for the layer id; a layer never recorded by recordLoad yields
        // 0.
        ConcurrentHashMap<Integer, Integer> allTypeShowCountMap = getPositionStats().totalTypeShowCountMap;
        if (!allTypeShowCountMap.isEmpty() && allTypeShowCountMap.containsKey(typeId)) {
            Integer ret = allTypeShowCountMap.get(typeId);
            if (ret != null) {
                int count = ret;
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return count;
            }
        }

        for (int i = 0; i < 10; i++) {

        }
        return 0;
    }

    /**
     * 获取各层广告位当日展示量
     *
     * @param typeId 层id
     * @return 展示量
     */
    public int getPositionRequestCount(int typeId) {
        // Same lookup on the daily map, so after midnight this returns 0 until recordLoad runs for
        // the layer again.
        ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap = getPositionStats().todayTypeShowCountMap;
        if (!todayTypeShowCountMap.isEmpty() && todayTypeShowCountMap.containsKey(typeId)) {
            Integer ret = todayTypeShowCountMap.get(typeId);
            if (ret != null) {
                int count = ret;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return count;
            }
        }

        for (int i = 0; i < 10; i++) {

        }
        return 0;
    }

    /**
     * 记录单个广告源的展示
     *
     * @param adSourceType 广告源类型
     */
    public void recordSourceHit(String adSourceType) {
        // A null source type is ignored, so nothing is counted or saved.
        if (adSourceType == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        ConcurrentHashMap<String, Integer> map = getSourceCountMap();
        // Counts start at 1 for an unseen type and otherwise add one, e.g. a stored 2 becomes 3.
        int sourceCount = 1;
        if (!map.isEmpty() && map.containsKey(adSourceType)) {
            Integer value = map.get(adSourceType);
            if (value != null) {
                sourceCount = value + 1;
            }
        }

        map.put(adSourceType, sourceCount);
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");

        // Saved after every hit through AdConfigCache's async save, together with any day reset
        // done by getSourceCountMap.
        AdConfigCache.savePositionShowStatsAsync(dailySourceCounts);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 记录广告位及广告源的展示数量
     *
     * @param loader 广告加载器
     */
    public void recordLoad(final AdLoader loader) {
        // 记录各层的广告位展示量(过程：获取统计map，查找当前类型是否已统计，已统计则累加，未统计则赋初值为1)
        int adPositionType = loader.getPositionType();
        // Calling getPositionStats first also applies any day reset before the increments.
        final TypeShowStats targetPositionStats = getPositionStats();
        ConcurrentHashMap<Integer, Integer> todayTypeShowCountMapTemp = targetPositionStats.todayTypeShowCountMap;
        ConcurrentHashMap<Integer, Integer> excludedTypeShowCountMapTemp = targetPositionStats.todayExcludedTypeShowCountMap;

        // Daily count for the position type: today's map {3: 4} becomes {3: 5} after a load of
        // type 3, or {3: 1} if type 3 is absent.
        int showCount = 1;
        if (!todayTypeShowCountMapTemp.isEmpty() && todayTypeShowCountMapTemp.containsKey(adPositionType)) {
            Integer ret = todayTypeShowCountMapTemp.get(adPositionType);
            if (ret != null) {
                showCount = ret + 1;
            }
        }

        todayTypeShowCountMapTemp.put(adPositionType, showCount);
        // The excluded map counts the same shows except those from the one source type given by
        // StringDecryptor, so loads from that source type raise only the daily and total counts.
        if (!StringDecryptor.decrypt("").equals(loader.getSource().getSourceType())) {
            // 排除特定类型的广告源
            int excludedShowCount = 1;
            if (!excludedTypeShowCountMapTemp.isEmpty() && excludedTypeShowCountMapTemp.containsKey(adPositionType)) {
                Integer ret = excludedTypeShowCountMapTemp.get(adPositionType);
                if (ret != null) {
                    excludedShowCount = ret + 1;
                }
            }

            excludedTypeShowCountMapTemp.put(adPositionType, excludedShowCount);

        }

        // The all-time count follows the same rule; showCount is reused, so it must be reset to 1
        // before the lookup or it would carry the daily value.
        final ConcurrentHashMap<Integer, Integer> tempStatsMap = targetPositionStats.totalTypeShowCountMap;
        showCount = 1;
        if (!tempStatsMap.isEmpty() && tempStatsMap.containsKey(adPositionType)) {
            Integer ret = tempStatsMap.get(adPositionType);
            if (ret != null) {
                showCount = ret + 1;
            }
        }

        tempStatsMap.put(adPositionType, showCount);

        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");

        String configStoreKey = AdConfigCache.configStoreKey;
        // Position stats are saved before the source section, so they are stored even when the
        // loader has no source and the method returns early below.
        CommonCachedExecutors.runInThread(new Runnable() {
            @Override
            public void run() {
                AdConfigCache.saveTypeShowStats(targetPositionStats);
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        AdSource source = loader.getSource();
        // Without a source there is no type to count, so the per-source stats are left unchanged.
        if (source == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        String sourceType = source.getSourceType();
        // 记录各广告源的展示量（跨天则重置）
        if (dailySourceStats == null) {
            dailySourceStats = AdConfigCache.getSourceShowStats();
        }

        long time = dailySourceStats.creationTime;

        if (!TimeCompat.isSameDay(System.currentTimeMillis(), time)) {
            dailySourceStats.creationTime = System.currentTimeMillis();
            dailySourceStats.sourceShowCountMap = new ConcurrentHashMap<>();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        }

        final SourceShowStats targetSourceStats = dailySourceStats;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        ConcurrentHashMap<String, Integer> map = targetSourceStats.sourceShowCountMap;

        int todaySourceHits = 1; // 广告源当日总展示量
        int sourceHits = 1; // 某个广告源展示量
        // Both counters start at 1 and grow from stored values: with source A at 2 and the
        // StringDecryptor total key at 5, a load from A stores 3 and 6; an empty map gives 1 for
        // each.
        if (!map.isEmpty()) {
            if (map.containsKey(sourceType)) {
                Integer ret = map.get(sourceType);
                if (ret != null) {
                    sourceHits = ret + 1;
                }
            }
            if (map.containsKey(StringDecryptor.decrypt(""))) {
                Integer value = map.get(StringDecryptor.decrypt(""));
                if (value != null) {
                    todaySourceHits = value + 1;
                }
            }
        }
        map.put(StringDecryptor.decrypt(""), todaySourceHits);
        map.put(sourceType, sourceHits);
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");

        // 异步保存
        CommonCachedExecutors.runInThread(new Runnable() {
            @Override
            public void run() {
                AdConfigCache.saveSourceShowStats(targetSourceStats);
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 获取某个广告源的当日展示量
     *
     * @param sourceType 源类型
     * @return 当日展示次数
     */
    public int getSourceCount(String sourceType) {
        // Reads the counts kept by recordSourceHit in the position show stats, not the ones
        // recordLoad keeps in the source show stats; an unknown type or a new day gives 0.
        ConcurrentHashMap<String, Integer> map = getSourceCountMap();
        if (!map.isEmpty() && map.containsKey(sourceType)) {
            Integer ret = map.get(sourceType);
            if (ret != null) {
                int count = ret;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return count;
            }
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return 0;
    }
}
