/*
 * Keeps cached ad loaders in one sorted concurrent set per cache key and decides which of them a
 * request receives. addToCache marks a loader according to its worker's fill mode, stores an entry
 * built from its toCache() result, trims the set when it grows past the global bid cache limit,
 * and renumbers impression order. acquireLoader and acquireLoaderPair first purge expired and
 * already-shown entries through removeExpired, then filter by whitelist matching, low priority and
 * recent impressions, and use pickBestCandidate to choose among entries with equal eCPM. Removals
 * are reported through reportCacheEvent and dispatchLoaderEvent, and onCacheEmpty is called when a
 * removal leaves a set empty. A static holder class creates the four shared cache helpers returned
 * by the getters.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.SystemClock;
import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.AdBiddingReporter;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.ImpressionLimiter;
import com.xm.ark.adcore.ad.loader.config.GlobalAdConfig;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableSet;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import unnamed.StatisticsReporter;

/**
 * 广告缓存池
 *
 * <p>1. 读取缓存池方法</p>
 * <p>2. 缓存加载成功的数据方法</p>
 * <p>3. 移除广告</p>
 */
public abstract class AdCachePool {

  /**
   * 缓存的广告实体对象
   */
  protected final Map<String, NavigableSet<CacheEntry>> cacheMap = new ConcurrentHashMap<>();

  /**
   * Starts from one decrypted constant; the keyed constructor appends a second decrypted constant
   * and the given cache key to it.
   */
  protected String cacheKeyPrefix = StringDecryptor.decrypt("");
  /**
   * 池失效的标记，若为true，则不再裁剪缓存队列
   */
  protected boolean poolDisabled = false;

  protected AdCachePool() {
  }

  /**
   * 带缓存KEY的创建方法
   *
   * @param cacheKey 带缓存KEY
   */
  protected AdCachePool(String cacheKey) {
    // 追加后缀
    cacheKeyPrefix = cacheKeyPrefix + StringDecryptor.decrypt("") + cacheKey;
  }


  /**
   * 判断是否是低优先级加载器（非最高ECPM的加载器）
   */
  protected boolean isLowPriorityLoader(AdLoader loader) {
    // A null loader is never low priority. A loader counts as low priority only when its priorityS
    // is 0 and it is not the highest eCPM loader of its current load. acquireLoader,
    // pickBestCandidate and hasAvailable skip such loaders.
    return loader != null && loader.getPriorityS() == 0 && !loader.isCurrentLoadHighestEcpm();
  }

  /**
   * 获取指定cacheKey 的集合
   *
   * @param cacheKey 指定缓存key
   */
  protected Set<CacheEntry> getPoolSet(String cacheKey) {
    // The null check must come first, because ConcurrentHashMap.containsKey throws
    // NullPointerException for a null key.
    if (cacheKey == null || !cacheMap.containsKey(cacheKey)) {
      return null;
    }
    // Returns the live set held in the map, so a caller that changes it changes the pool directly.
    return cacheMap.get(cacheKey);
  }


  /**
   * 读取全局配置的开关
   */
  protected boolean isCacheEnabled() {
    // Returns the global shouldSkipAd flag. Callers treat true as the condition that turns on the
    // low-priority filter.
    GlobalAdConfig globalAdConfig = GlobalAdConfig.getInstance();
    return globalAdConfig.shouldSkipAd();
  }

  /**
   * 添加广告对象到缓存中去，使用ConcurrentSkipListSet保存对象。
   */
  protected void addToCache(String cacheKey, AdLoader adLoader) {
    // A null loader is ignored, and nothing is created for the key.
    if (adLoader == null) {
      return;
    }
    boolean supportCache = adLoader.isSupportCache();
    // Loaders that do not support caching are dropped before any fill-mode flag is set on them.
    if (!supportCache) {
      if (AdCoreSdk.isDebug()) {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        adLoader.getPositionId();
        StringDecryptor.decrypt("");
        if (adLoader.getTargetWorker() != null) {
          adLoader.getTargetWorker().getNormalCacheKey();
        }
        StringDecryptor.decrypt("");
      }
      return;
    }
    boolean hasTransferShow = adLoader.isHasTransferShow();
    // A loader that already has a transfer show is not cached.
    if (hasTransferShow) {
      if (AdCoreSdk.isDebug()) {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        adLoader.getPositionId();
        StringDecryptor.decrypt("");
        if (adLoader.getTargetWorker() != null) {
          adLoader.getTargetWorker().getNormalCacheKey();
        }
        StringDecryptor.decrypt("");
      }
      return;
    }

    AdWorker worker = adLoader.getTargetWorker();
    //---------(1) 根据填充模式标记加载器 -------
    boolean notHighEcpmPool = true;
    // The first matching mode wins. The VAdPosId modes keep notHighEcpmPool true, so the set is
    // trimmed. The high-eCPM and bottom pool modes set it to false and skip trimming. With no
    // worker, no flag is set and trimming stays on.
    if (worker != null && (worker.isFillVAdPosIdCacheMode() || worker.isLoadVAdPosIdHostRequest())) {
      adLoader.setVADPosIdRequest();
      // 需要排序裁剪
    } else if (worker != null && worker.isFillHighEcpmPoolMode()) {
      adLoader.setHighEcpmPoolCache();
      // 不需要排序裁剪
      notHighEcpmPool = false;
    } else if (worker != null && worker.isFillBottomAdPoolMode()) {
      adLoader.setBottomAdPoolCache();
      // 不需要排序裁剪
      notHighEcpmPool = false;
    }
    // The stored entry wraps the loader returned by toCache(), while trimCache below receives the
    // original adLoader as its target loader.
    AdLoader loader = adLoader.toCache();
    //---------(2) 取出已有的缓存队列，不存在则创建 --------------------------
    NavigableSet<CacheEntry> sets;
    if (cacheMap.containsKey(cacheKey)) {
      sets = cacheMap.get(cacheKey);
      // ConcurrentHashMap holds no null values, so null here means the key was removed between
      // containsKey and get. The fresh set reaches the map through the put at the end of the
      // method.
      if (sets == null) {
        sets = new ConcurrentSkipListSet<>();
      }
    } else {
      sets = new ConcurrentSkipListSet<>();
      // The empty set is published right away so other readers can see the key.
      cacheMap.put(cacheKey, sets); // 创建空白的，等待数据加入
    }
    // A ConcurrentSkipListSet compares with compareTo, so adding an entry that compares equal to
    // an existing one leaves the set unchanged.
    sets.add(CacheEntry.create(loader));

    if (AdCoreSdk.isDebug()) {
      StringDecryptor.decrypt("");
      StringDecryptor.decrypt("");
      loader.getPositionId();
      StringDecryptor.decrypt("");
      loader.getEcpmByProperty();
      StringDecryptor.decrypt("");
      if (loader.getTargetWorker() != null) {
        loader.getTargetWorker().getNormalCacheKey();
      }
      StringDecryptor.decrypt("");
    }
    //------(3) 更新缓存 ----------------------------------------
    //存在时，需要移除最低分的数据
    if (notHighEcpmPool) {
      // Trimming happens after the insert, so the new entry takes part in the size check and in
      // the candidate ranking.
      trimCache(sets, adLoader);
    }

    // Numbering starts at 1 when the worker is in normal mode and the loader has a succeeded
    // loader; otherwise it starts at 0. With three entries this gives 1, 2, 3 or 0, 1, 2, assigned
    // in set order.
    int baseIndex = (worker != null && (worker.isNormalMode()) && adLoader.getSucceedLoader() != null) ? 1 : 0;
    for (CacheEntry entry : sets) {
      entry.loader.setImpressionOrder(baseIndex);
      baseIndex++;
    }

    //------(4) 重新放入队列中
    if (AdCoreSdk.isDebug()) {
      StringDecryptor.decrypt("");
      StringDecryptor.decrypt("");
      loader.getPositionId();
      StringDecryptor.decrypt("");
      if (loader.getTargetWorker() != null) {
        loader.getTargetWorker().getNormalCacheKey();
      }
      StringDecryptor.decrypt("");
    }

    // Puts the set again so that the map holds this exact set object, including in the case where
    // the key was removed concurrently.
    cacheMap.put(cacheKey, sets);

    if (AdCoreSdk.isDebug()) {
      StringDecryptor.decrypt("");
      StringDecryptor.decrypt("");
      sets.toString();
    }
  }

