/*
 * Chooses and builds the callback that runs when an ad's show statistics are produced, based on
 * which cache pool the loader belongs to. The loader's flags are tested in a fixed priority:
 * high-eCPM pool, then ad-code-shared pool, then bottom pool, and otherwise the default cache.
 * Every strategy follows the same sequence against its own pool manager and pool key from the
 * worker. It first stores a description of the pool on the bean, then reports the show detail with
 * the pool key, the constant 3 and the loader's position id. Next it puts the loader into that
 * pool, and finally it overwrites the description with the pool's state after the add.
 */
package com.xm.ark.adcore.ad.loader.manager;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.AdSharedCacheManager;
import com.xm.ark.adcore.ad.loader.cache.AdCacheOperator;
import com.xm.ark.adcore.ad.loader.cache.AdCache;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdWorker;

import unnamed.AdStatisticsCallback;
import unnamed.StatisticsReporter;

public class AdPoolStrategyFactory {

    /**
     * Order matters when a loader has more than one pool flag: for example, a loader flagged both
     * high-eCPM and bottom gets HighEcpmPoolStrategy, because that check comes first.
     */
    public static AdStatisticsCallback createPoolStrategy(@NonNull AdLoader adLoader, AdWorker worker, String tag) {
        AdStatisticsCallback strategy;
        if (adLoader.isHighEcpmPoolCache()) {
            strategy = new HighEcpmPoolStrategy(worker, tag);
        } else if (adLoader.isAdCodeSharePoolCache()) {
            strategy = new AdCodeSharePoolStrategy(worker, tag);
        } else if (adLoader.isBottomAdPoolCache()) {
            strategy = new BottomPoolStrategy(worker, tag);
        } else {
            strategy = new DefaultPoolStrategy(worker, tag);
        }
        return strategy;
    }

    private static final class DefaultPoolStrategy implements AdStatisticsCallback {
        
        private final String tag;
        private final AdWorker worker;

        public DefaultPoolStrategy(AdWorker worker, String tag) {
            this.tag = tag;
            this.worker = worker;
        }

        @Override
        public void onStatistics(StatisticsAdBean bean, AdLoader adLoader) {
            // The worker's general cache key names the pool in the default cache that this loader
            // joins.
            String cacheKey = worker.getCacheKey();
            adLoader.getSceneAdId();
            adLoader.getPositionId();
            
            AdCacheOperator cacheOperator = AdCachePool.getCacheConfig();
            // The description is taken before the report so that the bean carries the pool state
            // as it was before this loader was added.
            bean.setCachePoolStrWhenAdShow(((AdCachePool) cacheOperator).describeCache(cacheKey));
            StatisticsReporter.reportAdShowDetail(
                bean, 
                cacheKey, 
                3, 
                adLoader.getPositionId()
            );
            ((AdCache) cacheOperator).putAdToPool(cacheKey, adLoader);
            // After the add, the same field is replaced, so the bean ends up holding the post-add
            // pool state.
            bean.setCachePoolStrWhenAdShow(((AdCachePool) cacheOperator).describeCache(cacheKey));
        }
    }

    private static final class AdCodeSharePoolStrategy implements AdStatisticsCallback {

        private final String tag;
        private final AdWorker worker;

        public AdCodeSharePoolStrategy(AdWorker worker, String tag) {
            this.tag = tag;
            this.worker = worker;
        }

        @Override
        public void onStatistics(StatisticsAdBean bean, AdLoader adLoader) {
            // Loaders that share an ad code are grouped under the worker's shared-pool key rather
            // than its general cache key.
            String poolKey = worker.getAdCodeSharePoolCacheKey();
            adLoader.getSceneAdId();
            adLoader.getPositionId();
            
            AdSharedCacheManager poolManager = (AdSharedCacheManager) AdCachePool.getDebugConfig();
            bean.setCachePoolStrWhenAdShow(poolManager.describeCache(poolKey));
            StatisticsReporter.reportAdShowDetail(
                bean, 
                poolKey, 
                3, 
                adLoader.getPositionId()
            );
            // The loader is added only after the report has run, matching the before-and-after
            // descriptions on either side.
            poolManager.addToPool(poolKey, adLoader);
            bean.setCachePoolStrWhenAdShow(poolManager.describeCache(poolKey));
        }
    }

    private static final class BottomPoolStrategy implements AdStatisticsCallback {

        private final String tag;
        private final AdWorker worker;

        public BottomPoolStrategy(AdWorker worker, String tag) {
            this.tag = tag;
            this.worker = worker;
        }

        @Override
        public void onStatistics(StatisticsAdBean bean, AdLoader adLoader) {
            // Bottom-pool loaders are kept under their own key from the worker, separate from the
            // other pools.
            String poolKey = worker.getBottomAdPoolCacheKey();
            adLoader.getSceneAdId();
            adLoader.getPositionId();
            
            AdLoaderCache poolManager = (AdLoaderCache) AdCachePool.getPoolManager();
            bean.setCachePoolStrWhenAdShow(poolManager.describeCache(poolKey));
            StatisticsReporter.reportAdShowDetail(
                bean, 
                poolKey, 
                3, 
                adLoader.getPositionId()
            );
            // The add goes through AdLoaderCache's addPoolLoader, and the description is refreshed
            // right after it.
            poolManager.addPoolLoader(poolKey, adLoader);
            bean.setCachePoolStrWhenAdShow(poolManager.describeCache(poolKey));
        }
    }

    private static final class HighEcpmPoolStrategy implements AdStatisticsCallback {

        private final String tag;
        private final AdWorker worker;

        public HighEcpmPoolStrategy(AdWorker worker, String tag) {
            this.tag = tag;
            this.worker = worker;
        }

        @Override
        public void onStatistics(StatisticsAdBean bean, AdLoader adLoader) {
            // High-eCPM loaders use the worker's high-eCPM key, and this strategy is chosen ahead
            // of all other pools.
            String poolKey = worker.getHighEcpmPoolCacheKey();
            adLoader.getSceneAdId();
            adLoader.getPositionId();
            
            AdCacheManager poolStrategy = (AdCacheManager) AdCachePool.getStrategy();
            bean.setCachePoolStrWhenAdShow(poolStrategy.describeCache(poolKey));
            StatisticsReporter.reportAdShowDetail(
                bean, 
                poolKey, 
                3, 
                adLoader.getPositionId()
            );
            // Adding the loader here is what makes it available in the high-eCPM pool; the
            // following line records the resulting pool state on the bean.
            poolStrategy.addToPool(poolKey, adLoader);
            bean.setCachePoolStrWhenAdShow(poolStrategy.describeCache(poolKey));
        }
    }
}
