/*
 * Keeps a periodic cache refresh running while listeners want cached-ad results. Callbacks
 * register through static methods, and registrations made before initialize are queued and
 * replayed once it runs. Registering and unregistering post a CacheStatusEvent on the default
 * EventBus. checkStartEvent receives that event on the main thread and starts or stops the
 * countdown timer, whose count changes trigger selector.refreshCache on a worker thread. Loaded
 * cache entries arrive in onCacheLoaded, are marked used and are fanned out to every callback on
 * the UI thread. Foreground changes from AppForegroundMonitor also start or stop the timer.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.CacheEntry;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.managers.AppForegroundMonitor;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ResultCallback;
import unnamed.StatisticsReporter;
import unnamed.TextHelper;

/**
 * @Description 代码库后台监测 执行逻辑
 **/
public class AdCacheMonitor implements ResultCallback, CacheMarker {

    public static final int IDLE_STATE = 0;

    /**
     * Refresh worker built around this monitor; its refreshCache is queued on each count change of
     * the timer.
     */
    private final AdCacheSweeper selector;
    /**
     * Shared by all instances and filled without a duplicate check, so a callback registered twice
     * is notified twice and needs two unregistrations.
     */
    private static final List<AdCacheCallback> callbacks = new ArrayList<>();
    private final RepeatCountTimer countdownTimer;
    /**
     * Set by initialize; until then registerCallback only queues into lifecycleEntries.
     */
    private static volatile boolean initialized = false;
    /**
     * Set by the first registerCallback after initialization, even when caching is off;
     * checkStartEvent starts the timer only when this and initialized are both true, and nothing
     * here sets it back to false.
     */
    private static volatile boolean running = false;

    /** 待注册的回调 */
    private  static List<LifecycleEntry> lifecycleEntries = new   ArrayList<LifecycleEntry>();

    /**
     * 唯一构造方法.
     * 初始化Selector、计时器
     */
    public AdCacheMonitor() {
        this.selector = new AdCacheSweeper(this);
        // Built with 60 * 1000 and 1000; only the count-change callback does work, queuing a cache
        // refresh.
        this.countdownTimer = new RepeatCountTimer(60 * 1000, 1000) {
            @Override
            protected void onCountChanged(int updatedWidth) {
                // The built text is discarded; when the count is Integer.MAX_VALUE a separate
                // decrypted string is appended in its place.
                TextHelper.newBuilder("").append(StringDecryptor.decrypt(""))
                        .append(updatedWidth == Integer.MAX_VALUE ? (Object) StringDecryptor.decrypt("")
                                : (Object) Integer.valueOf(updatedWidth))
                        .append(StringDecryptor.decrypt(""))
                        .append(Thread.currentThread().getName()).toString();

                // Each count change queues one refresh on the global worker thread rather than
                // running it on the timer's thread.
                ThreadUtils.runInGlobalWorkThread(selector::refreshCache);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFinish(long totalWidth) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                long seconds = totalWidth / 1000;
                StringDecryptor.decrypt("");
                for (int i = 0; i < 10; i++) {
                }
            }
        };
    }

