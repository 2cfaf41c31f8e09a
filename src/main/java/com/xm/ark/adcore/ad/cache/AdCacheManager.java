/*
 * Keeps one cached AdLoader per ad product id, loading it through an AdWorker and recording when
 * the load succeeded. loadAdWithCache skips ids that are still fresh or already loading, and parks
 * requests in a queue while five loads are pending. Each finished load, success or failure,
 * removes its id from the pending set under the write lock and starts the next queued request on
 * the current activity. It then calls trimExpired, which may reload expired entries. Freshness is
 * judged against one shared expiry, 45 minutes unless setExpireMinutes changes it.
 */
package com.xm.ark.adcore.ad.cache;

import android.app.Activity;
import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.listener.AdListener2;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 多场景缓存
 */
public class AdCacheManager {

    private static final String tag = StringDecryptor.decrypt("");

    private static volatile AdCacheManager instance;

    /**
     * Double-checked locking; the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static AdCacheManager getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
            return instance;
        }
        return instance;
    }

    private AdCacheManager() {
    }

    /** 最大并行加载数量 */
    private static final int MAX_PARALLEL = 5;
    /** 缓存过期时间（毫秒） */
    private static long cacheExpireMillis = TimeUnit.MINUTES.toMillis(45);

    /**
     * Cached loader per product id; loadTimes holds the matching success time in milliseconds.
     */
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    /**
     * containsRequest and removeByProductId read and change this set under lock.
     */
    private volatile Set<SceneAdRequest> pendingRequests = new HashSet<>();
    private ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Holds requests that arrived while MAX_PARALLEL loads were pending; loadNextQueued takes them
     * one at a time as loads finish.
     */
    private Queue<SceneAdRequest> requestQueue = new LinkedBlockingQueue<>();

    /**
     * Starts at 0, so the first finish that meets the other trim conditions trims.
     */
    private volatile long lastTrimTime;

    /**
     * 加载新的广告，会缓存召回的广告
     * @param context 当前 Activity
     * @param request 广告请求参数
     */
    public void loadAd(Activity context, SceneAdRequest request) {
        loadAdWithCache(context, request, false);
    }

    /**
     * 加载新广告（可控是否使用缓存）
     */
    public void loadAdWithCache(final Activity context, final SceneAdRequest request, boolean fromCache) {
        // Without an activity or application context the request is dropped, not queued.
        if (context == null || context.getApplicationContext() == null) {
            StringDecryptor.decrypt("");
            return;
        }
        final String productId = request.getAdProductId();
        // Example: with a 45-minute expiry, a loader stored 10 minutes ago is fresh, so this
        // returns. At 45 minutes or more isExpired is true and the id is loaded again.
        if (loaders.get(productId) != null && !isExpired(productId)) {
            StringDecryptor.decrypt("");
            return;
        }
        // Duplicates are matched by product id, not by request equality.
        if (containsRequest(request)) {
            StringDecryptor.decrypt("");
            return;
        }
        // With five loads pending, a sixth request waits in requestQueue instead.
        if (pendingRequests.size() >= MAX_PARALLEL) {
            enqueue(request);
            StringDecryptor.decrypt("");
            return;
        }
        StringDecryptor.decrypt("");
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setUseCache(true);
        // loadAd passes false here.
        adWorkerParams.setForceCache(fromCache);
        final AdWorker worker = new AdWorker(context, request, adWorkerParams);
        worker.setAdListener(new AdListener2() {
            @Override
            public void onAdLoaded() {
                AdLoader loader = worker.getSucceedLoader();
                if (loader != null) {
                    // Overwrites any older loader for the id, and resets its load time to now.
                    loaders.put(productId, loader.toCache());
                    loadTimes.put(productId, System.currentTimeMillis());
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                }
                // Clearing the id before taking the next queued request frees a parallel slot and
                // lets the same id be requested again.
                removeByProductId(AdCacheManager.this, productId);
                loadNextQueued(AdCacheManager.this);
                trimExpired(AdCacheManager.this);
            }

            @Override
            public void onAdFailed(String errorMsg) {
                removeByProductId(AdCacheManager.this, productId);
                loadNextQueued(AdCacheManager.this);
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                trimExpired(AdCacheManager.this);
            }
        });
        lock.writeLock().lock();
        try {
            // Added before worker.load(), so a completion callback, even one fired during load,
            // finds the entry to remove.
            pendingRequests.add(request);
        } finally {
            lock.writeLock().unlock();
        }
        worker.load();
    }

    private boolean containsRequest(SceneAdRequest request) {
        lock.readLock().lock();
        try {
            for (SceneAdRequest pending : pendingRequests) {
                if (pending.getAdProductId().equals(request.getAdProductId())) {
                    return true;
                }
            }
            return false;
        } finally {
            lock.readLock().unlock();
        }
    }

    private void enqueue(SceneAdRequest request) {
        requestQueue.add(request);
    }

    /**
     * A request is taken from the queue only while an activity is current; otherwise the queue is
     * left as it is. A polled entry with an empty id is discarded. A polled request may be queued
     * again if the parallel limit is still reached.
     */
    static void loadNextQueued(AdCacheManager manager) {
        Activity currentActivity = AdCoreSdk.getCurrentActivity() ;
        if (currentActivity != null) {
            SceneAdRequest next = manager.requestQueue.poll();
            if (next != null && !TextUtils.isEmpty(next.getAdProductId())) {
                manager.loadAd(currentActivity, next);
            }
        }
    }

    /**
     * Runs at most once per expiry period, and only when nothing is loading or queued. Example:
     * expiry 45 minutes, last trim at minute 0; a finish at minute 30 skips, one at minute 50
     * trims. Each expired entry is reloaded from its own request, which passes the freshness check
     * because it is expired.
     */
    static void trimExpired(AdCacheManager manager) {
        long now = System.currentTimeMillis();
        if (now - manager.lastTrimTime >= cacheExpireMillis
                && manager.pendingRequests.size() == 0
                && manager.requestQueue.size() == 0) {
            StringDecryptor.decrypt("");
            manager.lastTrimTime = now;
            for (String uid : manager.loaders.keySet()) {
                if (manager.loaders.get(uid) == null || manager.isExpired(uid)) {
                    Activity currentActivity = AdCoreSdk.getCurrentActivity() ;
                    if (currentActivity != null) {
                        AdLoader loader = manager.loaders.get(uid);
                        if (loader != null) {
                            manager.loadAd(currentActivity, loader.getSceneAdRequest());
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches are collected first and removed after the loop, since removing from a HashSet while
     * iterating it throws ConcurrentModificationException.
     */
    static void removeByProductId(AdCacheManager manager, String productId) {
        manager.lock.writeLock().lock();
        try {
            List<SceneAdRequest> toRemove = new ArrayList<>();
            for (SceneAdRequest r : manager.pendingRequests) {
                if (r.getAdProductId().equals(productId)) {
                    toRemove.add(r);
                }
            }
            manager.pendingRequests.removeAll(toRemove);
        } finally {
            manager.lock.writeLock().unlock();
        }
    }

    /**
     * 设置缓存过期时间（分钟）
     */
    public void setExpireMinutes(int minutes) {
        // The expiry is static, and isExpired reads it at call time, so existing entries are
        // judged by the new value at once. 0 minutes makes every entry expired.
        cacheExpireMillis = TimeUnit.MINUTES.toMillis(minutes);
    }

    /**
     * An id with no recorded load time counts as expired.
     */
    private boolean isExpired(String productId) {
        Long loadTime = loadTimes.get(productId);
        return loadTime == null || System.currentTimeMillis() - loadTime >= cacheExpireMillis;
    }
}
