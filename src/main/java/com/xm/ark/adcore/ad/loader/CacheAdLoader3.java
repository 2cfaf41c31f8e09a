/*
 * Admits only loaders that support caching and, when one wins bidding, writes it into the worker's
 * cache under this loader's cacheKey before passing the win to the parent. A tag is built at
 * construction from the inherited groupId and strategyType plus the slot's label. This loader
 * never fills from cache, never reports ready, always allows dispatch, and its show method does
 * nothing.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;

/**
 * 有缓存功能的AdLoader
 */
public class CacheAdLoader3 extends AbstractAdLoader {

    public CacheAdLoader3(AdSlotState baseAdInfo, PositionConfigBean positionConfigBean) {
        super(baseAdInfo, positionConfigBean);
        // Runs after super returns, so groupId and strategyType already hold whatever the parent
        // constructor assigned.
        tag = StringDecryptor.decrypt("") + groupId + StringDecryptor.decrypt("") + baseAdInfo.getLabel() + StringDecryptor.decrypt("") + strategyType + StringDecryptor.decrypt("");
    }

    @Override
    public void show(Activity activity, int containerId) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void appendLoader(AdLoader loader) {
        // A loader whose isSupportCache is false returns here and never reaches
        // super.appendLoader.
        if (!loader.isSupportCache()) {
            String message = tag + loader + StringDecryptor.decrypt("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        super.appendLoader(loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 使用缓存填充loader
     */
    @Override
    protected boolean fillFromCache(AdLoader loader) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    @Override
    public boolean isReady() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    @Override
    protected boolean canDispatch() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    @Override
    protected void notifyBiddingWin(AdLoader loader) {
        StringDecryptor.decrypt("");
        // With no observable the winner is only cached; with one it is detached, cached, then
        // prepended. In both branches the cache write comes before super.notifyBiddingWin.
        if (observable == null) {
            String key = this.cacheKey;
            worker.autoPutCache(key, loader);
        } else {
            debugLog.append(StringDecryptor.decrypt(""));
            detachLoader(loader, false);
            String key = this.cacheKey;
            worker.autoPutCache(key, loader);
            prependLoader(loader);
        }
        super.notifyBiddingWin(loader);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
