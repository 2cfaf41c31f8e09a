/*
 * Keeps a high-eCPM ad pool filled. It gets the pool configuration, merges its pool and error-pool
 * items, and loads ads for them through AdWorker. The configuration comes from the local cache
 * while a cached config exists and the last network fetch in this process is under 12 hours old;
 * otherwise it comes from the network, with the cache as fallback. refreshPendingPositions stores
 * the merged items as a pending list and starts up to count loads, each finished load starts the
 * next pending item, and an empty list hands over to AdPreloadManager.startAutoPush. Positions
 * being loaded sit in a set under a read-write lock, and a load that leaves no cache can schedule
 * a delayed UI-thread retry through loadPosition.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.cache.ValidCache;
import com.xm.ark.adcore.ad.controller.PositionConfigManager;
import com.xm.ark.adcore.ad.data.AdSlotInfo;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListener2;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsErrorBean;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.TextHelper;
import unnamed.StatisticsReporter;
import unnamed.ValueCallback;

/**
 * 高价位池加载器
 * 负责根据配置从服务器获取高价位池配置，并主动加载广告填充高价位池
 */
public final class HighEcpmPoolLoader {

    private static final String TAG = StringDecryptor.decrypt("");
    
    /**
     * Holder idiom: the JVM builds INSTANCE on the first getInstance call, once, without explicit
     * locking.
     */
    public static class SingletonHolder {
        private static final HighEcpmPoolLoader INSTANCE = new HighEcpmPoolLoader();
    }
    
