/*
 * Manages a group of ad loaders for one slot, of which one loader at a time is loaded and shown.
 * createGroup seeds the group with a single loader as both head and tail, and startLoad posts a
 * RefreshTask to the UI thread. Both load callbacks go through handleLoadResult, which sets
 * isFromCache and posts either a loaded dispatcher or a failure runnable to the UI thread.
 * obtainLoader, isReady and show read isFromCache and the current loader, and each may swap that
 * loader for a cached one by detaching it and prepending the replacement before the chosen loader
 * is turned into an entity with toEntity and shown.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.cache.CacheEntry;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;

import unnamed.StatisticsReporter;
import unnamed.TextHelper;

/**
 * 分层集中展示的Loader组
 *
 */
public class StratifyShowGroup extends AdLoaderGroup {

    public StratifyShowGroup(AdSlotState slotState) {
        super(slotState);
        String defaultMode = StringDecryptor.decrypt("");
        // The mode text in the tag depends on worker.isVAdPosIdRequestMode(), so worker, like
        // groupId and strategyType, is an inherited field read only after super(slotState) has
        // run.
        String requestMode = worker.isVAdPosIdRequestMode() ? StringDecryptor.decrypt("") : defaultMode;
        tag = StringDecryptor.decrypt("") + groupId + StringDecryptor.decrypt("")
                + slotState.getLabel() + StringDecryptor.decrypt("") + strategyType + StringDecryptor.decrypt("") + requestMode
                + StringDecryptor.decrypt("");
    }

