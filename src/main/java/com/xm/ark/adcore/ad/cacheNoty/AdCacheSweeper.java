/*
 * Picks one cached ad entry for each ad position type from two cache pools and hands the merged
 * map to a listener. The constructor builds a filter chain and a composite selector once.
 * refreshCache runs the selector, which asks each pool selector to walk its sorted sets and keep
 * the first entry per set that the filter accepts. The composite merges the per-pool maps by
 * position type and prefers the higher eCPM. With fillNotUsed set, it drops slots whose chosen
 * entry is already used before the result reaches the listener. Filter thresholds are read from
 * the global frequency config on every call, so config changes apply on the next sweep.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdSharedCacheManager;
import com.xm.ark.adcore.ad.loader.cache.CacheEntry;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import unnamed.TextHelper;

/**
 * 从各缓存池中按广告位类型挑选缓存，并回调给监听方
 */
class AdCacheSweeper {

    private static final String TAG = StringDecryptor.decrypt("");

    /**
     * Receives the swept map. refreshCache casts it to AdCacheMonitor, so a non-null callback of
     * any other CacheMarker type fails with ClassCastException.
     */
    private final CacheMarker callback;
    /**
     * Head of the filter chain. Each link asks its successor first, so an entry must pass the
     * expiry check, then the eCPM floor, then the transfer-show check.
     */
    private final CacheFilter filter;
    /**
     * Merges the normal pool and high-eCPM pool selections. The order given here decides which
     * pool seeds each slot first, and so which entry stays on a full tie.
     */
    private final CacheSelector selector;

    public AdCacheSweeper(CacheMarker callback) {
        this.callback = callback;
        // Built innermost first: ExpiryFilter ends the chain, EcpmThresholdFilter wraps it and
        // TransferShowFilter wraps that, so a call on filter evaluates expiry before the others.
        CacheFilter bak1 = new ExpiryFilter(null);
        CacheFilter bak2 = new EcpmThresholdFilter(bak1);
        this.filter = new TransferShowFilter(bak2);

        CacheSelector poolSelector = new NormalPoolSelector();
        CacheSelector poolSelector2 = new HighEcpmPoolSelector();
        this.selector = new CompositeCacheSelector(poolSelector, poolSelector2);
    }

