/*
 * Completes the statistics for one mapping fetch and, on a non-empty result, copies the
 * product-to-position pairs into GlobalAdConfig. A failure records result code -1 with a finish
 * time and reports. A success records code 0 and reports before writing the owner's maps under its
 * write lock. An empty list records nothing and reports nothing.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.Build;
import android.os.SystemClock;

import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.base.net.ICommonRequestListener;

import java.util.List;

import unnamed.StatisticsReporter;

/**
 * Listens for product→position ID mapping fetch results and updates the cache.
 */
class ConfigRequestListener implements ICommonRequestListener {

    final GlobalAdConfig owner;

    final StatisticsAdBean statsBean;

    ConfigRequestListener(GlobalAdConfig owner, StatisticsAdBean statsBean) {
        this.owner = owner;
        this.statsBean = statsBean;
    }

    @Override
    public void onFail(String err) {
        statsBean.setConfigResultCode(-1);
        statsBean.setFinishRequestTime(SystemClock.uptimeMillis());
        StatisticsReporter.reportSdkInitParams();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onSuccess(Object o) {
        // The response is cast unchecked to a list of AdProdID2PosAdIDBean; an object that is not
        // a List fails here with ClassCastException.
        List<AdProdID2PosAdIDBean> beans = (List<AdProdID2PosAdIDBean>) o;
        int i = 0;
        if (beans.isEmpty()) {
            for (int i1 = 0; i1 < 10; i1++) {

            }
        } else {
            statsBean.setFinishRequestTime(SystemClock.uptimeMillis());
            statsBean.setConfigResultCode(0);
            StatisticsReporter.reportSdkInitParams();
            try {
                // Locking just inside try pairs with the unlock in finally, so a throwing put or
                // save still releases the write lock.
                owner.cacheLock.writeLock().lock();
                for (int i2 = 0; i2 < beans.size(); i2++) {
                    AdProdID2PosAdIDBean adProdID2PosAdIDBean = beans.get(i2);
                    // A repeated productID overwrites the earlier position, so the last bean in
                    // the list wins.
                    owner.cachedPositions.put(adProdID2PosAdIDBean.productID, adProdID2PosAdIDBean.positionId);
                }

                if (!owner.cachedPositions.isEmpty()) {
                    // assetPositions is cleared before the merged map is saved through
                    // AdConfigCache.
                    owner.assetPositions.clear();
                    AdConfigCache.saveStringMap(owner.cachedPositions);
                }
            } finally {
                owner.cacheLock.writeLock().unlock();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }
        for (; i < 10; i++) {

        }
    }
}
