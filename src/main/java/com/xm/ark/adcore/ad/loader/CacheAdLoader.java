/*
 * Chain loader that collects ads for the worker's cache instead of showing them. The constructor
 * picks a cache-mode label from the worker's mode checks and builds the loader's tag from it.
 * appendLoader admits only loaders that support caching. notifyBiddingWin puts the winning loader
 * into the worker cache before passing it to the parent. This loader never reports itself ready,
 * displays nothing and never fills from cache.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.eltaria.callshow.StringDecryptor;

import unnamed.TextHelper;

public class CacheAdLoader extends ChainLoader {

    public CacheAdLoader(AdSlotState slotState) {
        super(slotState);

        String slotCacheMode = StringDecryptor.decrypt("");
        String cacheMode;

        // Modes are tested in this order and the first match wins; only the high-eCPM pool mode
        // also replaces the slot label, and when no mode matches, cacheMode is empty.
        if (worker.isPushCacheMode()) {
            // 收集广告缓存池的广告
            cacheMode = StringDecryptor.decrypt("");
        } else if (worker.isFillHighEcpmMode()) {

            cacheMode = StringDecryptor.decrypt("");
        } else if (worker.isFillVAdPosIdCacheMode()) {
            // 填充指定广告
            cacheMode = StringDecryptor.decrypt("");
        } else if (worker.isFillHighEcpmPoolMode()) {
            // 填充高价广告
            cacheMode = StringDecryptor.decrypt("");
            slotCacheMode = StringDecryptor.decrypt("");
        } else {
            cacheMode = "";
        }

        // The tag combines slot label, group id, slot state label, strategy type and cache mode,
        // and it is the prefix used when rejecting loaders.
        tag = TextHelper.newBuilder(slotCacheMode)
        .append(StringDecryptor.decrypt(""))
        .append(groupId)
        .append(StringDecryptor.decrypt(""))
        .append(slotState.getLabel())
        .append(StringDecryptor.decrypt(""))
        .append(strategyType)
        .append(StringDecryptor.decrypt(""))
        .append(cacheMode)
        .append(StringDecryptor.decrypt(""))
        .toString();
    }

    @Override
    public void show(Activity activity, int position) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean isReady() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    @Override
    public void appendLoader(AdLoader adLoader) {
        // Loaders that cannot be cached are dropped here and never reach the parent chain.
        if (!adLoader.isSupportCache()) {
            String notSupportCacheReason = new StringBuilder()
                    .append(tag)
                    .append(adLoader)
                    .append(StringDecryptor.decrypt(""))
                    .toString();
            long x=0;
            if(x+64*1024*1024L>System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        super.appendLoader(adLoader);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    @Override
    protected void notifyBiddingWin(AdLoader adLoader) {
        StringDecryptor.decrypt("");
        // With no observable, the winner is only cached. Otherwise it is detached, cached and then
        // prepended so it sits at the head of the chain. Both paths end in the parent's win
        // handling.
        if (observable == null) {
            String cacheKey = this.cacheKey;
            worker.autoPutCache(cacheKey, adLoader);
        } else {
            debugLog.append(StringDecryptor.decrypt(""));

            detachLoader(adLoader, false);


            String cacheKey = this.cacheKey;

            worker.autoPutCache(cacheKey, adLoader);

            prependLoader(adLoader);
        }

        super.notifyBiddingWin(adLoader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    @Override
    protected boolean fillFromCache(AdLoader next) {
        for (long j=0;j<10;j++){
        }
        return false;
    }
}