    public static HighEcpmPoolLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }
    
    /** 高价位池配置更新间隔：12小时 */
    private static final long HIGH_ECPM_CONFIG_UPDATE_INTERVAL = 12 * 60 * 60 * 1000L;
    
    /** 记录配置更新时间 */
    private long lastUpdateTime;
    
    /** 待加载的广告位列表 */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> pendingItems = new ArrayList<>();
    
    /** 正在加载的广告位ID集合 */
    private final Set<String> loadingPositions = new HashSet<>();
    
    /** 重试次数记录 */
    private final Map<String, Integer> retryCounts = new HashMap<>();
    
    /** 已调度重试的广告位集合 */
    private final Set<String> scheduledPositions = Collections.synchronizedSet(new HashSet<>());
    
    /** 线程安全锁 */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    
    /** 记录配置开始请求时间 */
    private long requestStartTime;
    
    /** 记录高价位池配置获取完成时间 */
    private long lastLoadTime;
    
    /** 广告填充完成监听器列表 */
    private final List<ValueCallback<ValidCache>> listeners = new ArrayList<>();
    
    /**
     * 按重试次数延迟重试
     *
     * @param positionId
     */
    void scheduleRetry(final String positionId) {
        // 如果已有缓存，不需要重试
        if (((AdCacheManager) AdCachePool.getStrategy()).hasCache(positionId)) {
            return;
        }

        // 如果已经调度过重试，跳过（防止重复调度）
        if (scheduledPositions.contains(positionId)) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // 获取当前重试次数，首次失败时记录为0
        if (!retryCounts.containsKey(positionId) || retryCounts.get(positionId) == null) {
            // A position with no entry, or one mapped to null, starts at 0, so its first retry
            // uses the shortest delay.
            retryCounts.put(positionId, 0);
        }
        Integer currentRetryCount = retryCounts.get(positionId);

        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        // 延迟毫秒数随重试次数按对数增长
        int delay = (int) ((Math.log((currentRetryCount + 34) * 0.5615468709932208) * 71.45003445257866
                - 179.9974132387273) * 1000.0);
        // Worked delay: for count 0, ln(34 × 0.56155) = ln(19.09) ≈ 2.949, times 71.45 ≈ 210.73,
        // minus 180.00 ≈ 30.73 s, about 30730 ms. For count 1, ln(19.65) gives about 32.8 s, so
        // each retry waits a little longer. The task captures the count read here, and
        // onScheduledRetry stores count + 1 before reloading.
        ThreadUtils.runInUIThreadDelayed(() -> onScheduledRetry(positionId, currentRetryCount), delay);

        // 添加到已调度集合（在提交任务成功后添加，确保任务已提交）
        scheduledPositions.add(positionId);
    }
    
    /**
     * 标记广告位正在加载
     * 
     * @param positionId 广告位ID
     */
    private void markLoading(String positionId) {
        // Takes the write lock so isLoading, which reads under the read lock, never sees the set
        // mid-update. Adding an id twice leaves one entry.
        lock.writeLock().lock();
        try {
            loadingPositions.add(positionId);
        } finally {
            lock.writeLock().unlock();
        }
    }
    
    /**
     * 取消加载中标记
     * 
     * @param self 加载器实例
     * @param positionId 广告位ID
     */
    static void unmarkLoading(HighEcpmPoolLoader self, String positionId) {
        // Static form taking the instance, used from the load callbacks to clear the mark when a
        // load ends, whether it succeeded or failed. Removing an id that is not marked does
        // nothing.
        self.lock.writeLock().lock();
        try {
            self.loadingPositions.remove(positionId);
        } finally {
            self.lock.writeLock().unlock();
        }
    }

    //合并配置项
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> mergeConfigItems(HighEcpmPositionConfigBean config) {
        // Normal pool items come first, then error-pool items, and null or empty lists are
        // skipped. The result can be empty but is never null, for example 2 pool items plus 1
        // error item give 3 items in that order.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result = new ArrayList<>();
        if (config.poolConfigs != null && !config.poolConfigs.isEmpty()) {
            result.addAll(config.poolConfigs);
        }
        if (config.errorPoolConfigs != null && !config.errorPoolConfigs.isEmpty()) {
            result.addAll(config.errorPoolConfigs);
        }
        return result;
    }

    //按数量加载待填充的广告位
    private void fillPendingItems(int count) {
        // A null or empty pending list goes straight to auto push. Otherwise cached positions are
        // dropped first, so no ad is loaded for a position whose cache is already filled.
        if (pendingItems != null && !pendingItems.isEmpty()) {
            //移除已有缓存的广告位
            List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> hasCache = new ArrayList<>();
            for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem pendingItem : pendingItems) {
                if (((AdCacheManager) AdCachePool.getStrategy()).hasCache(String.valueOf(pendingItem.getAdPositionType()))) {
                    hasCache.add(pendingItem);
                }
            }
            // Items are collected first and removed afterwards because removing from pendingItems
            // while iterating it with for-each would throw ConcurrentModificationException.
            pendingItems.removeAll(hasCache);
            if (!pendingItems.isEmpty()){
                // Each loadPendingItem call removes the head item, so get(0) always yields the
                // next one. With 5 pending items and count 2, two loads start now, and each
                // completion starts one more until the list is empty.
                int min = Math.min(pendingItems.size(), count);
                for (int i = 0; i < min; i++) {
                    // A skipped already-loading item makes loadPendingItem recurse through
                    // loadNextPending, which can drain the list before this loop reaches min
                    // iterations.
                    if (pendingItems.isEmpty()) {
                        break;
                    }
                    loadPendingItem(pendingItems.get(0));
                }
            }else{
                StringDecryptor.decrypt("");
                // Nothing left to fill, so preloading moves on to auto push.
                AdPreloadManager.getInstance().startAutoPush();
            }
        }else{
            StringDecryptor.decrypt("");
            AdPreloadManager.getInstance().startAutoPush();
        }
    }

    /**
     * Called from each load callback so loads run as a chain; once the list is empty the chain
     * ends by starting auto push.
     */
    private void loadNextPending() {
        if (!pendingItems.isEmpty()) {
            loadPendingItem(pendingItems.get(0));
        }else{
            StringDecryptor.decrypt("");
            AdPreloadManager.getInstance().startAutoPush();
        }
    }
    private void loadPendingItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // The position type as a string is the key shared by the loading set, the retry maps and
        // the cache lookups.
        String positionId = String.valueOf(item.getAdPositionType());
        String adPoolId = item.getAdPoolId();
        // 如果已经在加载，跳过当前项，继续加载下一项
        if(isLoading(positionId)){
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            // The item is dropped rather than kept, so this chain does not revisit it and moves
            // straight to the next item.
            pendingItems.remove(item);
            loadNextPending();
            return;
        }
        SceneAdRequest sceneAdRequest = new SceneAdRequest(adPoolId);
        // A new AdWorker is created per item, and its listener closes over this item and
        // positionId.
        AdWorker adWorker = new AdWorker(AdCoreSdk.getApplication(), sceneAdRequest, new AdWorkerParams());
        adWorker.setAdListener(new AdListener2() {
            @Override
            public void onAdLoaded() {
                TextHelper.log("", "", "");
                // Order matters: the next item starts before this position is unmarked.
                // scheduleRetry then returns at once if the load filled the cache, so a retry is
                // only scheduled when the cache is still empty.
                loadNextPending();
                unmarkLoading(HighEcpmPoolLoader.this, positionId);
                notifyListeners(adWorker.getAdInfo(), item.getAdPositionType());
                // 若缓存仍缺失则安排重试
                scheduleRetry(positionId);
            }
            @Override
            public void onAdFailed(String s) {
                TextHelper.log("", "", "");
                // 继续加载下一项广告
                loadNextPending();
                unmarkLoading(HighEcpmPoolLoader.this, positionId);
                // On failure the chain still advances and the mark is cleared. A retry is only
                // scheduled when the item carries ad or bidding configs, so an item with neither
                // is not retried.
                ArrayList<PositionConfigBean.PositionConfigItem> adConfig = item.getAdConfig();
                ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = item.getBidConfigs();
                // 存在广告配置或竞价配置时才重试
                boolean hasRetryRequest = (adConfig != null && !adConfig.isEmpty()) || (bidConfigs != null && !bidConfigs.isEmpty());
                if (hasRetryRequest) {
                    // 重试：使用 scheduleRetry 延迟重试
                    scheduleRetry(positionId);
                }
            }
        });
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        adWorker.setAdWorkerLog(StringDecryptor.decrypt("") + adPoolId);
        // Passes the time the config request started and the time the config became available,
        // both set by requestConfig.
        adWorker.loadFillHighEcpmPool(item, requestStartTime, lastLoadTime);
        // Removal and marking happen after the load starts; the next get(0) then sees the
        // following item.
        pendingItems.remove(item);
        markLoading(positionId);
    }

    /**
     * 计划重试的实际执行方法。
     * 
     * @param positionId 广告位ID
     * @param retryCount 重试次数
     */
    public void onScheduledRetry(String positionId, int retryCount) {
        // 从已调度集合中移除
        scheduledPositions.remove(positionId);
        
        // 再次检查CacheManager中是否已有该广告位缓存（双重检查）
        if (((AdCacheManager) AdCachePool.getStrategy()).hasCache(positionId)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            // A cache hit ends the retry chain and leaves retryCounts unchanged. The scheduled
            // mark was already cleared above, so a later failure can schedule again.
            return;
        }
        
        // 更新重试次数
        retryCounts.put(positionId, retryCount + 1);
        // 重新加载该广告位
        loadPosition(positionId);
    }
    
    /**
     * 刷新待填充列表并继续填充
     * 从待填充列表取至多 count 个进行加载
     *
     * @param count
     */
    public void refreshPendingPositions(int count) {
        // Always goes through requestConfig, so the cache is used when it has not expired.
        StringDecryptor.decrypt("");
        requestConfig(new ICommonRequestListener() {
            @Override
            public void onSuccess(Object result) {
                List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = (List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) result;
                // Replaces the whole pending list with the freshly merged items, so items from an
                // earlier refresh that were never loaded are dropped.
                pendingItems = items;
                fillPendingItems(count);
            }

            @Override
            public void onFail(String message) {
                // On failure the existing pending list is kept and no load is started.
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
            }
        });
    }
    
    /**
     * 判断配置是否需要更新
     * 
     * @param cacheBean 上一次保存在缓存中的配置信息
     * @return true 如果需要更新配置
     */
    public boolean isConfigExpired(HighEcpmPositionConfigBean cacheBean) {
        // lastUpdateTime starts at 0 and is only set by a successful network fetch. So the first
        // check in a process reports expired, and falling back to the cache does not refresh it.
        long currentTime = System.currentTimeMillis();
        // Example: with lastUpdateTime 13 hours ago, 46,800,000 ms exceeds 43,200,000 ms and the
        // method returns true. A null cache returns true regardless of time.
        boolean result = (currentTime - lastUpdateTime) > HIGH_ECPM_CONFIG_UPDATE_INTERVAL || cacheBean == null;
        return result;
    }
    
    /**
     * 判断广告位是否在配置范围
     * 
     * @param positionId 广告位ID
     * @param configItem 配置项
     * @return true 如果在配置范围或配置为空（允许所有）
     */
    public boolean isAllowedForPosition(String positionId, PositionConfigBean configItem) {
        // Missing position config, global config or high-pool list means no restriction, so the
        // method returns true.
        GlobalConfigBean config = AdConfigCache.getGlobalConfig();
        if (configItem == null || config == null || config.highPoolConfigList == null || config.highPoolConfigList.size() == 0) {
            StringDecryptor.decrypt("");
            return true;
        }
        
        // 打印高价位池配置
        if (AdCoreSdk.isDebug()){
            StringDecryptor.decrypt("");
            for (GlobalConfigBean.BasePoolConfig highPoolConfig : config.highPoolConfigList) {
                StringDecryptor.decrypt("");
                int adType = highPoolConfig.adType;
                StringDecryptor.decrypt("");
                List<String> positionIds = highPoolConfig.positionIds;
                if(positionIds != null) {
                    for(String id : positionIds) {
                        StringDecryptor.decrypt("");
                    }
                }
                StringDecryptor.decrypt("");
            }
        }
        // Only the first pool entry whose adType equals this position type decides the result.
        int positionType = configItem.getAdPositionType();
        // 根据广告位类型取值
        for (GlobalConfigBean.BasePoolConfig highPoolConfig : config.highPoolConfigList) {
            // 根据广告位类型去取值
            if (positionType == highPoolConfig.adType){
                // make sure positionIds != null
                if (highPoolConfig.positionIds != null && !highPoolConfig.positionIds.isEmpty()){
                    // The listed ids act as exclusions. For adType 3 with positionIds ["101"],
                    // position "101" gets false and "102" gets true.
                    boolean isAllowed = !highPoolConfig.positionIds.contains(positionId);
                    TextHelper.log("", "", "");
                    return isAllowed;
                }else{
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    // A matching type with no id list allows every position of that type.
                    return true;
                }
            }
        }
        if (TextHelper.compare("", "") < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // No pool entry matches the position type, so the position is allowed.
        return true;
    }
    
    /**
     * 加载指定广告位的高价位池
     * 
     * @param positionId 广告位ID
     */
    public void loadPosition(String positionId) {
        // Retries and single-position loads only run while AdPreloadManager reports preloading;
        // otherwise the call is dropped.
        if (!AdPreloadManager.getInstance().isPreloading()) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            return;
        }
        
        StringDecryptor.decrypt("");
        requestConfig(new ICommonRequestListener() {
            @Override
            public void onSuccess(Object result) {
                List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = (List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) result;
                
                if (items == null || items.isEmpty()) {
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    return;
                }
                
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                    // Only the first item whose position type matches is loaded, and the loop ends
                    // there.
                    if (positionId.equals(String.valueOf(item.getAdPositionType()))) {
                        loadHighEcpmItem(HighEcpmPoolLoader.this, item);
                        return;
                    }
                }
                // No config item for this position, so nothing is loaded.
                TextHelper.log("", "", "");
            }
            
            @Override
            public void onFail(String message) {
                if (TextHelper.compare("", "") < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
    }

    //始终从网络拉取高价位池配置
    public void requestConfigForCallback(ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> listener) {
        // Unlike requestConfig, this skips the expiry check and always fetches from the network.
        requestStartTime = System.currentTimeMillis();
        // The cache is read before the fetch, so the failure fallback uses this snapshot.
        HighEcpmPositionConfigBean cacheBean = AdConfigCache.getHighEcpmConfig();
        PositionConfigManager.getInstance(AdCoreSdk.getApplication()).fetchHighEcpmConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>() {
            @Override
            public void onSuccess(HighEcpmPositionConfigBean result) {
                //获取配置成功
                lastUpdateTime = System.currentTimeMillis();
                //先跟新配置，再返回数据
                lastLoadTime = System.currentTimeMillis();
                // BottomAdPoolManager is updated before the listener runs, so listener code sees
                // the new config. The config is saved locally only after the listener returns.
                BottomAdPoolManager.getInstance().updateConfig(result);
                List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> resultAsList = mergeConfigItems(result);
                listener.onSuccess(resultAsList);
                //保存本地
                AdConfigCache.saveHighEcpmConfig(result);
            }

            @Override
            public void onFail(String message) {
                //获取配置失败
                lastLoadTime = System.currentTimeMillis();
                // Every network failure is reported as a statistics error, even when the cached
                // config can still be served.
                StatisticsErrorBean build = new StatisticsErrorBean();
                build.errorType = StringDecryptor.decrypt("");
                build.resultInfo = message;
                StatisticsReporter.reportJsonBean(build);
                // With a cached config the caller still receives onSuccess, and only when there is
                // no cache does it get onFail.
                if (cacheBean != null) {
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    BottomAdPoolManager.getInstance().updateConfig(cacheBean);
                    List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> cacheConfig = mergeConfigItems(cacheBean);
                    listener.onSuccess(cacheConfig);
                } else {
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    listener.onFail(message);
                }
            }
        });
    }
    //获取高价位池配置，缓存未过期时直接使用缓存
    private void requestConfig(ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> listener) {
        // Same network path as requestConfigForCallback, but used only when isConfigExpired is
        // true.
        requestStartTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean cacheBean = AdConfigCache.getHighEcpmConfig();
        //配置不存在或者超出最大存活期限
        if (isConfigExpired(cacheBean)) {
            //从网络拉取，成功后更新缓存池配置
            PositionConfigManager.getInstance(AdCoreSdk.getApplication()).fetchHighEcpmConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>() {
                @Override
                public void onSuccess(HighEcpmPositionConfigBean result) {
                    //获取配置成功
                    lastUpdateTime = System.currentTimeMillis();
                    //先跟新配置，再返回数据
                    lastLoadTime = System.currentTimeMillis();
                    BottomAdPoolManager.getInstance().updateConfig(result);
                    List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> resultAsList = mergeConfigItems(result);
                    listener.onSuccess(resultAsList);
                    //保存本地
                    AdConfigCache.saveHighEcpmConfig(result);
                }

                @Override
                public void onFail(String message) {
                    //获取配置失败
                    lastLoadTime = System.currentTimeMillis();
                    StatisticsErrorBean build = new StatisticsErrorBean();
                    build.errorType = StringDecryptor.decrypt("");
                    build.resultInfo = message;
                    StatisticsReporter.reportJsonBean(build);
                    if (cacheBean != null) {
                        BottomAdPoolManager.getInstance().updateConfig(cacheBean);
                        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> cacheConfig = mergeConfigItems(cacheBean);
                        listener.onSuccess(cacheConfig);
                    } else {
                        listener.onFail(message);
                    }
                }
            });
        } else {
            //读缓存，还再有效期内
            lastLoadTime = System.currentTimeMillis();
            // Cache path: the listener is called synchronously before this method returns, and
            // lastUpdateTime is left unchanged.
            BottomAdPoolManager.getInstance().updateConfig(cacheBean);
            listener.onSuccess(mergeConfigItems(cacheBean));
        }

    }
    /**
     * 加载高价位池广告
     *
     * @param item 高价位池配置项
     */
    static void loadHighEcpmItem(HighEcpmPoolLoader self, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // Loads a single item without touching pendingItems, so no chain follows; completion is
        // handled by AdLoadListener.
        String positionId = String.valueOf(item.getAdPositionType());
        String adPoolId = item.getAdPoolId();
        SceneAdRequest sceneAdRequest = new SceneAdRequest(adPoolId);
        // A position already loading is skipped, so the same position never has two loads started
        // by this class at once.
        if (self.isLoading(positionId)) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            // Unlike loadPendingItem, the worker gets null params here.
            AdWorker adWorker = new AdWorker(AdCoreSdk.getApplication(), sceneAdRequest, null);
            adWorker.setAdListener(new AdLoadListener(self, adPoolId, positionId, adWorker, item));
            StringDecryptor.decrypt("");
            adWorker.loadFillHighEcpmPool(item, self.requestStartTime, self.lastLoadTime);
            // The position is marked after the load starts; AdLoadListener receives the instance
            // and positionId.
            self.markLoading(positionId);
        }
    }

    /**
     * 是否正在加载
     * @param positionId
     * @return
     */
    private boolean isLoading(String positionId) {
        // Reads under the read lock so it can run alongside other readers but not during
        // markLoading or unmarkLoading.
        lock.readLock().lock();
        boolean contains;
        try {
            contains = loadingPositions.contains(positionId);
        } finally {
            lock.readLock().unlock();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return contains;
    }

    /**
     * 通知广告填充成功监听器
     * 
     * @param adSlotInfo 广告信息
     * @param adType 广告位类型
     */
    final void notifyListeners(AdSlotInfo adSlotInfo, int adType) {
        // Each listener gets its own ValidCache built from the worker's ad info and the position
        // type.
        for (ValueCallback<ValidCache> listener : listeners) {
            listener.onValue(new ValidCache(adSlotInfo, 2, adType));
        }
    }
}