    /**
     * Shared by onLoadSucceed and onLoadFailed, so the outcome depends on the loader's own
     * loadSucceed flag, not on which callback made the call. An empty group returns without
     * posting either dispatcher, which leaves isFromCache unchanged.
     */
    private void handleLoadResult(AdLoader loadResultLoader) {
        if (isEmpty()) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        if (loadResultLoader.loadSucceed) {
            // Setting isFromCache here is what later lets obtainLoader return a loader and lets
            // show get past its first check.
            isFromCache = true;
            AdLoader oldCacheLoader = getLoader();
            if (oldCacheLoader != null) {
                StringDecryptor.decrypt("");
                oldCacheLoader.getSceneAdId();
                StringDecryptor.decrypt("");
                oldCacheLoader.getPositionId();
                StringDecryptor.decrypt("");
                oldCacheLoader.getEcpmByProperty();
                StringDecryptor.decrypt("");
            }
            StringDecryptor.decrypt("");
            loadResultLoader.getIndex();
            StringDecryptor.decrypt("");
            loadResultLoader.getPositionId();
            StringDecryptor.decrypt("");
            loadResultLoader.getPositionId();
            StringDecryptor.decrypt("");
            // Listeners hear of the result on the UI thread through AdLoadedDispatcher, not on the
            // thread that finished loading.
            ThreadUtils.runInUIThread(new AdLoadedDispatcher(this));
        } else {
            // With isFromCache cleared, a later show call reports error -500 until another load
            // succeeds.
            isFromCache = false;
            ThreadUtils.runInUIThread(new AdFailedRunnable(this));
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Head and tail both point at the given loader, so the new group holds that one loader.
     */
    public static StratifyShowGroup createGroup(AdSlotState slotState, AdLoader loader) {
        StratifyShowGroup stratifyShowGroup = new StratifyShowGroup(slotState);
        stratifyShowGroup.headLoader = loader;
        stratifyShowGroup.tailLoader = loader;
        // The loader is taken over only when it has no parent or its parent is some other kind of
        // group; a loader already owned by a StratifyShowGroup keeps its existing parent link.
        if (loader.getParentAdLoaderStratifyGroup() == null
                || !(loader.getParentAdLoaderStratifyGroup() instanceof StratifyShowGroup)) {
            stratifyShowGroup.debugLog.append(StringDecryptor.decrypt(""));
            stratifyShowGroup.detachLoader(loader, true);
            // Head and tail are set again after detachLoader, so whatever detachLoader does to
            // this group's links, the group ends with loader as its only element.
            stratifyShowGroup.headLoader = loader;
            stratifyShowGroup.tailLoader = loader;
            loader.setParentAdLoaderStratifyGroup(stratifyShowGroup);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return stratifyShowGroup;
    }

    @Override
    protected void loadNext() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 开始加载
     */
    @Override
    public void startLoad() {
        // An empty group posts no RefreshTask, so no load result and no callback follow.
        if (isEmpty()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        StringDecryptor.decrypt("");
        headLoader.getPositionId();
        // Loading runs through RefreshTask on the UI thread, not on the caller's thread.
        ThreadUtils.runInUIThread(new RefreshTask(this), false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public AdLoader obtainLoader(boolean recursively) {
        if (isFromCache) {
            if (headLoader != null) {
                AdLoader adLoader = headLoader.getSucceedLoader();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return adLoader;
            } else if (!recursively) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return null;
            } else {
                // Passes false where isReady passes the current loader's isHighEcpmPoolCache()
                // flag.
                AdLoader cachedLoader = getCachedLoaderOnly(false);
                if (cachedLoader != null) {
                    StringDecryptor.decrypt("");
                    cachedLoader.getPositionId();
                    // The cached loader is prepended, and getLoader() is read back afterwards as
                    // the result.
                    prependLoader(cachedLoader);
                    AdLoader adLoader = getLoader();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return adLoader;
                }
            }
        }
        for (int i = 0; i < 10; i++) {
        }
        return null;
    }

    @Override
    public boolean isReady() {
        AdLoader curLoader = getLoader();
        // 非缓存加载器，或未展示过的缓存加载器都是可用的
        if (curLoader != null) {
            // Because && binds tighter than ||, this reads (not cache, not VAd request, not
            // high-eCPM pool) OR not yet shown. A plain loader that has already shown passes the
            // first part and is ready. A cache loader that has shown fails both parts and falls
            // through to the lookup below.
            if (!curLoader.isCache() && !curLoader.isVADPosIdRequest() && !curLoader.isHighEcpmPoolCache()
                    || !curLoader.isHasTransferShow()) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return true;

            }
            // 已展示过的缓存加载器，如果有其他缓存加载器可用，也是可用
            AdLoader cachedLoader = getCachedLoaderOnly(curLoader.isHighEcpmPoolCache());
            if (cachedLoader != null) {
                StringDecryptor.decrypt("");
                cachedLoader.getPositionId();
                // 已展示过的缓存加载器，先进行清理
                debugLog.append(StringDecryptor.decrypt(""));
                // The used loader is detached before the replacement is prepended, and the
                // recursive isReady then applies the same test to the new current loader.
                detachLoader(curLoader, true);
                prependLoader(cachedLoader);
                boolean ready = isReady();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return ready;
            } else {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                // A used cache loader with no replacement leaves the group not ready.
                return false;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // A group with no current loader is never ready.
        return false;
    }

    @Override
    public void show(final Activity activity, final int mode) {
        StringDecryptor.decrypt("");
        if (!isFromCache) {
            StringDecryptor.decrypt("");
            final ErrorInfo errorInfo = new ErrorInfo(-500, StringDecryptor.decrypt(""));
            final IAdListener2 listener4preShow = listener;
            if (listener4preShow != null) {
                listener4preShow.onAdShowFailed(errorInfo);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        AdLoader loader = getLoader();
        if (loader == null) {
            // Error 506 is sent only in VAd request mode with a listener present. In that mode
            // with a null listener, the code falls through to the 509 path, where the null check
            // means nothing is reported.
            if (worker != null && worker.isVAdPosIdRequestMode() && listener != null) {
                listener.onAdShowFailed(new ErrorInfo(506, StringDecryptor.decrypt("")));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
            StringDecryptor.decrypt("");
            final ErrorInfo errorInfo = new ErrorInfo(509, StringDecryptor.decrypt(""));
            final IAdListener2 listener4preShow = listener;
            if (listener4preShow != null) {
                listener4preShow.onAdShowFailed(errorInfo);
            }
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        loader.setParentAdLoaderStratifyGroup(this);
        StringDecryptor.decrypt("");
        boolean isLoaderHasShow = loader.isHasTransferShow();
        boolean isCacheExpired = CacheEntry.isExpired(loader);
        if (isLoaderHasShow || isCacheExpired) {
            // The message depends on which condition held, and the already-shown case takes
            // priority when a loader is both shown and expired.
            String message = StringDecryptor.decrypt(isLoaderHasShow ? "" : "");
            StringDecryptor.decrypt("");
            loader.getPositionId();
            detachLoader(loader, true);
            AdLoader cachedLoader = getCachedLoader(loader.isHighEcpmPoolCache(),true);
            // The lookup may return the loader that was just detached, so that result is discarded
            // to keep the recursion from showing the same used loader again.
            if (cachedLoader == loader) {
                cachedLoader = null;
            }
            if (cachedLoader != null) {
                StringDecryptor.decrypt("");
                cachedLoader.getPositionId();
                debugLog.append(StringDecryptor.decrypt(""));
                detachLoader(loader, false);
                prependLoader(cachedLoader);
                // The recursive call puts the replacement through every check above, including the
                // shown and expiry test.
                show(activity, mode);
            } else {
                StringDecryptor.decrypt("");
                if (worker != null && worker.isVAdPosIdRequestMode() && listener != null) {
                    loader.showFailStat(StringDecryptor.decrypt(""));
                    listener.onAdShowFailed(new ErrorInfo(506, StringDecryptor.decrypt("")));
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
                // Without a replacement and outside VAd request mode, the loader records the
                // failure and the listener gets error 503 carrying the message chosen above.
                loader.showFailStat(TextHelper.appendDecodedThenString("", new StringBuilder(), message));
                ErrorInfo errorInfo = new ErrorInfo(503, message);
                IAdListener2 listener4preShow = listener;
                if (listener4preShow != null) {
                    listener4preShow.onAdShowFailed(errorInfo);
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        StringDecryptor.decrypt("");
        loader.getPositionId();
        // Computed once and passed to AdLoaderDispatcher; the later branches query
        // ImpressionLimiter again on their own.
        boolean isLocalRecentlyShow = ImpressionLimiter.isRecentlyShown(loader);
        AdLoader showLoader;
        // With logging off a single best cached loader may replace the current one. With logging
        // on a before/after pair is fetched, and the pair also feeds the bidding report.
        if (!isLogEnabled) {
            AdLoader bestInfoLoader = AdLoaderDispatcher.pickCachedLoader(groupId, worker, loader, isLocalRecentlyShow);
            if (bestInfoLoader != null) {
                debugLog.append(StringDecryptor.decrypt(""));
                detachLoader(loader, true);
                prependLoader(bestInfoLoader);
                showLoader = bestInfoLoader;
                if (!loader.isCache()) {
                    // A displaced loader that is not itself a cache entry is handed to
                    // worker.autoPutCache under cacheKey and the pool is refreshed, not simply
                    // dropped.
                    worker.autoPutCache(cacheKey,loader);
                    worker.refreshCacheToAdCachePool(cacheKey);
                }
                StringDecryptor.decrypt("");
                bestInfoLoader.getEcpm();
                StringDecryptor.decrypt("");
                loader.getEcpm();
                StringDecryptor.decrypt("");
            } else {
                // When no replacement exists and the loader was shown recently, a cache loader
                // gives back a quote count, fill result 1 is reported, isFromCache is cleared so
                // later shows fail with -500, and the listener gets -500 now.
                if (ImpressionLimiter.isRecentlyShown(loader)) {
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    if (loader.isCache()) {
                        StringDecryptor.decrypt("");
                        loader.subCacheQuoteCount();
                    }
                    StatisticsReporter.reportFillResult(loader.getStatisticsAdBean(), 1);
                    isFromCache = false;
                    final IAdListener2 listener2 = listener;
                    if (listener2 != null) {
                        listener2.onAdShowFailed(new ErrorInfo(-500, StringDecryptor.decrypt("")));
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                StringDecryptor.decrypt("");
                showLoader = loader;
            }
        } else {
            // Index 0 is the loader that may replace the current one, and index 1 is used only in
            // the bidding report below.
            AdLoader[] beforeAndAfterLoader = AdLoaderDispatcher.pickCachedLoaders(groupId, worker, loader, isLocalRecentlyShow, false);
            AdLoader beforeLoader = beforeAndAfterLoader[0];
            AdLoader afterLoader = beforeAndAfterLoader[1];
            if (beforeLoader != null) {
                // Unlike the branch above, a displaced cache loader gives back its quote count
                // here whether or not it was shown recently.
                if (loader.isCache()) {
                    loader.subCacheQuoteCount();
                }
                debugLog.append(StringDecryptor.decrypt(""));
                detachLoader(loader, true);
                prependLoader(beforeLoader);
                showLoader = beforeLoader;
                if (!loader.isCache()) {
                    worker.autoPutCache(cacheKey,loader);
                    worker.refreshCacheToAdCachePool(cacheKey);
                }

                // A fill result is reported for the displaced loader only when it was shown
                // recently.
                if (ImpressionLimiter.isRecentlyShown(loader)) {
                    StatisticsReporter.reportFillResult(loader.getStatisticsAdBean(), 1);
                }
                StringDecryptor.decrypt("");
                beforeLoader.getEcpm();
                StringDecryptor.decrypt("");
                loader.getEcpm();
                StringDecryptor.decrypt("");
            } else {
                if (ImpressionLimiter.isRecentlyShown(loader)) {
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    if (loader.isCache()) {
                        StringDecryptor.decrypt("");
                        loader.subCacheQuoteCount();
                    }
                    StatisticsReporter.reportFillResult(loader.getStatisticsAdBean(), 1);
                    isFromCache = false;
                    final IAdListener2 listener2 = listener;
                    if (listener2 != null) {
                        listener2.onAdShowFailed(new ErrorInfo(-500, StringDecryptor.decrypt("")));
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                StringDecryptor.decrypt("");
                showLoader = loader;
            }
            // 上报竞价结果
            AdBiddingReporter.reportBiddingWin(showLoader, loader, afterLoader);
        }

        // The entity built from showLoader with this group's context, worker, parameters, position
        // and listener is the object actually shown. Like the loader at the top of the method, it
        // has this group set as its parent first.
        AdLoader stratifySuccessLoader = showLoader.toEntity(context, worker,
                workerParams, adPosition, listener);
        stratifySuccessLoader.setParentAdLoaderStratifyGroup(this);
        stratifySuccessLoader.show(activity, mode);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onLoadFailed(AdLoader loader) {
        StringDecryptor.decrypt("");
        loader.getIndex();
        StringDecryptor.decrypt("");
        loader.getPositionId();
        StringDecryptor.decrypt("");
        handleLoadResult(loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onLoadSucceed(AdLoader loader) {
        // A null loader is ignored, so no dispatcher is posted and isFromCache keeps its value.
        if (loader == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        StringDecryptor.decrypt("");
        loader.getIndex();
        StringDecryptor.decrypt("");
        loader.getPositionId();
        StringDecryptor.decrypt("");
        handleLoadResult(loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