  /**
   * 对指定的缓存KEY进行诊断，详细的列出每个广告位上的广告。
   */
  public String describeCache(String cacheKey) {
    // If the key is missing, the result contains only the opening text. Otherwise the key and each
    // entry's position id are appended in set order. reportCacheEvent stores this result on the
    // statistics bean.
    StringBuilder builder = new StringBuilder(StringDecryptor.decrypt(""));
    NavigableSet<CacheEntry> sets = cacheMap.get(cacheKey);
    if (sets != null) {
      builder.append(StringDecryptor.decrypt(""));
      builder.append(cacheKey);
      builder.append(StringDecryptor.decrypt(""));
      for (CacheEntry set : sets) {
        builder.append(set.loader.getPositionId());
        builder.append(StringDecryptor.decrypt(""));
      }
    }
    return builder.toString();
  }

  /**
   * 移除过期的和已展示过的广告
   */
  protected void removeExpired(NavigableSet<CacheEntry> sets) {

    // A ConcurrentSkipListSet iterator is weakly consistent, so removing entries from the set
    // while looping over it does not throw.
    boolean isRemove = false;
    int positionType = -1;
    // positionType ends up holding the type of the last entry visited, and that value is what
    // onCacheEmpty receives.
    for (CacheEntry entry : sets) {
      AdLoader loader = entry.loader;
      positionType = loader.getPositionType();
      if (entry.checkExpired()) {
        // Reporting depends on remove returning true, so an entry that another thread has already
        // removed is not reported a second time.
        boolean removed = sets.remove(entry);
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        loader.getSceneAdId();
        StringDecryptor.decrypt("");
        loader.getPositionId();
        StringDecryptor.decrypt("");
        loader.getEcpmByProperty();
        StringDecryptor.decrypt("");

        if (removed) {
          // Three related pool keys come from the loader's worker: the share pool key and the
          // high-eCPM key, each with a decrypted prefix, and the normal cache key as it is.
          String poolName = entry.loader.getTargetWorker() != null ? StringDecryptor.decrypt("")
                  + entry.loader.getTargetWorker().getAdCodeSharePoolCacheKey() : "";
          String poolName1 = entry.loader.getTargetWorker() != null ? StringDecryptor.decrypt("")
                  + entry.loader.getTargetWorker().getHighEcpmPoolCacheKey() : "";
          String poolName2 = entry.loader.getTargetWorker() != null
                  ? entry.loader.getTargetWorker().getNormalCacheKey() : "";
          CacheEntry maxEcpmAd = null;
          try {
            Set<String> keySet = cacheMap.keySet();
            // Takes the head entry of each matching non-empty set and keeps the one with the
            // largest getEcpm. This treats first() as the top entry of its set.
            for (String key : keySet) {
              if (!key.equals(poolName) && !key.equals(poolName1) && !key.equals(poolName2)) {
                continue;
              }
              NavigableSet<CacheEntry> sets2 = cacheMap.get(key);
              if (sets2 == null || sets2.size() == 0) {
                continue;
              }
              // first() throws NoSuchElementException when a set becomes empty between the size
              // check and this call; the catch below absorbs that case.
              if (maxEcpmAd == null) {
                maxEcpmAd = sets2.first();
              } else if (maxEcpmAd.loader.getEcpm() < sets2.first().loader.getEcpm()) {
                maxEcpmAd = sets2.first();
              }
            }
          } catch (NoSuchElementException e) {
            // 并发移除后队列为空时忽略
          }
          // The strongest related cached ad is passed as the preLoader when the bidding loss is
          // reported; it is null if none was found.
          dispatchLoaderEvent(entry.loader, maxEcpmAd != null ? maxEcpmAd.loader : null);
          // Type 1 marks removal on expiry, and type 2 below marks removal after a show.
          reportCacheEvent(loader, 1);
          isRemove = true;
        }
      } else if (loader.isHasTransferShow()) {
        // 已展示过的广告直接移除
        boolean removed = sets.remove(entry);
        if (removed) {
          isRemove = true;
          reportCacheEvent(loader, 2);
        }
      }
    }
    // The empty-set hook runs only when this pass removed something and the set is now empty.
    if (isRemove) {
      if (sets.size() == 0) {
        onCacheEmpty(positionType);
      }
    }
  }


