/*
 * Load strategy for a BiddingAdLoaderStratifyGroup, keeping all of its state on that context
 * group. The notifyAllFailed, timeout-task and cancelTimer paths call startLoad first. On the
 * first call only, startLoad collects bidding prices on a worker thread, unless the position is
 * already cached. isTimerReady delegates to a sub-group or flags the group as having no source
 * with bidding enabled, and finishes at once when the group is empty. The failure and timeout
 * paths set isFromCache and then pick the fill flow or the load flow based on isLogEnabled.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 分层组的加载策略
 */
class LoadTask implements LoadStrategy {
    private final BiddingAdLoaderStratifyGroup context;
    /**
     * Guards the one-time price fill; compareAndSet lets exactly one caller through even across
     * threads.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);

    public LoadTask(BiddingAdLoaderStratifyGroup context) {
        this.context = context;
    }

    private void startLoad() {
        // The flag is never reset here, so a LoadTask fills bidding prices at most once.
        if (started.compareAndSet(false, true)) {
            // 第一次进入才去填充竞价信息，有缓存的不需要再次填充竞价信息
            if (!(context.getStrategyHolder().isCached(context.adPosition))) {
                // 用于填充竞价信息，耗时操作
                ThreadUtils.runInGlobalWorkThread(this::fillBiddingPrices);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 尝试进行显示，用于判断当前显示策略下是否需要执行后续显示逻辑
     *
     * @return true 表示可以执行后续显示逻辑
     */
    @Override
    public boolean isTimerReady() {
        // 在子价格组，展示逻辑代理至子价格组处理
        AdLoaderGroup subGroup = context.subGroup;
        if (subGroup != null) {
            // When a sub-group exists, the no-source and bidding flags are left unchanged on the
            // context.
            subGroup.startLoad();
        } else {
            context.isNoSource = true;
            context.isBiddingEnabled = true;
        }

        // Emptiness is checked after delegation; an empty group finishes through notifyAllFailed
        // and returns false.
        if (context.isEmpty()) {
            notifyAllFailed();
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return false;
        } else {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }
    }

    /**
     * 完成该加载策略，即加载完成
     */
    @Override
    public void notifyAllFailed() {
        // isFromCache is cleared before either flow starts, so a failure is never reported as a
        // cache result.
        context.isFromCache = false;
        startLoad();
        if (context.isLogEnabled) {
            context.startFillFlow();
        } else {
            context.startLoadFlow();
        }
        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 创建加载任务
     */
    @Override
    public Runnable createTimeoutTask() {
        // Nothing runs until the returned Runnable is executed; isPriorityMode is set before
        // either flow begins.
        final Runnable loadTask = () -> {
            startLoad();
            context.isPriorityMode = true;
            StringDecryptor.decrypt("");
            long currentTime = context.startTime;
            if (context.isLogEnabled) {
                // In the fill branch, isFromCache is true when any loaded loader is found. In the
                // load branch, hasBestLoader decides it.
                AdLoader filterLoader = context.findHighestLoadedLoader();
                context.isFromCache = filterLoader != null;
                context.startFillFlow();
            } else {
                context.isFromCache = context.hasBestLoader();
                context.startLoadFlow();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        };
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return loadTask;
    }

    @Override
    public void onTimeout() {
        // Loaders are cleared with true before the failure path runs, so the flows start from an
        // emptied group.
        context.clearLoaders(true);
        notifyAllFailed();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 填充竞价信息
     */
    public void fillBiddingPrices() {
        // 获取当前存在竞价价格的源
        HashMap<String, Double> sourceList = new HashMap<>();
        // Walks the linked chain from headLoader through getNextLoader and counts only bidding or
        // multilevel loaders.
        AdLoader tempLoader = context.headLoader;
        while (tempLoader != null) {
            if (tempLoader.isBiddingMode() || tempLoader.isMultilevelMode()) {
                String sourceCode = tempLoader.getSource().getSourceType();
                // -1.0 marks a source with no known price. The real ecpm is used only after a
                // successful S2S price fetch or a successful load.
                double sourcePrice = -1.0;
                if (tempLoader.isBiddingStatusS2sGetPriceSuccess() || tempLoader.loadSucceed) {
                    sourcePrice = tempLoader.getEcpmByProperty();
                }
                // Keeps the highest price per source type. For example, loaders of one source
                // priced -1.0 then 3.5 leave 3.5, and the reverse order also keeps 3.5.
                if (!sourceList.containsKey(sourceCode)) {
                    sourceList.put(sourceCode, sourcePrice);
                } else {
                    Double srcSourcePrice = sourceList.get(sourceCode);
                    if (srcSourcePrice == null) {
                        // A missing stored price compares as -1.0.
                        srcSourcePrice = -1.0;
                    }
                    if (sourcePrice > srcSourcePrice) {
                        sourceList.put(sourceCode, sourcePrice);
                    }
                }
            }
            tempLoader = tempLoader.getNextLoader();
        }

        context.applyAutoStrategy(sourceList, 5, context.subGroup);
        // The strategy holder is initialised from the sub-group's strategyMap when one exists,
        // otherwise from the context's own, together with getMaxLoadCount.
        AdLoaderGroup currentGroup = context.subGroup != null ? context.subGroup : context;
        context.getStrategyHolder().initSources(currentGroup.strategyMap, context.getMaxLoadCount());
        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void cancelTimer() {
        startLoad();
        // The fill flow starts only while S2S loading is not done. Setting cacheReady first stops
        // later calls from starting it again.
        if (!context.cacheReady && !context.isS2sLoadingDone()) {
            context.cacheReady = true;
            String tag = context.tag;
            String logTag = context.tag;
            StringDecryptor.decrypt("");
            context.startFillFlow();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
