/*
 * Shows an ad for a stratified bidding group by choosing among the recalled loader, the head of
 * loaderList and loaders picked from the worker's cache, then turning the choice into a showable
 * entity. Failures go to listener.onAdShowFailed with codes 509 or 500 when nothing is recalled,
 * 503 when an expired or transferred loader has no replacement, and -500 when a recently shown
 * loader has no cached alternative. Replacing a loader is done by detachLoader followed by
 * prependLoader, after which show and isReady call themselves again. Displaced loaders that are
 * not cache loaders go into the worker cache under cacheKey.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.cache.CacheEntry;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import unnamed.StatisticsReporter;
import unnamed.TextHelper;

public class AdStratifyShowLoader extends BiddingAdLoaderStratifyGroup {

	public AdStratifyShowLoader(AdSlotState adSlotSate) {
		super(adSlotSate);

		// The tag joins groupId, the slot's label and strategyType.
		tag = StringDecryptor.decrypt("") + groupId + StringDecryptor.decrypt("") + adSlotSate.getLabel()
				+ StringDecryptor.decrypt("") + strategyType + StringDecryptor.decrypt("");
	}

	@Override
	public void show(Activity activity, int adType) {
		StringDecryptor.decrypt("");

		AdLoader recalledLoader = getLoader();

		AdLoader cachedLoader = null;
		// The list head is the fallback candidate for an expired or transferred loader and the
		// rival in the non-bidding ranking below.
		int recalledSize = loaderList.size();
		if (recalledSize > 0) {
			cachedLoader = loaderList.get(0);
		}
		if (recalledLoader == null) {
			StringDecryptor.decrypt("");
			isFromCache = false;

			int errorCode;
			String errorMessage;
			// 509 is chosen when the worker has an upload unit for this position, 500 otherwise.
			if (worker.hasUploadUnit(adPosition)) {
				errorCode = 509;
				errorMessage = StringDecryptor.decrypt("");
			} else {
				errorCode = 500;
				errorMessage = StringDecryptor.decrypt("");
			}
			ErrorInfo errorInfo = new ErrorInfo(errorCode, errorMessage);
			if (null != listener) {
				listener.onAdShowFailed(errorInfo);
			}
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}
			return;
		}
		recalledLoader.setParentAdLoaderStratifyGroup(this);

		StringDecryptor.decrypt("");

		boolean hasTransferShow = recalledLoader.isHasTransferShow();
		boolean isLoaderExpired = CacheEntry.isExpired(recalledLoader);
		// A loader that was already shown elsewhere or has expired is not shown; the list head is
		// preferred as its replacement, otherwise the loader is detached and another cache loader
		// is fetched.
		if (hasTransferShow || isLoaderExpired) {
			String errorMessage = StringDecryptor.decrypt(hasTransferShow ? "" : "");
			StringDecryptor.decrypt("");
			recalledLoader.getPositionId();
			AdLoader cacheLoader;
			if (cachedLoader != null) {
				cacheLoader = cachedLoader;
				StringDecryptor.decrypt("");
				cacheLoader.getPositionId();
			} else {
				detachLoader(recalledLoader, true);

				cacheLoader = getCachedLoader(recalledLoader.isHighEcpmPoolCache(), true);
				// The cache can hand back the very loader just detached; dropping it keeps the
				// expired or transferred loader from being retried.
				if (cacheLoader == recalledLoader) {
					cacheLoader = null;
				}
				if (cacheLoader != null) {
					StringDecryptor.decrypt("");
					cacheLoader.getPositionId();
				}
			}
			if (null != cacheLoader) {
				debugLog.append(StringDecryptor.decrypt(""));
				detachLoader(recalledLoader, false);
				prependLoader(cacheLoader);
				// Re-runs the whole check with the replacement now at the head, so a replacement
				// that is itself expired is replaced in turn.
				show(activity, adType);
			} else {
				recalledLoader.showFailStat(TextHelper.appendDecodedThenString("", TextHelper.newBuilderAfterDecode(""), errorMessage));
				ErrorInfo errorInfo = new ErrorInfo(503, errorMessage);

				if (null != listener) {
					listener.onAdShowFailed(errorInfo);
				}
			}
			for (int i = 0; i < 10; i++) {}
			return;
		}

		StringDecryptor.decrypt("");

		recalledLoader.getPositionId();

		// The impression-limit result is passed to the dispatcher as canShowTogether.
		boolean canShowTogether = ImpressionLimiter.hasImpressionLimit(recalledLoader);
		AdLoader pickLoader;
		if (isBidding) {
			// Bidding path: the dispatcher returns two loaders, a cached winner to show instead of
			// the recalled one and a runner-up used only in the bidding report.
			AdLoader[] cacheLoaders = AdLoaderDispatcher.pickCachedLoaders(groupId, worker, recalledLoader, canShowTogether, false);
			pickLoader = cacheLoaders[0];
			AdLoader secondCacheLoader = cacheLoaders[1];
			if (pickLoader != null) {

				// The recalled cache loader loses one quote count because it is being replaced.
				if (recalledLoader.isCache()) {
					recalledLoader.subCacheQuoteCount();
				}

				debugLog.append(StringDecryptor.decrypt(""));

				detachLoader(recalledLoader, true);
				prependLoader(pickLoader);
				// A recalled loader that is not from the cache is kept: it is stored under
				// cacheKey and the cache pool is refreshed.
				if (!recalledLoader.isCache()) {
					worker.autoPutCache(cacheKey, recalledLoader);
					worker.refreshCacheToAdCachePool(cacheKey);
				}

				if (ImpressionLimiter.isRecentlyShown(recalledLoader)) {
					StatisticsReporter.reportFillResult(recalledLoader.getStatisticsAdBean(), 1);
				}

				StringDecryptor.decrypt("");
				pickLoader.getEcpm();
				StringDecryptor.decrypt("");
				recalledLoader.getEcpm();
				StringDecryptor.decrypt("");
			} else {
				// With no cached pick, a recently shown loader fails with -500 instead of showing
				// again; it is first returned to the cache or has its quote count lowered.
				if (ImpressionLimiter.isRecentlyShown(recalledLoader)) {
					StringDecryptor.decrypt("");
					StringDecryptor.decrypt("");
					isFromCache = false;

					StatisticsReporter.reportFillResult(recalledLoader.getStatisticsAdBean(), 1);

					if (!recalledLoader.isCache()) {
						worker.autoPutCache(cacheKey, recalledLoader);
						worker.refreshCacheToAdCachePool(cacheKey);
					} else {
						StringDecryptor.decrypt("");
						recalledLoader.subCacheQuoteCount();
					}

					if (listener != null) {
						ErrorInfo errorInfo = new ErrorInfo(-500, StringDecryptor.decrypt(""));
						listener.onAdShowFailed(errorInfo);
					}
					for (int i = 0; i < 10; i++) {}
					return;
				}

				StringDecryptor.decrypt("");
				pickLoader = recalledLoader;
			}
			// Reports the shown loader, the recalled loader and the runner-up, which can be null.
			AdBiddingReporter.reportBiddingWin(pickLoader, recalledLoader, secondCacheLoader);

		} else {
			// Negative when the list head ranks at least as high as the recalled loader
			int compareResult;
			if (cachedLoader != null) {
				// Compares eCPM, then priorityS, then weightL, and is true when the recalled
				// loader does not outrank the head. Example: eCPMs 8 and 10 give true, so -1. With
				// equal eCPM and priority, weights 3 and 5 give true, so -1.
				if (recalledLoader.getEcpm() == cachedLoader.getEcpm()
						? recalledLoader.getPriorityS() == cachedLoader.getPriorityS()
						? recalledLoader.getWeightL() <= cachedLoader.getWeightL()
						: recalledLoader.getPriorityS() <= cachedLoader.getPriorityS()
						: !(recalledLoader.getEcpm() > cachedLoader.getEcpm())) {
					compareResult = -1;
				} else {
					compareResult = 1;
				}
			} else if (cachedLoader != null) {
				compareResult = 0;
			} else {
				compareResult = 1;
			}
			if (compareResult < 0) {
				debugLog.append(StringDecryptor.decrypt(""));
				// The head is moved to the front and becomes the recalled loader for the pick
				// below.
				detachLoader(cachedLoader, true);
				prependLoader(cachedLoader);
				recalledLoader = cachedLoader;
			}

			// Non-bidding path asks for a single cached loader that beats the recalled one.
			pickLoader = AdLoaderDispatcher.pickCachedLoader(groupId, worker, recalledLoader, canShowTogether);
			if (pickLoader != null) {
				debugLog.append(StringDecryptor.decrypt(""));

				detachLoader(recalledLoader, true);
				prependLoader(pickLoader);

				if (!recalledLoader.isCache()) {
					worker.autoPutCache(cacheKey, recalledLoader);
					worker.refreshCacheToAdCachePool(cacheKey);
				}
				StringDecryptor.decrypt("");
				pickLoader.getEcpm();
				StringDecryptor.decrypt("");
				recalledLoader.getEcpm();
				StringDecryptor.decrypt("");
			} else {
				if (ImpressionLimiter.isRecentlyShown(recalledLoader)) {
					StringDecryptor.decrypt("");
					StringDecryptor.decrypt("");
					isFromCache = false;

					StatisticsReporter.reportFillResult(recalledLoader.getStatisticsAdBean(), 1);

					if (!recalledLoader.isCache()) {
						worker.autoPutCache(cacheKey, recalledLoader);
						worker.refreshCacheToAdCachePool(cacheKey);
					} else {
						StringDecryptor.decrypt("");
						recalledLoader.subCacheQuoteCount();
					}

					if (listener != null) {
						ErrorInfo errorInfo = new ErrorInfo(-500, StringDecryptor.decrypt(""));
						listener.onAdShowFailed(errorInfo);
					}
					if (Math.floorDiv(12, 10) < 0) {
						System.out.println("no, I am going to eat launch");
					}
					return;
				}

				StringDecryptor.decrypt("");
				pickLoader = recalledLoader;
			}
		}

		// Whatever was picked is turned into an entity bound to this group's context, worker,
		// position and listener before it is shown.
		AdLoader targetShowLoader = pickLoader.toEntity(context, worker, workerParams, adPosition, listener);
		targetShowLoader.setParentAdLoaderStratifyGroup(this);
		targetShowLoader.show(activity, adType);
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	@Override
	protected void onLoaderCompared(AdLoader newLoader, AdLoader oldLoader) {
		if (null != oldLoader) {
			if (null != oldLoader.getParentAdLoaderStratifyGroup()) {
				debugLog.append(StringDecryptor.decrypt(""));
				oldLoader.getParentAdLoaderStratifyGroup().detachLoader(oldLoader, true);
			}
			if (!oldLoader.isCache()) {
				worker.autoPutCache(cacheKey, oldLoader);
			}
		}
		if (!newLoader.isCache()) {
			debugLog.append(StringDecryptor.decrypt(""));
			detachLoader(newLoader, true);

			worker.autoPutCache(cacheKey, newLoader);
			prependLoader(newLoader);
		}
		for (int i = 0; i < 10; i++) {}
	}

	@Override
	public boolean isReady() {
		AdLoader recalledLoader = getLoader();
		if (recalledLoader != null) {
			if ((recalledLoader.isCache() || recalledLoader.isVADPosIdRequest()
					|| recalledLoader.isHighEcpmPoolCache())) {
				if (recalledLoader.isHasTransferShow()) {
					AdLoader cachedLoader = getCachedLoaderOnly(recalledLoader.isHighEcpmPoolCache());
					if (cachedLoader != null) {
						StringDecryptor.decrypt("");
						cachedLoader.getPositionId();
						debugLog.append(StringDecryptor.decrypt(""));
						detachLoader(recalledLoader, true);
						prependLoader(cachedLoader);
						boolean ready = isReady();
						for (int i = 0; i < 10; i++) {}
						return ready;
					}
					if (Math.floorDiv(12, 10) < 0) {
						System.out.println("no, I am going to eat launch");
					}
					return false;
				}
			}
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			return true;
		} else {
			if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("i am a java");
			}
			return false;
		}
	}
}