    /**
     * Must run off the main thread, since it reads every cache set and the global config
     * synchronously. It sweeps with fillNotUsed true, so position types whose chosen entry was
     * already used are removed from the result.
     */
    @WorkerThread
    void refreshCache() {
        HashMap<Integer, CacheEntry> infoResult = selector.select(filter, true);
        if (callback != null) {
            HashMap<Integer, CacheEntry> result = infoResult;
            // The listener always receives a non-null map, which is empty when nothing was
            // selected.
            if (result == null)
                result = new HashMap<Integer, CacheEntry>();
            ((AdCacheMonitor) callback).onCacheLoaded(result);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * Decides whether one cache entry may be selected; implementations chain through a successor.
     */
    private interface CacheFilter {
        boolean accept(CacheEntry item);
    }

    /**
     * Returns at most one entry per position type, keyed by the loader's position type.
     * fillNotUsed lets used entries take their slot so the composite can recognise and drop them.
     */
    private interface CacheSelector {
        HashMap<Integer, CacheEntry> select(CacheFilter filter, boolean fillNotUsed);
    }

    /**
     * Holds the successor link. Subclasses call next.accept first and treat a null next as a pass.
     */
    private static abstract class BaseCacheFilter implements CacheFilter {
        protected CacheFilter next;

        public BaseCacheFilter(CacheFilter next) {
            this.next = next;
        }

        /**
         * Yields null when no global config is loaded, so callers must fall back to a default or
         * reject. The global config is fetched twice, once for the check and once for the read.
         */
        protected GlobalConfigBean.AdFrequencyConfig getFrequencyConfig() {
            return AdConfigCache.getGlobalConfig() != null ?
                    AdConfigCache.getGlobalConfig().adFrequencyConfig : null;
        }
    }

    /**
     * Outermost stage: rejects entries whose loader reports a transfer show, after the inner
     * checks have passed.
     */
    private static final class TransferShowFilter extends BaseCacheFilter {

        public TransferShowFilter(CacheFilter next) {
            super(next);
        }

        @Override
        public boolean accept(CacheEntry item) {
            // Upstream checks run first, and their rejection short-circuits this filter's own
            // test.
            boolean ok = next == null || next.accept(item);
            boolean result = false;
            if (ok) {
                // The entry passes only when its loader reports no transfer show. The other calls
                // in this block do not affect the result.
                result = !item.loader.isHasTransferShow();
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                item.loader.getPositionType();
                StringDecryptor.decrypt("");
                item.loader.getPositionId();
                StringDecryptor.decrypt("");
                item.loader.isHasTransferShow();
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt(result ? "" : "");
            }
            for (int cnt = 0; cnt < 10; cnt++) {
            }
            return result;
        }
    }

    /**
     * Accepts entries that have stayed cached for at least the configured number of minutes and
     * are not flagged expired by the cache itself.
     */
    private static final class ExpiryFilter extends BaseCacheFilter {
        public ExpiryFilter(CacheFilter next) {
            super(null);
        }

        @Override
        public boolean accept(CacheEntry item) {
            boolean ok = next == null || next.accept(item);
            boolean result = false;
            if (ok) {
                // 获取配置的过期时间
                long expireTime;
                // The threshold is in minutes and comes from highPriceCacheTime; without a
                // frequency config it defaults to 10 minutes.
                if (getFrequencyConfig() != null) {
                    expireTime = getFrequencyConfig().highPriceCacheTime;
                } else {
                    expireTime = 10;
                }

                // 判断是否过期
                long loadTime = item.getCacheTime();
                // Age in milliseconds. It is only meaningful if getCacheTime uses the
                // SystemClock.elapsedRealtime base, which counts from boot and ignores wall-clock
                // changes.
                long lastTime = SystemClock.elapsedRealtime() - loadTime;
                item.loader.getPositionType();
                item.loader.getPositionId();
                // Entries the cache flags as expired are rejected whatever their age.
                if (item.checkExpired()) {
                    result = false;
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    long expirySeconds = lastTime / 1000;
                    StringDecryptor.decrypt("");
                } else {
                    // Accepts entries whose age has reached the threshold. With the default 10
                    // minutes the limit is 10 * 60 * 1000 = 600000 ms, so an entry cached 12
                    // minutes ago (720000 ms) passes and one cached 5 minutes ago fails. The
                    // product is computed in long, so large configured values do not overflow int.
                    boolean isExpired = lastTime >= expireTime * 60 * 1000;
                    result = isExpired;

                    // 显示当前的缓存时长
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    long expirySeconds = lastTime / 1000;
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt(result ? "" : "");
                }
            }
            if (67108864 > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }
    }

    /**
     * Keeps only entries whose loader eCPM reaches the floor configured for their position type.
     */
    private static final class EcpmThresholdFilter extends BaseCacheFilter {

        public EcpmThresholdFilter(CacheFilter next) {
            super(next);
        }

        @Override
        public boolean accept(CacheEntry item) {
            // The expiry check runs first through the successor link.
            boolean ok = next == null || next.accept(item);
            boolean result = false;
            if (ok) {
                AdLoader loader = item.loader;
                int positionType = loader.getPositionType();

                // 检测是否配置了该广告位的高价配置
                boolean findOne = false;
                boolean ecpmOverThreshold = false;
                double currentEcpm = loader.getEcpm();
                // Per-position-type eCPM floors. A missing config or list means no floors at all,
                // and every entry is then rejected below.
                List<GlobalConfigBean.HighPriceItem> pools =
                        getFrequencyConfig() != null ? getFrequencyConfig().highPriceUnShowRecycleFields : null;
                if (pools != null) {
                    for (GlobalConfigBean.HighPriceItem pool : pools) {
                        // The first config item matching the position type decides, and the break
                        // ignores later items for the same type.
                        if (positionType == pool.positionType) {
                            findOne = true;
                            // The comparison is inclusive: with a floor of 50, an eCPM of 50 or 60
                            // passes and 49.9 fails.
                            ecpmOverThreshold = currentEcpm >= pool.ecpm ? true : false;

                            TextHelper.newBuilderAfterDecode("")
                                    .append(StringDecryptor.decrypt(""))
                                    .append(positionType).append(StringDecryptor.decrypt(""))
                                    .append(loader.getPositionId())
                                    .append(StringDecryptor.decrypt("")).append(currentEcpm)
                                    .append(StringDecryptor.decrypt(""))
                                    .append(pool.ecpm).append(StringDecryptor.decrypt(""))
                                    .append(StringDecryptor.decrypt(ecpmOverThreshold ? "" : ""))
                                    .toString();
                            break;
                        }

                    }
                }

                // Position types absent from the config are rejected outright, so only configured
                // types can ever be swept.
                if (!findOne) {
                    result = false;
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    loader.getPositionId();
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                } else {
                    result = ecpmOverThreshold;
                }
            }
            if (Build.BRAND.equals("")){
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
            return result;
        }
    }

    /**
     * Selects from the object returned by AdCachePool.getStrategy, which must be an AdCacheManager
     * or the cast throws.
     */
    private static final class NormalPoolSelector implements CacheSelector {

        @Override
        public HashMap<Integer, CacheEntry> select(CacheFilter filter, boolean fillNotUsed) {
            AdCacheManager cacheManager = (AdCacheManager) AdCachePool.getStrategy();
            Collection<? extends SortedSet<CacheEntry>> allSets = cacheManager.getAllCaches();
            // An empty pool simply yields an empty map below.
            if (allSets.size() == 0) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
            }

            HashMap<Integer, CacheEntry> selectedItems = new HashMap<Integer, CacheEntry>();
            // Each sorted set is scanned in its own ordering and contributes at most one entry:
            // the first one the filter accepts.
            for (SortedSet<CacheEntry> items : allSets) {
                for (CacheEntry item : items) {
                    boolean ok = filter.accept(item);
                    if (ok) {
                        AdLoader loader = item.loader;
                        int positionType = loader.getPositionType();

                        // With fillNotUsed, a used entry overwrites whatever another set already
                        // stored for this position type. The used entry thus takes the slot, and
                        // the composite selector can drop that type later.
                        if (fillNotUsed && item.getUsed()) {
                            StringDecryptor.decrypt("");
                            StringDecryptor.decrypt("");
                            loader.getPositionType();
                            StringDecryptor.decrypt("");
                            loader.getPositionId();
                            StringDecryptor.decrypt("");
                            loader.getEcpm();
                            StringDecryptor.decrypt("");
                            selectedItems.put(positionType, item);
                            break;
                        }
                        // An unused entry only fills an empty slot, so the first set to supply a
                        // position type keeps it. Example: sets A and B both hold accepted unused
                        // entries of type 3. A is scanned first, so A's entry stays and B's is
                        // ignored.
                        if (selectedItems.get(positionType) == null) {
                            StringDecryptor.decrypt("");
                            StringDecryptor.decrypt("");
                            loader.getPositionType();
                            StringDecryptor.decrypt("");
                            loader.getPositionId();
                            StringDecryptor.decrypt("");
                            loader.getEcpm();
                            selectedItems.put(positionType, item);
                        }
                        // Stops scanning this set after its first accepted entry, whether or not
                        // that entry was stored.
                        break;
                    }
                }
            }

            if (selectedItems.size() > 0) {
                Collection<Integer> indexes = selectedItems.keySet();
                for (Integer index : indexes) {
                    CacheEntry item = selectedItems.get(index);
                    AdLoader loader = item != null ? item.loader : null;
                    if (loader == null) {
                        continue;
                    }
                    TextHelper.newBuilderAfterDecode("")
                            .append(StringDecryptor.decrypt(""))
                            .append(index).append(StringDecryptor.decrypt(""))
                            .append(loader.getPositionId()).append(StringDecryptor.decrypt(""))
                            .append(loader.getEcpm()).toString();
                }
            } else {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
            }
            if (67108864 > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            // Never null; empty when no set yielded an accepted entry.
            return selectedItems;
        }
    }

    /**
     * Same per-set selection as NormalPoolSelector, but the sets come from
     * AdCachePool.getDebugConfig cast to AdSharedCacheManager and are listed by getAllSets. The
     * cast throws if that object is of another type.
     */
    private static final class HighEcpmPoolSelector implements CacheSelector {

        @Override
        public HashMap<Integer, CacheEntry> select(CacheFilter filter, boolean fillNotUsed) {
            AdSharedCacheManager cacheManager = (AdSharedCacheManager) AdCachePool.getDebugConfig();
            Collection<? extends SortedSet<CacheEntry>> allSets = cacheManager.getAllSets();
            if (allSets.size() == 0) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
            }

            HashMap<Integer, CacheEntry> selectedItems = new HashMap<Integer, CacheEntry>();
            for (SortedSet<CacheEntry> items : allSets) {
                for (CacheEntry item : items) {
                    boolean ok = filter.accept(item);
                    if (ok) {
                        AdLoader loader = item.loader;
                        int positionType = loader.getPositionType();

                        // The slot rules match the normal pool: under fillNotUsed a used entry
                        // overwrites, while an unused one only fills an empty slot.
                        if (fillNotUsed && item.getUsed()) {
                            StringDecryptor.decrypt("");
                            StringDecryptor.decrypt("");
                            loader.getPositionType();
                            StringDecryptor.decrypt("");
                            loader.getPositionId();
                            StringDecryptor.decrypt("");
                            loader.getEcpm();
                            StringDecryptor.decrypt("");
                            selectedItems.put(positionType, item);
                            break;
                        }
                        if (selectedItems.get(positionType) == null) {
                            StringDecryptor.decrypt("");
                            StringDecryptor.decrypt("");
                            loader.getPositionType();
                            StringDecryptor.decrypt("");
                            loader.getPositionId();
                            StringDecryptor.decrypt("");
                            loader.getEcpm();
                            selectedItems.put(positionType, item);
                        }
                        break;
                    }
                }
            }

            if (selectedItems.size() > 0) {
                Collection<Integer> indexes = selectedItems.keySet();
                for (Integer index : indexes) {
                    CacheEntry item = selectedItems.get(index);
                    AdLoader loader = item != null ? item.loader : null;
                    if (loader == null) {
                        continue;
                    }
                    TextHelper.newBuilderAfterDecode("")
                            .append(StringDecryptor.decrypt(""))
                            .append(index).append(StringDecryptor.decrypt(""))
                            .append(loader.getPositionId()).append(StringDecryptor.decrypt(""))
                            .append(loader.getEcpm()).toString();
                }
            } else {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return selectedItems;
        }
    }

    /**
     * Merges its selectors' maps slot by slot, keyed by position type.
     */
    private static final class CompositeCacheSelector implements CacheSelector {

        /**
         * Fixed-size list backed by the constructor arguments and queried in the order given.
         */
        private final List<CacheSelector> selectors;

        CompositeCacheSelector(CacheSelector... sel) {
            selectors = Arrays.asList(sel);
        }

        /**
         * Removes every entry marked used. A position type whose winning entry was shown ends up
         * with no entry rather than falling back to another candidate.
         */
        private void dropInvalid(HashMap<Integer, CacheEntry> items) {
            if (items.size() > 0) {
                // 已经被展示出来的广告位
                ArrayList<Integer> usedItems = new ArrayList<>();
                // Keys are gathered first and removed afterwards, because removing through the map
                // while iterating its entry set would throw ConcurrentModificationException.
                Iterator<Map.Entry<Integer, CacheEntry>> iter = items.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<Integer, CacheEntry> entry = iter.next();
                    CacheEntry cacheEntry = entry.getValue();
                    boolean used = cacheEntry.getUsed();
                    if (used) {
                        usedItems.add(entry.getKey());
                    }
                }
                if (usedItems.size() > 0) {
                    for (Integer posId : usedItems) {
                        // The keys came from this same map, so each removal finds its entry.
                        CacheEntry item = items.remove(posId);
                        if (item == null) {
                            continue;
                        }
                        AdLoader loader = item.loader;
                        // The pool flags only choose the label text; they do not affect removal.
                        boolean isSharePoolItem = loader.isAdCodeSharePoolCache();
                        String shareTipMsg = StringDecryptor.decrypt(isSharePoolItem ? "" : loader.isHighEcpmPoolCache() ? "" : "");
                        TextHelper.newBuilderAfterDecode("")
                                .append(StringDecryptor.decrypt("")).append(shareTipMsg)
                                .append(StringDecryptor.decrypt("")).append(posId)
                                .append(StringDecryptor.decrypt("")).append(loader.getSceneAdId())
                                .append(StringDecryptor.decrypt("")).append(loader.getPositionId())
                                .append(StringDecryptor.decrypt("")).append(loader.getEcpm())
                                .append(StringDecryptor.decrypt(""))
                                .toString();
                    }
                }
            }
            if (Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public HashMap<Integer, CacheEntry> select(CacheFilter filter, boolean fillNotUsed) {
            HashMap<Integer, CacheEntry> mixData = new HashMap<>();
            // Each selector runs the full filter chain again over its own pool, so filtering
            // happens once for each pool entry visited.
            for (CacheSelector selector : selectors) {
                HashMap<Integer, CacheEntry> loaderHashMap = selector.select(filter, fillNotUsed);
                // A selector that returns null is skipped.
                if (loaderHashMap != null) {
                    for (Map.Entry<Integer, CacheEntry> entry : loaderHashMap.entrySet()) {
                        Integer key = entry.getKey();
                        CacheEntry newItem = entry.getValue();
                        // The first map to offer a position type seeds the slot, and the normal
                        // pool runs first.
                        if (!mixData.containsKey(key)) {
                            mixData.put(key, newItem);
                        } else {
                            // 如果当前新项的ecpm更高，则替换选项，如果一样，则继续判定
                            CacheEntry val = mixData.get(key);
                            // A missing existing loader counts as eCPM 0, so any newcomer with a
                            // positive eCPM replaces it.
                            double ecpm = val != null && val.loader != null ? val.loader.getEcpm() : 0;
                            // Double.compare ranks NaN above every value and -0.0 below 0.0,
                            // unlike the < operator.
                            int ecpmCompare = Double.compare(newItem.loader.getEcpm(), ecpm);
                            // The higher eCPM wins: an existing 30.0 is replaced by a newcomer at
                            // 45.5.
                            if (ecpmCompare > 0) {
                                mixData.put(key, newItem);
                            } else if (ecpmCompare == 0) {
                                // On equal eCPM with fillNotUsed, the existing entry stays. If
                                // either copy was used, the kept entry is marked used so
                                // dropInvalid clears the slot. val is the same object its selector
                                // took from a pool set, so the flag shows there too.
                                if (fillNotUsed) {
                                    // 任一条被使用过，则标记为已使用
                                    if (val.getUsed() || newItem.getUsed()) {
                                        val.setUsed(true);
                                    }
                                } else {
                                    // Without fillNotUsed, ties go by cache time. The local
                                    // newCacheTime holds the kept entry's time and oldCacheTime
                                    // holds the newcomer's, so the newcomer replaces the kept
                                    // entry only when its cache time is larger. Example: kept
                                    // 1000, newcomer 2500, so the newcomer wins; equal times keep
                                    // the first.
                                    long newCacheTime = val.getCacheTime();
                                    long oldCacheTime = newItem.getCacheTime();
                                    if (newCacheTime < oldCacheTime) {
                                        mixData.put(key, newItem);
                                    }
                                }
                            }
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                    }
                }
            }

            // 排除已经被使用过的数据
            if (fillNotUsed) {
                // Runs after merging, so a used entry clears its slot whenever it won the slot or
                // tied with the entry that did.
                dropInvalid(mixData);
            }

            if (mixData.size() > 0) {
                Collection<Integer> keys = mixData.keySet();
                for (Integer key : keys) {
                    CacheEntry newItem = mixData.get(key);
                    AdLoader loader = newItem != null ? newItem.loader : null;
                    if (loader != null) {
                        AdLoader adLoader = loader;
                        boolean isSharePoolItem = adLoader.isAdCodeSharePoolCache();
                        String shareTipMsg = StringDecryptor.decrypt(isSharePoolItem ? "" : adLoader.isHighEcpmPoolCache() ? "" : "");
                        String logMsg = StringDecryptor.decrypt("") + shareTipMsg
                                + StringDecryptor.decrypt("") + key
                                + StringDecryptor.decrypt("") + adLoader.getSceneAdId()
                                + StringDecryptor.decrypt("") + adLoader.getPositionId()
                                + StringDecryptor.decrypt("") + adLoader.getEcpm();
                    }
                }
            } else {
                StringDecryptor.decrypt("");
            }
            if (67108864 > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            if (Build.BRAND.equals("")){
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
            if (67108864 > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            // Keyed by position type. After a fillNotUsed sweep, no value in the map is marked
            // used.
            return mixData;
        }
    }
}
