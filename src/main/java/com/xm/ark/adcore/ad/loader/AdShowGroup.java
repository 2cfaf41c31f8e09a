/*
 * Decides which loaded ad a loader chain actually displays, and whether the chain is ready to
 * display one. The shared doShow takes the chain's cached head loader and replaces it if it was
 * already transferred to a show or has expired. It may also swap that loader for another cached
 * candidate chosen by the dispatcher. It then turns the chosen loader into an entity loader and
 * calls its show. With nothing cached it hands off to the parent group, or reports failure to the
 * chain's listener; isReady applies a similar replacement step before answering.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.ad.loader.cache.CacheEntry;

import unnamed.StatisticsReporter;
import unnamed.TextHelper;

public class AdShowGroup extends ChainLoader  {

    public AdShowGroup(AdSlotState slot) {
        super(slot);
        // The tag joins the group id, the slot label and the strategy type, in that order, with
        // fixed pieces between them.
        tag = StringDecryptor.decrypt("") + groupId + StringDecryptor.decrypt("") + slot.getLabel() + StringDecryptor.decrypt("") + strategyType + StringDecryptor.decrypt("");
    }

    /**
     * 渲染显示广告
     */
    protected static void doShow(ChainLoader chain, Activity activity, final int showType) {
        StringDecryptor.decrypt("");
        // This cached loader is the display candidate; when it is null, control goes to the
        // parent-group branch or the failure branch at the end.
        AdLoader cacheLoader = chain.getCachedLoaderOnly(true);
        // 取其中ecpm、priority、权重最高的loader
        AdLoader bestOneLoader = null;
        // Finds the best loader in loaderList: higher ecpm wins, then higher priority on equal
        // ecpm, then higher weight on equal ecpm and priority, and the earlier loader stays on a
        // full tie. Example: (ecpm 10, priority 2) beats (10, 1) but loses to (12, 0). An empty
        // list leaves bestOneLoader null.
        for (AdLoader loader : chain.loaderList) {
            if (bestOneLoader == null) {
                bestOneLoader = loader;
            } else {
                boolean isBestOne = false;
                if (bestOneLoader.getEcpm() == loader.getEcpm()) {
                    if (bestOneLoader.getPriorityS() == loader.getPriorityS()) {
                        if (bestOneLoader.getWeightL() < loader.getWeightL()) {
                            isBestOne = true;
                        }
                    } else if (bestOneLoader.getPriorityS() < loader.getPriorityS()) {
                        isBestOne = true;
                    }
                } else if (bestOneLoader.getEcpm() < loader.getEcpm()) {
                    isBestOne = true;
                }
                if (isBestOne) {
                    bestOneLoader = loader;
                }
            }
        }

        // The cache pool for cacheKey is refreshed only while the chain still holds loaders.
        if (chain.loaderList.size() > 0) {
            chain.worker.refreshCacheToAdCachePool(chain.cacheKey);
        }
        if (cacheLoader != null) {
            // Links the cached loader back to this chain before any branch below shows or detaches
            // it.
            cacheLoader.setParentAdLoaderStratifyGroup(chain);

            StringDecryptor.decrypt("");
            boolean hasTransferShow = cacheLoader.isHasTransferShow();
            boolean isCacheExpired = CacheEntry.isExpired(cacheLoader);
            // A cached ad that was already transferred to a show, or has expired, is not shown. It
            // is replaced by bestOneLoader if there is one, otherwise by another cached loader
            // from the same kind of pool.
            if (hasTransferShow || isCacheExpired) {
                String errorMsg = StringDecryptor.decrypt(hasTransferShow ? "" : "");

                StringDecryptor.decrypt("");
                String positionIdOld = cacheLoader.getPositionId();

                // 先查看数组里是否有可替换的广告
                AdLoader transferLoader = null;
                if (bestOneLoader != null) {
                    transferLoader = bestOneLoader;
                    // The replacement is taken out of loaderList because it is prepended as the
                    // new head further down.
                    chain.loaderList.remove(transferLoader);
                    StringDecryptor.decrypt("");
                    String positionIdNew = transferLoader.getPositionId();
                } else {
                    // Detaches the stale loader and then asks for another cached loader of the
                    // same pool kind (high-ecpm or not); a result identical to the stale loader is
                    // ignored.
                    chain.detachLoader(cacheLoader, true);
                    //换一个缓存广告
                    AdLoader transferCache = chain.getCachedLoader(cacheLoader.isHighEcpmPoolCache(), true);
                    if (transferCache != cacheLoader) {
                        transferLoader = transferCache;
                    }
                    if (transferLoader != null) {
                        StringDecryptor.decrypt("");
                        String positionIdNew2 = transferLoader.getPositionId();
                    }
                }

                if (transferLoader != null) {
                    StringDecryptor.decrypt("");
                    String positionIdNew3 = transferLoader.getPositionId();
                    chain.debugLog.append(StringDecryptor.decrypt(""));
                    // The stale loader is detached, the replacement becomes the head, and
                    // chain.show runs the show logic again, so the replacement goes through the
                    // same checks.
                    chain.detachLoader(cacheLoader, false);
                    chain.prependLoader(transferLoader);
                    chain.show(activity, showType);
                } else {
                    // With no replacement, a show failure carrying errorMsg is recorded and the
                    // listener gets code 503; nothing is shown.
                    cacheLoader.showFailStat(TextHelper.appendDecodedThenString("", TextHelper.newBuilderAfterDecode(""), errorMsg));
                    if (chain.listener != null) {
                        chain.listener.onAdShowFailed(new ErrorInfo(503, errorMsg));
                    }
                }
                return;
            }

            StringDecryptor.decrypt("");
            String positionId = cacheLoader.getPositionId();

            // Whether the cached loader's position has hit its impression limit is passed to the
            // dispatcher, which may pick a different cached loader instead.
            boolean isPositionShowed = ImpressionLimiter.hasImpressionLimit(cacheLoader);
            AdLoader renderLoader;
            // When isLogEnabled is false, the dispatcher picks one alternative; otherwise it also
            // returns a bidding loader, used in the win report.
            if (!chain.isLogEnabled) {
                // 只获取一个缓存广告
                renderLoader = AdLoaderDispatcher.pickCachedLoader(chain.groupId, chain.worker, cacheLoader, isPositionShowed);
                if (renderLoader != null) {
                    chain.debugLog.append(StringDecryptor.decrypt(""));
                    // The dispatcher's pick replaces the cached loader at the head. A replaced
                    // loader that did not come from the cache is stored in the cache under
                    // cacheKey, and the pool is refreshed.
                    chain.detachLoader(cacheLoader, true);

                    chain.prependLoader(renderLoader);
                    if (!cacheLoader.isCache()) {
                        String cacheKey = chain.cacheKey;
                        chain.worker.autoPutCache(cacheKey, cacheLoader);
                        chain.worker.refreshCacheToAdCachePool(chain.cacheKey);
                    }
                    StringDecryptor.decrypt("");
                    double ecpm = renderLoader.getEcpm();

                    StringDecryptor.decrypt("");
                    double previousCachecpm = cacheLoader.getEcpm();

                    StringDecryptor.decrypt("");
                } else {
                    // With no alternative, a recently shown cached loader is not shown again. Fill
                    // result 1 is reported, the loader goes back into the cache (or its cache
                    // reference count is lowered if it came from the cache), and the listener gets
                    // -500.
                    if (ImpressionLimiter.isRecentlyShown(cacheLoader)) {
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");

                        StatisticsReporter.reportFillResult(cacheLoader.getStatisticsAdBean(), 1);
                        if (!cacheLoader.isCache()) {
                            chain.debugLog.append(StringDecryptor.decrypt(""));
                            chain.detachLoader(cacheLoader, true);
                            String cacheKey = chain.cacheKey;
                            chain.worker.autoPutCache(cacheKey, cacheLoader);
                            chain.worker.refreshCacheToAdCachePool(chain.cacheKey);
                        } else {
                            // 还原缓存引用计数
                            StringDecryptor.decrypt("");
                            cacheLoader.subCacheQuoteCount();
                        }
                        chain.isFromCache = false;
                        if (chain.listener != null) {
                            chain.listener.onAdShowFailed(new ErrorInfo(-500, StringDecryptor.decrypt("")));
                        }
                        return;
                    } else {
                        StringDecryptor.decrypt("");
                        // Otherwise the original cached loader is shown as is.
                        renderLoader = cacheLoader;
                    }
                }
            } else {
                // The returned array holds the loader to render (or null) at index 0 and the
                // bidding loader at index 1.
                AdLoader[] arr = AdLoaderDispatcher.pickCachedLoaders(chain.groupId, chain.worker, cacheLoader, isPositionShowed, false);
                renderLoader = arr[0];
                AdLoader biddingLoader = arr[1];

                if (renderLoader != null) {
                    // A cache-sourced loader that is being replaced has its reference count
                    // lowered, as in the failure path below.
                    if (cacheLoader.isCache()) {
                        cacheLoader.subCacheQuoteCount();
                    }
                    chain.debugLog.append(StringDecryptor.decrypt(""));
                    chain.detachLoader(cacheLoader, true);
                    chain.prependLoader(renderLoader);

                    if (!cacheLoader.isCache()) {
                        String cacheKey = chain.cacheKey;
                        chain.worker.autoPutCache(cacheKey, cacheLoader);
                        chain.worker.refreshCacheToAdCachePool(chain.cacheKey);
                    }
                    // Unlike the single-pick branch, a recently shown cached loader still has fill
                    // result 1 reported here, even though a replacement is shown.
                    if (ImpressionLimiter.isRecentlyShown(cacheLoader)) {
                        StatisticsReporter.reportFillResult(cacheLoader.getStatisticsAdBean(), 1);
                    }
                    StringDecryptor.decrypt("");
                    double ecpm = renderLoader.getEcpm();

                    StringDecryptor.decrypt("");
                    double previousCachecpm = cacheLoader.getEcpm();

                    StringDecryptor.decrypt("");
                } else {
                    if (ImpressionLimiter.isRecentlyShown(cacheLoader)) {
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");

                        StatisticsReporter.reportFillResult(cacheLoader.getStatisticsAdBean(), 1);
                        if (!cacheLoader.isCache()) {
                            chain.debugLog.append(StringDecryptor.decrypt(""));
                            chain.detachLoader(cacheLoader, true);
                            String cacheKey = chain.cacheKey;
                            chain.worker.autoPutCache(cacheKey, cacheLoader);
                            chain.worker.refreshCacheToAdCachePool(chain.cacheKey);
                        } else {
                            // 还原缓存引用计数
                            StringDecryptor.decrypt("");
                            cacheLoader.subCacheQuoteCount();
                        }
                        chain.isFromCache = false;
                        if (chain.listener != null) {
                            chain.listener.onAdShowFailed(new ErrorInfo(-500, StringDecryptor.decrypt("")));
                        }
                        return;
                    } else {
                        StringDecryptor.decrypt("");
                        renderLoader = cacheLoader;
                    }
                }

                // Reports the bidding outcome using the rendered loader, the original cached
                // loader and the bidding loader; this runs only when a loader is rendered.
                AdBiddingReporter.reportBiddingWin(renderLoader, cacheLoader, biddingLoader);
            }

            // 将普通loader转成实体loader
            AdLoader entityLoader = renderLoader.toEntity(chain.context, chain.worker, chain.workerParams, chain.adPosition, chain.listener);
            entityLoader.setParentAdLoaderStratifyGroup(chain);
            entityLoader.show(activity, showType);
        } else if (chain.parentGroup != null) {
            StringDecryptor.decrypt("");
            chain.parentGroup.show(activity, showType);
        } else {
            StringDecryptor.decrypt("");
            chain.isFromCache = false;
            int errorCode;
            String errorMsg;
            // At the top of the hierarchy with nothing cached: code 509 if the worker has an
            // upload unit for this position, otherwise 500.
            if (chain.worker.hasUploadUnit(chain.adPosition)) {
                // 有上报单元
                errorCode = 509;
                errorMsg = StringDecryptor.decrypt("");
            } else {
                // 广告单元无上报单元
                errorCode = 500;
                errorMsg = StringDecryptor.decrypt("");
            }
            if (chain.listener != null) {
                chain.listener.onAdShowFailed(new ErrorInfo(errorCode, errorMsg));
            }
        }
    }

    /**
     * 渲染显示广告
     */
    @Override
    public void show(Activity activity, final int showType) {
        // Goes through the shared static logic, which PositionShowGroup also uses.
        doShow(this, activity, showType);
    }

    /**
     * 是否已准备好展示广告
     * @return true=准备好了
     */
    @Override
    public boolean isReady() {
        // A cached head means ready. If it is cache-sourced, a VAD request or from the high-ecpm
        // pool and was already transferred to a show, it is first swapped for another cached
        // loader and the check repeats. Expiry is not checked here, and with no replacement the
        // result is still true.
        AdLoader cacheLoader = getCachedLoaderOnly(true);
        if (cacheLoader != null) {
            if ((cacheLoader.isCache() || cacheLoader.isVADPosIdRequest() || cacheLoader.isHighEcpmPoolCache())
                    && cacheLoader.isHasTransferShow()) {
                // 已展示过的缓存广告换成另一个广告后再判断
                AdLoader replacementLoader = getCachedLoader(cacheLoader.isHighEcpmPoolCache(), true);
                if (replacementLoader != null) {
                    StringDecryptor.decrypt("");
                    replacementLoader.getPositionId();
                    debugLog.append(StringDecryptor.decrypt(""));
                    detachLoader(cacheLoader, true);
                    prependLoader(replacementLoader);
                    return isReady();
                }
            }
            return true;
        }
        // With no cached loader, readiness comes from the parent group; at the top it is false.
        AdLoaderGroup parentGroup = this.parentGroup;
        if (parentGroup != null) {
            return parentGroup.isReady();
        }
        return false;
    }

}
