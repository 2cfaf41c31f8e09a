/*
 * Loader group for cache backfill that reuses the bidding stratify group's loading but holds back
 * bidding or multilevel loaders whose ecpm is under the worker's fill bound. Held-back loaders
 * neither count as load successes nor enter the cache. The bound depends on the worker's mode: the
 * lowest cached ecpm in high-ecpm fill mode, or the bid limit in high-ecpm pool mode; other modes
 * hold nothing back. A loader that loses a comparison is either dropped or re-cached and moved to
 * the front. fillFromCache and isReady always return false.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.eltaria.callshow.StringDecryptor;

import unnamed.TextHelper;

/**
 * 缓存回填广告加载器
 * */
public class PoolFillLoader extends BiddingAdLoaderStratifyGroup {
    /**
     * Mode checks run in a fixed order, so if the worker reports several modes, only the first
     * match sets the mode text; only high-ecpm pool mode also replaces the tag prefix.
     */
    public PoolFillLoader(AdSlotState adSlotState) {

        super(adSlotState);

        String tagPrefix = StringDecryptor.decrypt("");
        String modeConfigInfo;
        if (worker.isPushCacheMode()) {
            modeConfigInfo = StringDecryptor.decrypt("");

        } else if (worker.isFillHighEcpmMode()) {
            modeConfigInfo = StringDecryptor.decrypt("");

        } else if (worker.isFillVAdPosIdCacheMode()) {
            modeConfigInfo = StringDecryptor.decrypt("");

        }else if (worker.isFillHighEcpmPoolMode()){
            modeConfigInfo = StringDecryptor.decrypt("");
            tagPrefix = StringDecryptor.decrypt("");
        } else {
            modeConfigInfo = "";
        }

        // The tag joins prefix, group id, slot label, strategy type and mode text, and it also
        // starts the pool-mode log text.
        this.tag = TextHelper.newBuilder(tagPrefix)
                .append(StringDecryptor.decrypt(""))
                .append(this.groupId)
                .append(StringDecryptor.decrypt(""))
                .append(adSlotState.getLabel())
                .append(StringDecryptor.decrypt(""))
                .append(strategyType)
                .append(StringDecryptor.decrypt(""))
                .append(modeConfigInfo)
                .append(StringDecryptor.decrypt(""))
                .toString();
    }

    /**
     * True marks a loader whose ecpm is low enough to hold back: onLoadSuccess skips counting it,
     * putCache skips caching it, and onLoaderCompared drops it.
     */
    private boolean isEcpmAllowed(AdLoader adLoader) {

        double ecpm = adLoader.getEcpm();
        StringDecryptor.decrypt("");

        if (worker.isFillHighEcpmMode()) {
            // With no cached ecpm the bound is 0, so only an ecpm of 0 or below passes; with a
            // lowest cached value of 50, ecpm 40 and 50 pass but 60 does not.
            double lowestEcmpCache = worker.getLowestEcmp() != null? worker.getLowestEcmp():0;

            StringDecryptor.decrypt("");

            boolean allowed = ecpm <= lowestEcmpCache;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return allowed;
        }else if (worker.isFillHighEcpmPoolMode()){
            Double limitEcpmInfo = worker.getBidLimitEcpmWhenFillHighEcpmPoolMode();

            String logInfo = tag + StringDecryptor.decrypt("") + limitEcpmInfo;

            // A missing bid limit holds nothing back; with a limit of 80, ecpm 79.9 passes and 80
            // does not.
            boolean allowed = limitEcpmInfo != null && ecpm < limitEcpmInfo;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return allowed;
        }else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

    }

    private boolean isBiddingOrMultilevel(AdLoader adLoader) {
        boolean biddingOrMultilevel = adLoader != null && (adLoader.isBiddingMode() || adLoader.isMultilevelMode());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return biddingOrMultilevel;
    }

    @Override
    protected void onLoadSuccess(AdLoader adLoader) {

        StringDecryptor.decrypt("");
        // 竞价或多层加载且 ecpm 满足回填条件时，不计入加载成功次数
        if (isBiddingOrMultilevel(adLoader) && isEcpmAllowed(adLoader)) {

            StringDecryptor.decrypt("");
            adLoader.getSceneAdId();
            StringDecryptor.decrypt("");
            adLoader.getPositionId();
            StringDecryptor.decrypt("");
            adLoader.getEcpm();
            StringDecryptor.decrypt("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }


        // Only loaders outside the hold-back rule add to the worker's success count for this
        // position.
        worker.addAdLoadedSuccessCount(adPosition);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onLoaderCompared(AdLoader oldLoader, AdLoader newLoader) {

        oldLoader.getEcpm();
        StringDecryptor.decrypt("");

        // A held-back losing loader is only detached; any other is detached, put back into the
        // cache under the group's key and placed first so it can be used again.
        if (isEcpmAllowed(oldLoader)) {

            if (worker.isFillHighEcpmMode()){

                debugLog.append(StringDecryptor.decrypt(""));
                StringDecryptor.decrypt("");

            }else if (worker.isFillHighEcpmPoolMode()){

                debugLog.append(StringDecryptor.decrypt(""));
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");

            }

            detachLoader(oldLoader, true);
        } else {

            debugLog.append(StringDecryptor.decrypt(""));
            detachLoader(oldLoader, true);
            // This is the overriding putCache, so the hold-back check runs again; since
            // isEcpmAllowed was just false, the call normally reaches autoPutCache.
            putCache(cacheKey, oldLoader);
            prependLoader(oldLoader);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected boolean fillFromCache(AdLoader hitLoader) {

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    @Override
    public void putCache(String key, AdLoader adLoader) {

        StringDecryptor.decrypt("");

        // Same hold-back rule as onLoadSuccess: low-ecpm bidding or multilevel loaders stay out of
        // the cache, and all others go to the worker's autoPutCache.
        if (isBiddingOrMultilevel(adLoader) && isEcpmAllowed(adLoader)) {

            StringDecryptor.decrypt("");
            adLoader.getSceneAdId();
            StringDecryptor.decrypt("");
            adLoader.getPositionId();
            StringDecryptor.decrypt("");
            adLoader.getEcpm();
            StringDecryptor.decrypt("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        worker.autoPutCache(key, adLoader);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void show( final Activity activity, final int index) {

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean isReady() {

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }
}