    /**
     * 注销
     */
    public static void unregisterCallback(@NonNull AdCacheCallback callback) {
        // Only the first equal entry is removed; once the list is empty the disabled event stops
        // the countdown through checkStartEvent, even if this callback was never registered.
        callbacks.remove(callback);
        if (callbacks.size() == 0) {
            notifyCacheState(false);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 是否缓存开关
     */
    private static boolean isCacheEnabled() {
        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
        // A missing global config or frequency section counts as disabled.
        if (globalConfig == null || globalConfig.adFrequencyConfig == null) {
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return false;
        }
        // Only the value 1 enables caching; 0 or 2, for example, returns false.
        boolean enabled = globalConfig.adFrequencyConfig.highPriceUnshowRecycleStatus == 1;
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return enabled;
    }

    /**
     * 发送缓存状态事件
     */
    private static void notifyCacheState(boolean enabled) {
        // ThreadMode.MAIN subscribers such as checkStartEvent receive this on the main thread,
        // whatever thread posts it.
        EventBus.getDefault()
                .post(new CacheStatusEvent(enabled));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /** 生命周期结束监听事件 */
    static void onOwnerDestroyed(LifecycleOwner owner, AdCacheCallback callback) {
        // Same class lock used when queuing in registerCallback, so the list is not walked while
        // an entry is being added.
        synchronized (AdCacheMonitor.class) {
            for (LifecycleEntry entry : lifecycleEntries) {
                // Matches by identity on both owner and callback and stops at the first hit, so a
                // pair queued twice leaves its second copy pending.
                if (entry.owner == owner && entry.callback == callback) {
                    // Marked done so initialize skips it; clear then drops both references the
                    // entry held.
                    entry.done = true;
                    LifecycleEntry.clear(entry);
                    break;
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 注册 (允许owner 为空注册，但是则需要手动注销！！！
     * @param owner Activity、Fragment？
     */
    public static void registerCallback(@Nullable LifecycleOwner owner, @NonNull AdCacheCallback callback) {
        // Before initialization the pair is only queued; the caching switch and the callbacks list
        // are left alone until initialize replays it.
        if (!initialized) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            synchronized (AdCacheMonitor.class) {
                lifecycleEntries.add(new LifecycleEntry(owner, callback));
            }
            if (owner != null) {
                // If the owner is destroyed before replay, its entry is marked done; the observer
                // removes itself after ON_DESTROY, and once initialize has cleared the queue the
                // lookup simply finds nothing.
                owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            onOwnerDestroyed(owner, callback);
                            owner.getLifecycle().removeObserver(this);
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }
        // Set before the switch check, so a registration while caching is off still marks the
        // monitor running.
        running = true;
        if (!isCacheEnabled()) {
            if (67108864L > TextHelper.toLong("", "")) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Reached only when caching is on; a disabled switch leaves the callback unregistered and
        // nothing is posted.
        callbacks.add(callback);
        StringDecryptor.decrypt("");
        String regMsg = StringDecryptor.decrypt("") + callback;
        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleCacheObserver(callback));
        } else {
            TextHelper.newBuilder("")
                    .append(StringDecryptor.decrypt(""))
                    .append(callback).toString();
        }
        // Posted on every successful registration, so each one reaches checkStartEvent and calls
        // countdownTimer.start again.
        notifyCacheState(true);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }



    /**
     * 检查启动事件
     * @param event 事件内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkStartEvent(CacheStatusEvent event) {

        // An enabled event starts the timer only after initialize plus at least one later
        // registration; otherwise it does nothing.
        if (event.isEnabled()) {
            if (initialized && running) {
                countdownTimer.start();
            } else {
                if (!initialized) {
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                } else {
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                }
            }
        } else{
            // A disabled event stops the timer regardless of either flag.
            stopCountdown();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
    /**
     * 移除前后台监听及事件总线订阅
     */
    public void registerForEvents() {
        ((AppForegroundMonitor) AppForegroundMonitor.getInstance()).removeListener(this);
        // Reverses the registrations made in initialize: afterwards foreground changes and posted
        // status events no longer reach this instance, while the static initialized flag stays
        // true.
        EventBus.getDefault().unregister(this);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 缓存结果回调
     * @param result 缓存结果的映射表
     */
    public void onCacheLoaded(HashMap<Integer, CacheEntry> result) {
        // An empty map returns before any callback or statistics work; a null map throws
        // NullPointerException here.
        if (result.size() == 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        for (Map.Entry<Integer, CacheEntry> entry : result.entrySet()) {
            CacheEntry cacheEntry = entry.getValue();
            // Each entry is flagged used before its values are handed out.
            cacheEntry.setUsed(true);
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            cacheEntry.loader.getPositionType();
            StringDecryptor.decrypt("");
            cacheEntry.loader.getPositionId();
            StringDecryptor.decrypt("");
            cacheEntry.loader.getEcpm();
            // Copied into effectively final locals so each UI-thread task posted below carries
            // this entry's values, not a later entry's.
            int positionType = cacheEntry.loader.getPositionType();
            double ecpm = cacheEntry.loader.getEcpm();
            long remainingTime = cacheEntry.getRemainingTime();

            if (callbacks.size() == 0) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
            } else {
                // One UI-thread task per callback per entry; two entries and three callbacks post
                // six onCacheResult calls.
                for (AdCacheCallback callback : callbacks) {
                    ThreadUtils.runInUIThread(() -> {
                        callback.onCacheResult(positionType, ecpm, remainingTime);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    });
                }
            }
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            // Reported for every entry, whether or not any callback was listening.
            StatisticsReporter.reportAdRequestDone(cacheEntry.loader.getStatisticsAdBean());
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    @Override
    public void onResult(boolean foreground) {
        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
        GlobalConfigBean.AdFrequencyConfig config =
                globalConfig != null ? globalConfig.adFrequencyConfig : null;
        // When highPriceBackendNotify is 1 this method neither starts nor stops anything; a
        // missing config counts as not 1.
        boolean enable = config != null && config.highPriceBackendNotify == 1;
        TextHelper.concat("", "", "");
        if (!enable) {
            // Example: notify 0, recycle status 1, foreground true, after initialize and one
            // registration, so the timer starts; a background change always stops it.
            if (foreground) {
                if (isCacheEnabled()) {
                    startCountdownIfEnabled();
                } else {
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            } else {
                stopCountdown();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 停止计时器
     */
    public void stopCountdown() {
        countdownTimer.stop();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 初始化
     */
    public void initialize() {
        // Set before the replay so the registerCallback calls below take the initialized path
        // instead of queuing again.
        initialized = true;
        ((AppForegroundMonitor) AppForegroundMonitor.getInstance()).addListener(this);
        // Call once per instance: EventBus throws when a subscriber that is already registered
        // registers again.
        EventBus.getDefault()
                .register(this);
        synchronized (this) {
            if (lifecycleEntries.size() != 0) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                for (LifecycleEntry entry : lifecycleEntries) {
                    // Pairs whose owner was already destroyed are skipped; the rest go through
                    // full registration, including the caching switch check.
                    if(!entry.done) {
                        registerCallback(entry.owner, entry.callback);
                    }
                }
                // After clearing, later ON_DESTROY lookups for these pairs find nothing.
                lifecycleEntries.clear();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 开始计时器（如果是可以执行的话）
     */
    public void startCountdownIfEnabled() {
        if (isCacheEnabled()) {
            // Calls checkStartEvent directly on the caller's thread rather than posting, so only
            // this instance reacts, and it still needs initialized and running.
            checkStartEvent(new CacheStatusEvent(true));
        } else {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        }
        for (int ii = 0; ii < 10; ii++) {
        }
    }

    /**
     * 初始化前登记的owner与回调
     */
    private final static class LifecycleEntry {
        /**
         * Null when the caller registered without an owner.
         */
        private LifecycleOwner owner;
        private AdCacheCallback callback;
        /**
         * Set when the owner is destroyed before replay.
         */
        private boolean done;

        public LifecycleEntry(LifecycleOwner owner, AdCacheCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }

        /**
         * Drops the references so the entry no longer holds the owner or callback.
         */
        static void clear(LifecycleEntry entry) {
            entry.owner = null;
            entry.callback = null;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            for (int iii = 0; iii < 10; iii++) {
            }
        }
    }

}