  /**
   * 通过CacheKey获取缓存中的数据
   *
   * @param cacheKey  广告的CacheKey
   * @param sessionId 广告的Session
   */
  protected AdLoader findBySessionId(String cacheKey, String sessionId, int priorityEcpmStyle) {
    // A null sessionId returns null. cacheKey must not be null, because
    // ConcurrentHashMap.containsKey rejects null.
    if (sessionId == null) {
      return null;
    }
    if (!cacheMap.containsKey(cacheKey)) {
      return null;
    }
    NavigableSet<CacheEntry> sets = cacheMap.get(cacheKey);
    if (sets == null) {
      return null;
    }
    // Expired and already-shown entries are skipped here but not removed.
    for (CacheEntry entry : sets) {
      if (entry.checkExpired() || (entry.loader != null && entry.loader.isHasTransferShow())) {
        continue;
      }
      AdLoader adLoader = entry.loader;
      if (adLoader != null && sessionId.equals(adLoader.getSessionId())) {
        // Style 1 accepts only bidding or multilevel loaders, and any other value accepts only
        // loaders that are neither. The first match in set order is returned.
        if (priorityEcpmStyle == 1) {
          if (adLoader.isBiddingMode() || adLoader.isMultilevelMode()) {
            return adLoader;
          }
        } else {
          if (!adLoader.isBiddingMode() && !adLoader.isMultilevelMode()) {
            return adLoader;
          }
        }
      }
    }
    return null;
  }


