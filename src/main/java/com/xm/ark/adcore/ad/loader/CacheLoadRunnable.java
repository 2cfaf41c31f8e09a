/*
 * Picks the ad a ChainLoader serves. It first asks the worker for a cached loader under the
 * chain's cache key. If there is none and the chain has no parent group, it walks up the stratify
 * groups looking for the best loaded loader that has not been shown. A loader found either way
 * becomes the chain's current loader, is flagged as from cache and is reported through
 * notifyBiddingWin. The cache-hit path then calls loadNext; the other path calls loadNext only
 * without a parent group, and always ends with dispatchLoad.
 */
package com.xm.ark.adcore.ad.loader;

import com.eltaria.callshow.StringDecryptor;

import java.util.List;

/**
 * 优先取缓存广告，无缓存时从分层组中挑选已加载的最优广告
 */
public final class CacheLoadRunnable implements Runnable {

    public final ChainLoader state;

    public CacheLoadRunnable(ChainLoader state) {
        this.state = state;
    }

    @Override
    public final void run() {
        // Reset the cache flag before the lookup, so isFromCache ends up true only when one of the
        // branches below finds a loader.
        state.biddingDone = true;
        state.isFromCache = false;
        String key = state.cacheKey;

        AdLoader cacheLoader = state.worker.getCache(
                key, state.adPosition, 0
        );

        if (cacheLoader != null) {
            StringDecryptor.decrypt("");
            cacheLoader.getPositionId();
            state.currentLoader = cacheLoader;

            state.isFromCache = true;
            state.notifyBiddingWin(cacheLoader);

            StringDecryptor.decrypt("");
            state.loadNext();
        } else {
            StringDecryptor.decrypt("");
            if (state.parentGroup == null) {
                // Walk from the worker's stratify group up through parentGroup links until null.
                // The first group that yields a candidate wins, and the break stops the walk
                // there.
                for (AdLoaderGroup adLoaderStratifyGroup = state.worker.getAdLoaderStratifyGroup(); adLoaderStratifyGroup
                        != null; adLoaderStratifyGroup = adLoaderStratifyGroup.parentGroup) {
                    if (adLoaderStratifyGroup.loaderList.size() > 0) {
                        List<AdLoader> lazadLoaderList = adLoaderStratifyGroup.loaderList;
                        AdLoader toUpLoader = null;
                        if (lazadLoaderList != null && lazadLoaderList.size() != 0) {
                            //寻找优先级最高的loader，并且判断状态(展示状态)
                            for (AdLoader loader : lazadLoaderList) {
                                // Only loaders that loaded successfully and have not transferred a
                                // show count. Ecpm decides first, then getPriorityS, then
                                // getWeightL, the higher value winning each time; on a full tie
                                // the earlier loader stays. For example, ecpm 5 with priority 2
                                // loses to ecpm 5 with priority 3.
                                if (!loader.isHasTransferShow() && loader.loadSucceed) {
                                    if (toUpLoader == null) {
                                        toUpLoader = loader;
                                        continue;
                                    }
                                    if (toUpLoader.getEcpm() < loader.getEcpm()) {
                                        toUpLoader = loader;
                                    } else if (toUpLoader.getEcpm() == loader.getEcpm()) {
                                        if (toUpLoader.getPriorityS() < loader.getPriorityS()) {
                                            toUpLoader = loader;
                                        } else if (toUpLoader.getPriorityS() == loader.getPriorityS()) {
                                            if (toUpLoader.getWeightL() < loader.getWeightL()) {
                                                toUpLoader = loader;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        if (toUpLoader != null) {
                            StringDecryptor.decrypt("");
                            toUpLoader.getPositionId();
                            state.currentLoader = toUpLoader;
                            state.isFromCache = true;
                            state.loaderList.clear();
                            state.notifyBiddingWin(toUpLoader);
                            break;
                        }
                    }
                }
                StringDecryptor.decrypt("");
                // Runs whether or not a group loader was found.
                state.loadNext();
            }
            // Reached on every no-cache path, including chains that have a parent group and so
            // skipped the group search.
            state.dispatchLoad();
        }
    }
}