  /**
   * 从缓存队列中获取AdWorker对象
   *
   * @param cacheConfig 缓存配置信息
   */
  protected AdLoader acquireLoader(AdCacheConfig cacheConfig) {
    // cacheKey must not be null, because containsKey is called on a ConcurrentHashMap.
    String cacheKey = cacheConfig.getPoolKey();
    boolean preload = cacheConfig.getPreload();
    String sceneAdId = cacheConfig.getSceneId();
    String adPosId = cacheConfig.getAdCode();
    AdLoader outerLoader = cacheConfig.getLoader();
    boolean bottomPool = cacheConfig.getBottomPool();
    boolean highEcpmPool = cacheConfig.getHighEcpmPool();
    if (!cacheMap.containsKey(cacheKey)) {
      return null;
    }
    NavigableSet<CacheEntry> sets = cacheMap.get(cacheKey);
    if (sets == null || sets.isEmpty()) {
      return null;
    }

    // 记录当前集合大小
    int beforeFillSize = sets.size();

    // 移除过期的队列
    removeExpired(sets);

    // 检查过期后集合是否为空
    if (sets.isEmpty()) {
      return null;
    }

    /*
     * 白名单条件检查：缓存key前缀匹配，且传入的sceneAdId在白名单中
     */
    boolean canAutoMatch = cacheKey.startsWith(StringDecryptor.decrypt("")) &&
            GlobalAdConfig.getInstance().isInWhiteList(sceneAdId);

    // Comparing the sizes before and after removeExpired makes isRemove true when the purge
    // removed entries, so the empty check after the loop also counts those removals.
    int afterFillSize = sets.size();
    Iterator<CacheEntry> iter = sets.iterator();
    boolean isRemove = afterFillSize < beforeFillSize;
    int iterPosType = -1;
    // 传入的加载器是否因频次限制被跳过
    boolean outerLoaderLimited = false;
    // Entries are examined in set order, and the first one that passes every filter ends the
    // method through the return below. Entries that are skipped stay in the set.
    while (iter.hasNext()) {
      CacheEntry entry = iter.next();
      AdLoader adLoader = entry.loader;
      // When auto-match applies, an entry passes only if its scene id or its ad position id equals
      // the requested one.
      if (canAutoMatch) {
        // && binds tighter than ||, so this is (scene id non-empty and equal) or (ad position id
        // non-empty and equal).
        boolean allowType = !TextUtils.isEmpty(adLoader.getSceneAdId()) && adLoader.getSceneAdId().equals(sceneAdId)
                || !TextUtils.isEmpty(adLoader.getAdPosId()) && adLoader.getAdPosId().equals(adPosId);
        if (!allowType) {
          continue;
        }
      }
      iterPosType = adLoader.getPositionType();
      // An expired entry is reported, removed through the iterator and dispatched with no
      // preLoader, and the loop continues.
      if (entry.checkExpired()) {
        if (AdCoreSdk.isDebug()) {
          if (preload) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            adLoader.getPositionId();
            StringDecryptor.decrypt("");
            if (adLoader.getTargetWorker() != null) {
              adLoader.getTargetWorker().getNormalCacheKey();
            }
            StringDecryptor.decrypt("");
          } else {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            adLoader.getPositionId();
            StringDecryptor.decrypt("");
            if (adLoader.getTargetWorker() != null) {
              adLoader.getTargetWorker().getNormalCacheKey();
            }
            StringDecryptor.decrypt("");
          }
        }
        reportCacheEvent(adLoader, 1);
        iter.remove();
        dispatchLoaderEvent(adLoader, null);
      } else {
        // Every path inside this block either continues or returns, so the code after it runs only
        // for entries that have already been shown.
        if (!adLoader.isHasTransferShow()) {
          StringDecryptor.decrypt("");
          StringDecryptor.decrypt("");
          // Low-priority loaders are skipped only outside the high-eCPM pool and only while
          // isCacheEnabled is true.
          if (!highEcpmPool && isCacheEnabled() && isLowPriorityLoader(adLoader)) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            adLoader.getPositionId();
            StringDecryptor.decrypt("");
            adLoader.getEcpmByProperty();
            StringDecryptor.decrypt("");
            if (adLoader.getTargetWorker() != null) {
              adLoader.getTargetWorker().getNormalCacheKey();
            }
            StringDecryptor.decrypt("");
            continue;
          }
          // The chosen loader can be a different entry with the same eCPM that matches the scene
          // or ad code better. In the bottom pool, a recently shown choice is skipped and the loop
          // moves on to the next entry.
          AdLoader selectLoader = pickBestCandidate(cacheConfig, entry, sets).loader;
          // 过滤掉近期展示过的广告
          if (bottomPool && ImpressionLimiter.isRecentlyShown(selectLoader)) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            selectLoader.getPositionId();
            StringDecryptor.decrypt("");
            selectLoader.getPositionType();
            StringDecryptor.decrypt("");
            selectLoader.getSessionId();
            StringDecryptor.decrypt("");
            // If the limited loader is the caller's own loader, it is only flagged, and no fill
            // result is reported for it yet.
            if (outerLoader != null && selectLoader == outerLoader) {
              outerLoaderLimited = true;
              continue;
            }
            StatisticsReporter.reportFillResult(selectLoader.getStatisticsAdBean(), 1);
            continue;
          }
          // outerLoader is non-null here, because the flag is set only when it is not null. Its
          // deferred fill result is reported once a different loader has won.
          if (outerLoaderLimited && selectLoader != outerLoader) {
            StatisticsReporter.reportFillResult(outerLoader.getStatisticsAdBean(), 1);
          }
          if (AdCoreSdk.isDebug()) {
            if (preload) {
              StringDecryptor.decrypt("");
              StringDecryptor.decrypt("");
              selectLoader.getPositionId();
              StringDecryptor.decrypt("");
              if (selectLoader.getTargetWorker() != null) {
                selectLoader.getTargetWorker().getNormalCacheKey();
              }
              StringDecryptor.decrypt("");
            } else {
              StringDecryptor.decrypt("");
              StringDecryptor.decrypt("");
              selectLoader.getPositionId();
              StringDecryptor.decrypt("");
              if (selectLoader.getTargetWorker() != null) {
                selectLoader.getTargetWorker().getNormalCacheKey();
              }
              StringDecryptor.decrypt("");
            }
          }
          if (AdCoreSdk.isDebug()) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            sets.toString();
          }
          // The quote count is increased only for real acquisition, not for preload.
          if (!preload) {
            selectLoader.addCacheQuoteCount();
          }
          // Resets the pool placement eCPM on the returned loader's statistics bean to -1.0.
          selectLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1.0);
          return selectLoader;
        }
        if (AdCoreSdk.isDebug()) {
          if (preload) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            adLoader.getPositionId();
            StringDecryptor.decrypt("");
            if (adLoader.getTargetWorker() != null) {
              adLoader.getTargetWorker().getNormalCacheKey();
            }
            StringDecryptor.decrypt("");
          } else {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            adLoader.getPositionId();
            StringDecryptor.decrypt("");
            if (adLoader.getTargetWorker() != null) {
              adLoader.getTargetWorker().getNormalCacheKey();
            }
            StringDecryptor.decrypt("");
          }
        }
        // An entry that has already been shown is reported as type 2 and removed through the
        // iterator.
        reportCacheEvent(adLoader, 2);
        iter.remove();
      }
      // This is reached only after one of the two removal branches, because every other path
      // continues or returns.
      isRemove = true;
    }

    // 有广告被移除且整个缓存已空，让缓存管理者进行刷新缓存
    if (isRemove && sets.size() == 0) {
      // Lets a subclass refill the pool after this call has emptied it.
      onCacheEmpty(iterPosType);
    }
    // Null means that no entry passed the filters. Expired and shown entries have been removed by
    // this point.
    return null;
  }

  /**
   * 初始检查，判断队列是否有效
   */
  protected boolean hasAvailable(String cacheKey, String sceneAdId, String adPosId, boolean includeSharePool) {
    // This check has a side effect: it purges expired and shown entries, which may trigger
    // onCacheEmpty.
    if (cacheKey == null) {
      return false;
    }
    if (!cacheMap.containsKey(cacheKey)) {
      return false;
    }
    NavigableSet<CacheEntry> sets = cacheMap.get(cacheKey);
    if (sets != null && !sets.isEmpty()) {
      removeExpired(sets);
    }
    // 移除过期广告数据之后，判断数据列表
    if (sets != null && !sets.isEmpty()) {

      /*
       * 白名单条件检查：缓存key前缀匹配，且传入的sceneAdId在白名单中
       */
      boolean canAutoMatch = cacheKey.startsWith(StringDecryptor.decrypt("")) && GlobalAdConfig.getInstance().isInWhiteList(sceneAdId);

      // 自动匹配策略的处理
      if (canAutoMatch) {

        // In auto-match mode, the result is true only if some entry matches the scene id or the ad
        // position id. Low-priority entries are ignored unless includeSharePool is set.
        for (CacheEntry entry : sets) {
          AdLoader loader = entry.loader;
          if (!includeSharePool) {
            // ecpm 比较低
            if (isLowPriorityLoader(loader)) {
              continue;
            }
          }
          boolean allowType = !TextUtils.isEmpty(loader.getSceneAdId()) && loader.getSceneAdId().equals(sceneAdId)
                  || !TextUtils.isEmpty(loader.getAdPosId()) && loader.getAdPosId().equals(adPosId);

          if (!allowType) {
            continue;
          }
          return true;
        }
      } else {
        // Without auto-match, includeSharePool accepts any non-empty set. Otherwise there must be
        // an entry with priorityS above 0.
        if (includeSharePool) {
          return true;
        }
        // 检查是否存在高优先级广告
        for (CacheEntry item : sets) {
          if (item.loader.getPriorityS() > 0) {
            return true;
          }
        }
      }
    }
    // Also returned for a null key, a missing key, or a set left empty by the purge.
    return false;
  }


  /**
   * 从缓存中移除指定的广告对象。
   */
  protected void removeFromCache(String cacheKey, AdLoader adLoader) {
    StringDecryptor.decrypt("");
    if (cacheKey == null) {
      return;
    }
    if (!cacheMap.containsKey(cacheKey)) {
      return;
    }
    // The direct removal below relies on CacheEntry comparing equal to the stored entry for the
    // same loader.
    NavigableSet<CacheEntry> sets = cacheMap.get(cacheKey);
    if (AdCoreSdk.isDebug()) {
      StringDecryptor.decrypt("");
      StringDecryptor.decrypt("");
      sets.toString();
    }

    // An empty set, a null key or a missing key leaves the pool unchanged.
    if (sets.isEmpty()) {
      return;
    }

    CacheEntry entry = CacheEntry.create(adLoader);
    boolean removed = sets.remove(entry);
    StringDecryptor.decrypt("");
    if (!removed) {
      StringDecryptor.decrypt("");
      entry.loader.getPositionId();
      // 未能直接移除时，按加载器对象查找后重建队列
      List<CacheEntry> temp = new ArrayList<>(sets);
      CacheEntry delItem = null;
      for (CacheEntry item : temp) {
        if (item.loader == entry.loader) {
          delItem = item;
          break;
        }
      }
      if (delItem != null) {
        temp.remove(delItem);
      }
      // The fallback finds the entry by loader identity, copies the remaining entries into a new
      // set and replaces the map value. Anyone who still holds the old set keeps seeing the
      // removed entry. The rebuild happens even when no entry matched.
      sets = new ConcurrentSkipListSet<>(temp);
      cacheMap.put(cacheKey, sets);
      if (AdCoreSdk.isDebug()) {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        cacheMap.get(cacheKey).toString();
      }
    } else {
      StringDecryptor.decrypt("");
      StringDecryptor.decrypt("");
      adLoader.getPositionId();
      StringDecryptor.decrypt("");
      if (adLoader.getTargetWorker() != null) {
        adLoader.getTargetWorker().getNormalCacheKey();
      }
      StringDecryptor.decrypt("");
      if (AdCoreSdk.isDebug()) {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        sets.toString();
      }
    }
  }


  /**
   * 合并广告加载器缓存，若存在于过滤集合中，则过滤掉
   */
  protected void mergeCache(String cacheKey, Set<CacheEntry> loaders, Set<CacheEntry> filterLoaders) {
    StringDecryptor.decrypt("");
    StringDecryptor.decrypt("");
    // A null or empty source set returns early; this also ensures that the iterator().next() call
    // below has an element.
    if (loaders == null || loaders.isEmpty()) {
      StringDecryptor.decrypt("");
      StringDecryptor.decrypt("");
      return;
    }
    StringDecryptor.decrypt("");
    StringDecryptor.decrypt("");
    loaders.toString();

    NavigableSet<CacheEntry> cache = cacheMap.get(cacheKey);

    // The get and the put here are separate steps rather than one atomic step.
    if (cache == null) {
      // 没有定义就创建
      cache = new ConcurrentSkipListSet<>();
      cacheMap.put(cacheKey, cache);
    }
    // An entry is left out when filterLoaders.contains reports it, which uses the equality rules
    // of the filter set.
    if (filterLoaders != null && filterLoaders.size() != 0) {
      for (CacheEntry loader : loaders) {
        // 检查其中是否包含该元素
        if (!filterLoaders.contains(loader)) {
          // The target set may ignore an entry that compares equal to one it already holds.
          cache.add(loader);
        } else {
          // 已在过滤集合中，不加入
          StringDecryptor.decrypt("");
          StringDecryptor.decrypt("");
          loader.loader.getPositionId();
          StringDecryptor.decrypt("");
        }
      }
    } else {
      cache.addAll(loaders);
    }
    // 存在时，需要移除最低分的数据
    CacheEntry entry = loaders.iterator().next();
    // Trims whatever the pool mode is, using the first source entry's loader as the target loader.
    trimCache(cache, entry.loader);
    StringDecryptor.decrypt("");
    StringDecryptor.decrypt("");
    cache.toString();

    // Clears the caller's set, so the entries are moved into the pool rather than copied; the
    // caller must pass a mutable set.
    loaders.clear();
    StringDecryptor.decrypt("");
    StringDecryptor.decrypt("");
    loaders.toString();
  }

  /**
   * 从缓存中获取最多两个可用的广告加载器
   *
   * @param cacheConfig 缓存配置信息
   * @return 返回一对广告加载器数组，数组长度为2
   */
  protected AdLoader[] acquireLoaderPair(AdCacheConfig cacheConfig) {
    String cacheKey = cacheConfig.getPoolKey();
    boolean preload = cacheConfig.getPreload();
    String sceneId = cacheConfig.getSceneId();
    String adCode = cacheConfig.getAdCode();
    AdLoader loader = cacheConfig.getLoader();
    boolean bottomPool = cacheConfig.getBottomPool();
    // Slots with no available loader stay null, and an unavailable key returns both slots as null.
    AdLoader[] resultLoaders = new AdLoader[2]; // 固定大小的数组，用于存放返回值
    if (!cacheMap.containsKey(cacheKey)) {
      return resultLoaders;
    }
    NavigableSet<CacheEntry> sets = cacheMap.get(cacheKey);
    if (sets == null || sets.isEmpty()) {
      return resultLoaders;
    }

    // Purges first, so a set that the purge empties returns two null slots.
    removeExpired(sets);
    // 检查过期后集合是否为空
    if (sets.isEmpty()) {
      return resultLoaders;
    }
    int index = 0;
    // 最后一个被选中的缓存项
    CacheEntry entry = null;
    StringDecryptor.decrypt("");
    // 遍历列表，最多取两个
    for (Iterator<CacheEntry> iter = sets.iterator(); iter.hasNext() && index < 2; ) {
      StringDecryptor.decrypt("");
      // The loop stops after two loaders have been picked or when the set runs out. This method
      // applies neither the whitelist filter nor the low-priority filter.
      CacheEntry current = iter.next();
      AdLoader adLoader = current.loader;
      // 检查是否过期
      if (current.checkExpired()) {
        // 过期的移除
        if (AdCoreSdk.isDebug()) {
          if (preload) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            adLoader.getPositionId();
            StringDecryptor.decrypt("");
            if (adLoader.getTargetWorker() != null) {
              adLoader.getTargetWorker().getNormalCacheKey();
            }
            StringDecryptor.decrypt("");
          } else {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            adLoader.getPositionId();
            StringDecryptor.decrypt("");
            if (adLoader.getTargetWorker() != null) {
              adLoader.getTargetWorker().getNormalCacheKey();
            }
            StringDecryptor.decrypt("");
          }
        }
        // An expired entry is removed and dispatched with no preLoader, and it does not use a
        // slot.
        iter.remove();
        dispatchLoaderEvent(adLoader, null);
        continue;
      }
      // 已展示过的广告直接踢掉
      if (adLoader.isHasTransferShow()) {
        // 移除
        if (AdCoreSdk.isDebug()) {
          if (preload) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            adLoader.getPositionId();
            StringDecryptor.decrypt("");
            if (adLoader.getTargetWorker() != null) {
              adLoader.getTargetWorker().getNormalCacheKey();
            }
            StringDecryptor.decrypt("");
          } else {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            adLoader.getPositionId();
            StringDecryptor.decrypt("");
            if (adLoader.getTargetWorker() != null) {
              adLoader.getTargetWorker().getNormalCacheKey();
            }
            StringDecryptor.decrypt("");
          }
        }
        // A shown entry is removed without any report.
        iter.remove();
        continue;
      }
      // 过滤掉近期展示过的广告
      if (bottomPool && ImpressionLimiter.isRecentlyShown(adLoader)) {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        adLoader.getPositionId();
        StringDecryptor.decrypt("");
        adLoader.getPositionType();
        StringDecryptor.decrypt("");
        adLoader.getSessionId();
        StringDecryptor.decrypt("");
        // For the caller's own loader nothing is reported. For any other loader, a fill result is
        // reported. The loader is skipped either way.
        if (loader != null && adLoader == loader) {
          StringDecryptor.decrypt("");
          StringDecryptor.decrypt("");
          adLoader.getSceneAdId();
          StringDecryptor.decrypt("");
          adLoader.getPositionId();
          StringDecryptor.decrypt("");
        } else {
          // 上报广告位填充结果
          StatisticsReporter.reportFillResult(adLoader.getStatisticsAdBean(), 1);
        }
        continue;
      }
      if (AdCoreSdk.isDebug()) {
        if (preload) {
          StringDecryptor.decrypt("");
          StringDecryptor.decrypt("");
          adLoader.getPositionId();
          StringDecryptor.decrypt("");
          if (adLoader.getTargetWorker() != null) {
            adLoader.getTargetWorker().getNormalCacheKey();
          }
          StringDecryptor.decrypt("");
        } else {
          StringDecryptor.decrypt("");
          StringDecryptor.decrypt("");
          adLoader.getPositionId();
          StringDecryptor.decrypt("");
          if (adLoader.getTargetWorker() != null) {
            adLoader.getTargetWorker().getNormalCacheKey();
          }
          StringDecryptor.decrypt("");
        }
      }
      if (AdCoreSdk.isDebug()) {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        sets.toString();
      }
      // entry tracks the last loader picked, and pickBestCandidate below starts from it.
      resultLoaders[index++] = adLoader;
      adLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1);
      entry = current;
    }
    // 存在 则需要判断是否在数组中已经存在，不存在则，需要调整一下位置
    if (index > 0 && (!TextUtils.isEmpty(sceneId) || !TextUtils.isEmpty(adCode))) {
      // Adjusts the result only when a scene id or an ad code is given, using the best equal-eCPM
      // peer of the last loader picked.
      AdLoader selectLoader = pickBestCandidate(cacheConfig, entry, sets).loader;

      // Example with two picks: A(5) and B(5) with best C(5) gives [C, A], and B is dropped. A(8)
      // and B(5) with best C(5) gives [A, C].
      if (index == 2) {
        AdLoader loader0 = resultLoaders[0];
        AdLoader loader1 = resultLoaders[1];
        // 选中的loader不在数组中
        if (selectLoader != loader0 && selectLoader != loader1) {
          // 相等就 放到第一个位置
          if (loader0.getEcpmByProperty() == loader1.getEcpmByProperty()) {
            // When the two picked loaders have equal eCPM, the best loader takes the first slot
            // and the old first loader moves to the second.
            resultLoaders[0] = selectLoader;
            resultLoaders[1] = loader0;
          } else {
            // 直接顶替较小的
            resultLoaders[1] = selectLoader;
          }
        } else if (loader0.getEcpmByProperty() == loader1.getEcpmByProperty() && loader1 == selectLoader) {
          // 相等且选中的是第二个时，交换位置
          AdLoader tempLoader = resultLoaders[0];
          // The best loader is already the second of two equal-eCPM picks, so the two slots are
          // swapped to put it first.
          resultLoaders[0] = resultLoaders[1];
          resultLoaders[1] = tempLoader;
        }
      } else {
        // 只有一个的时候才会出现该情况
        resultLoaders[0] = selectLoader;
      }
    }
    // During preload the quote count is not increased.
    if (!preload) {
      // 统计加载次数
      for (AdLoader adLoader : resultLoaders) {
        if (adLoader != null) {
          adLoader.addCacheQuoteCount();
        }
      }
    }
    return resultLoaders;
  }

  /**
   * 在与当前广告eCPM相同的广告中，按场景和广告位匹配程度选出最优的一个
   */
  private CacheEntry pickBestCandidate(AdCacheConfig cacheConfig, CacheEntry current, NavigableSet<CacheEntry> sets) {
    // The return value is current itself unless a scene id or an ad code is set and a
    // better-matching peer is found.
    cacheConfig.getPoolKey();
    String sceneId = cacheConfig.getSceneId();
    String adCode = cacheConfig.getAdCode();
    boolean highEcpmPool = cacheConfig.getHighEcpmPool();
    boolean bottomPool = cacheConfig.getBottomPool();
    if (!TextUtils.isEmpty(sceneId) || !TextUtils.isEmpty(adCode)) {
      List<CacheEntry> sameEcpmList = new ArrayList<>();
      // The scan starts at the head of the set and stops at the first eligible entry whose eCPM
      // differs from current's. So peers are gathered only while the eligible entries up to that
      // point share current's eCPM. Example: a set of A(8) and B(5) with current B breaks at A and
      // returns B.
      double ecpm = current.loader.getEcpmByProperty();
      for (CacheEntry item : sets) {
        AdLoader loader = item.loader;
        // Entries that are expired, already shown, null or current itself are passed over, and the
        // eCPM break above is not applied to them.
        if (loader == null || item.checkExpired() || loader.isHasTransferShow() || item == current) {
          continue;
        }
        // The same low-priority rule used by acquireLoader.
        if (!highEcpmPool && isCacheEnabled() && isLowPriorityLoader(loader)) {
          StringDecryptor.decrypt("");
          StringDecryptor.decrypt("");
          loader.getPositionId();
          StringDecryptor.decrypt("");
          if (loader.getTargetWorker() != null) {
            loader.getTargetWorker().getNormalCacheKey();
          }
          StringDecryptor.decrypt("");
          continue;
        }
        if (bottomPool && ImpressionLimiter.isRecentlyShown(loader)) {
          continue;
        }
        // 队列有序，eCPM不同后即可结束
        if (ecpm != loader.getEcpmByProperty()) {
          break;
        }
        // current is added once, just before its first peer, so a list with anything in it holds
        // at least two entries.
        if (sameEcpmList.size() == 0) {
          sameEcpmList.add(current);
        }
        sameEcpmList.add(item);
      }
      if (sameEcpmList.size() > 0) {
        // Sorted with AdSortComparator built from the requested scene id and ad code; the head of
        // the sorted list is returned.
        Collections.sort(sameEcpmList, new AdSortComparator(sceneId, adCode));
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        new SimpleDateFormat(StringDecryptor.decrypt(""), Locale.CHINA);
        for (CacheEntry item : sameEcpmList) {
          StringDecryptor.decrypt("");
          StringDecryptor.decrypt("");
          item.loader.getSceneAdId();
          StringDecryptor.decrypt("");
          item.loader.getAdPosId();
          StringDecryptor.decrypt("");
          item.loader.getPositionId();
          StringDecryptor.decrypt("");
          item.loader.getSource().getSourceType();
          StringDecryptor.decrypt("");
          item.loader.getEcpm();
          StringDecryptor.decrypt("");
          item.getCacheTime();
          StringDecryptor.decrypt("");
          StringDecryptor.decrypt("");
        }
        StringDecryptor.decrypt("");
        current = sameEcpmList.get(0);
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        current.loader.getSceneAdId();
        StringDecryptor.decrypt("");
        current.loader.getPositionId();
        return current;
      }
      StringDecryptor.decrypt("");
      StringDecryptor.decrypt("");
      current.loader.getPositionId();
      return current;
    }
    // No scene id and no ad code: no refinement is done.
    return current;
  }

  /**
   * 单例持有类
   */
  private static class Singletons {
    /**
     * 缓存策略类
     */
    private static final CacheOperateBase strategy = new AdCacheManager();
    /**
     * 广告缓存配置
     */
    private static final AdCacheOperator cacheConfig = new AdCache();
    /**
     * 广告调试配置
     */
    static final CacheStarter debugConfig = new AdSharedCacheManager();
    /**
     * 广告池管理器
     */
    private static final CacheBootstrap poolManager = new AdLoaderCache();


  }

  // =============================================================================
  //                              Getters
  // =============================================================================


  /**
   * 获取广告缓存操作器
   */
  public static AdCacheOperator getCacheConfig() {
    // Each getter returns a field of the holder class. The first access to any of them initializes
    // that class, which creates all four instances together under the JVM's class-initialization
    // locking.
    return Singletons.cacheConfig;
  }

  /**
   * 获取调试配置
   */
  public static CacheStarter getDebugConfig() {
    return Singletons.debugConfig;
  }

  /**
   * 获取广告缓存池管理器
   */
  public static CacheBootstrap getPoolManager() {
    return Singletons.poolManager;
  }


  /**
   * 获取缓存策略操作器
   */
  public static CacheOperateBase getStrategy() {
    return Singletons.strategy;
  }


  // =============================================================================
  //                              以下均为私有化方法
  // =============================================================================


  /**
   * 缓存清空后回调
   *
   * @param positionType 广告位类型
   */
  protected void onCacheEmpty(int positionType) {
  }

  /**
   * 裁剪缓存队列，数量超过上限时移除多余的广告
   */
  private void trimCache(NavigableSet<CacheEntry> sets, AdLoader adLoader) {
    // 若缓存池失效，不做处理
    if (poolDisabled) {
      // A disabled pool is never trimmed.
      return;
    }

    // An empty set needs no trimming.
    if (sets.size() < 1) {
      return;
    }

    // With a null adLoader, the head entry's loader is used instead. Its worker is asked below
    // whether an excess entry was a successful loader.
    AdLoader targetLoader = adLoader != null ? adLoader : sets.first().loader;
    // Trimming starts only when the set size is above this limit, and the limit is applied to the
    // candidate list only. So the set can stay above it after trimming.
    int fillBibLimit = GlobalAdConfig.getInstance().getBidCacheLimit();
    // --- 数量大于上限时处理 ----------------------------------------------
    if (sets.size() > fillBibLimit) {
      // 定义缓存有效集合
      NavigableSet<CacheEntry> cacheSet = new ConcurrentSkipListSet<>();
      // 筛选的备选列表
      List<CacheEntry> candidatesList = new ArrayList<>();

      StringDecryptor.decrypt("");
      StringDecryptor.decrypt("");
      StringDecryptor.decrypt("");
      sets.size();
      // The head entry's loader is passed as the preLoader for every entry this pass removes.
      CacheEntry cacheEntry = sets.first(); // 获取队列中的第一个广告加载器

      /*-------------------------------------------------------------------------------
       1）非缓存的广告直接保留
       2）过期的广告移除
       3）优先级为0且未展示过的广告放入备选列表
       4）其余广告保留
      --------------------------------------------------------------------------------*/
      for (CacheEntry item : sets) {
        // Example with limit 3 and six entries: one non-cache entry, one expired entry and four
        // unshown priority-0 entries. The expired one is removed, and the four candidates go on to
        // the ranking below.
        AdLoader loader = item.loader;
        //------ (1) 非缓存的广告，直接进入缓存有效集合。-------------------------------
        if (!loader.isCache()) {
          cacheSet.add(item);
          continue;
        }
        //------ (2) 如果已经过期了，就从队列中移除
        if (item.checkExpired()) {
          // Removed straight from the live set during iteration, which a ConcurrentSkipListSet
          // allows.
          sets.remove(item);
          StringDecryptor.decrypt("");
          StringDecryptor.decrypt("");
          loader.getSceneAdId();
          StringDecryptor.decrypt("");
          loader.getPositionId();
          StringDecryptor.decrypt("");
          loader.getEcpmByProperty();
          StringDecryptor.decrypt("");
          StringDecryptor.decrypt("");
          Integer.toHexString(item.hashCode());
          dispatchLoaderEvent(loader, cacheEntry.loader);
          continue;
        }
        //------ (3) 优先级为0且未展示过的广告，放到备选列表中
        if (loader.getPriorityS() == 0 && !loader.isHasTransferShow()) {
          // Only unshown priority-0 loaders compete for the limited slots. Entries with priorityS
          // other than 0, and shown entries, are kept without counting against the limit.
          candidatesList.add(item);
          continue;
        }
        //------ (4) 其余广告直接保留
        cacheSet.add(item);
      }
      // Ranked with EntryComparator, so the entries kept below are the first ones in that order.
      Collections.sort(candidatesList, EntryComparator.INSTANCE);
      StringDecryptor.decrypt("");
      StringDecryptor.decrypt("");
      candidatesList.size();

      // Continuing the example: four candidates exceed the limit of 3, so the first three are
      // kept. The fourth is removed unless it is protected, which leaves 1 + 3 = 4 entries.
      if (candidatesList.size() > fillBibLimit) {
        int createCount = 0; // 记录已经从备选名单中选出的广告数量

        // --- (1) 取前fillBibLimit个广告进入缓存有效集合
        for (CacheEntry item : candidatesList) {
          createCount++;
          if (createCount <= fillBibLimit) {
            cacheSet.add(item);
            continue;
          }
          // --- (2) 未被使用的多余广告从队列中移除
          AdLoader loader = item.loader;
          // An excess entry is protected if either the target loader's worker or the entry's own
          // show-cache worker reports it as a successful loader.
          boolean hasSucceedLoader = targetLoader.getTargetWorker() != null && targetLoader.getTargetWorker().isSuccessLoader(loader);
          boolean hasSucceedLoader1 = loader.getShowCacheAdWorker() != null && loader.getShowCacheAdWorker().isSuccessLoader(loader);
          // A positive cache quote count also protects an entry from removal.
          if (!hasSucceedLoader && !hasSucceedLoader1 && loader.getCacheQuoteCount() <= 0) {
            sets.remove(item);
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            loader.getSceneAdId();
            StringDecryptor.decrypt("");
            loader.getPositionId();
            StringDecryptor.decrypt("");
            loader.getEcpmByProperty();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            Integer.toHexString(item.hashCode());
            dispatchLoaderEvent(loader, cacheEntry.loader);
          } else {
            cacheSet.add(item);
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            loader.getSceneAdId();
            StringDecryptor.decrypt("");
            loader.getPositionId();
            StringDecryptor.decrypt("");
            loader.getEcpmByProperty();
            StringDecryptor.decrypt("");
            Integer.toHexString(item.hashCode());
          }
        }
      } else {
        // With no more candidates than the limit, every candidate is kept.
        cacheSet.addAll(candidatesList);
      }
      // --- 替换队列
      if (cacheSet.size() > 0 && cacheSet.size() != sets.size()) {
        // Dropped entries were already removed from sets directly, so the sizes usually match.
        // When they differ, the contents are replaced in place, and the map keeps the same set
        // object.
        sets.clear();
        sets.addAll(cacheSet);
      }
      if (AdCoreSdk.isDebug()) {
        for (CacheEntry set : sets) {
          AdLoader loader = set.loader;
          StringDecryptor.decrypt("");
          StringDecryptor.decrypt("");
          loader.getSceneAdId();
          StringDecryptor.decrypt("");
          loader.getPositionId();
          StringDecryptor.decrypt("");
          Integer.toHexString(set.hashCode());
          StringDecryptor.decrypt("");
          loader.getPriorityS();
          StringDecryptor.decrypt("");
          long subValue = (SystemClock.elapsedRealtime() - set.getCacheTime()) / 1000;
          StringDecryptor.decrypt("");
          loader.getEcpm();
        }
      }
    }

  }


  /**
   * 通知缓存变化
   */
  private void reportCacheEvent(AdLoader adLoader, int type) {
    // Callers pass type 1 for expiry and type 2 for a removed shown ad.
    StatisticsAdBean statisticsAdBean = adLoader.getStatisticsAdBean();
    // Uses the worker's getCacheKey, not the normal cache key. Without a worker the key is null,
    // and no pool description is attached.
    String cacheKey = adLoader.getTargetWorker() != null ? adLoader.getTargetWorker().getCacheKey() : null;
    if (!TextUtils.isEmpty(cacheKey)) {
      String poolStatus = describeCache(cacheKey);
      statisticsAdBean.setCachePoolStrWhenAdShow(poolStatus);
    }
    // The report is sent even when the cache key is null or empty.
    StatisticsReporter.reportAdShowDetail(statisticsAdBean, cacheKey, type, adLoader.getPositionId());
  }


  /**
   * 分发加载者事件
   *
   * @param adLoader
   * @param preLoader
   */
  private void dispatchLoaderEvent(AdLoader adLoader, AdLoader preLoader) {
    // When the global shouldSkipAd flag is false, the method returns without reporting anything.
    if (!GlobalAdConfig.getInstance().shouldSkipAd()) {
      StringDecryptor.decrypt("");
      StringDecryptor.decrypt("");
      adLoader.getSource().getSourceType();
      StringDecryptor.decrypt("");
      adLoader.getSceneAdId();
      adLoader.getPositionId();
      adLoader.getEcpmByProperty();
      StringDecryptor.decrypt("");
      StringDecryptor.decrypt("");
      StringDecryptor.decrypt("");
      adLoader.getSceneAdId();
      adLoader.getPositionId();
      StringDecryptor.decrypt("");
      return;
    }
    //---------------------- 优先级为0的广告被回收时上报竞价结果 ----
    StringDecryptor.decrypt("");
    StringDecryptor.decrypt("");
    // Only priority-0 loaders lead to a bidding-loss report, and only when a target worker exists.
    // The preLoader may be null, the head entry of a trimmed set, or the strongest related cached
    // ad.
    if (adLoader != null && adLoader.getPriorityS() == 0) {
      StringDecryptor.decrypt("");
      StringDecryptor.decrypt("");
      adLoader.getSource().getSourceType();
      StringDecryptor.decrypt("");
      adLoader.getSceneAdId();
      adLoader.getPositionId();
      adLoader.getEcpmByProperty();
      StringDecryptor.decrypt("");
      //统计竞价结果上报
      if (adLoader.getTargetWorker() != null) {
        // Reports this loader's bidding loss, passing the preLoader supplied by the caller.
        AdBiddingReporter.reportBiddingLoss(adLoader, preLoader);
      } else {
        //没有target worker时无法上报竞价结果
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
      }
      StringDecryptor.decrypt("");
      StringDecryptor.decrypt("");
      adLoader.getSource().getSourceType();
      StringDecryptor.decrypt("");
      adLoader.getSceneAdId();
      adLoader.getPositionId();
      adLoader.getEcpmByProperty();
      StringDecryptor.decrypt("");
      return;
    }
    StringDecryptor.decrypt("");
    StringDecryptor.decrypt("");
    adLoader.getSource().getSourceType();
    StringDecryptor.decrypt("");
    adLoader.getSceneAdId();
    adLoader.getPositionId();
    adLoader.getEcpmByProperty();
    StringDecryptor.decrypt("");
  }
}
