/*
 * PositionLoader variant that puts winning bid loaders into the worker's cache under this loader's
 * cacheKey instead of displaying them. Its show performs no display, isReady and fillFromCache
 * both report false, and canDispatch returns true. appendLoader accepts only loaders that support
 * caching. On a bidding win, the winner is cached; when an observable exists, it is also moved to
 * the head of the chain before the superclass handles the win.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;

public class CacheAdLoader2 extends PositionLoader {

    public CacheAdLoader2(AdSlotState slotState, PositionConfigBean config) {
        super(slotState, config);
        // The tag joins groupId, the slot label and strategyType with decrypted separators, and
        // prefixes messages built by this loader, such as the one in appendLoader.
        tag = StringDecryptor.decrypt("") + groupId + StringDecryptor.decrypt("") + slotState.getLabel() + StringDecryptor.decrypt("") + strategyType + StringDecryptor.decrypt("");
    }

    @Override
    public void show(Activity activity, int layerOfTopview) {

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    @Override
    protected void notifyBiddingWin(AdLoader winLoader) {
        StringDecryptor.decrypt("");
        // With no observable, the winner is only cached. Otherwise it is detached with false,
        // cached, and then re-added at the head with prependLoader, so the chain starts with the
        // winner.
        if (observable == null) {
            worker.autoPutCache(this.cacheKey, winLoader);
        } else {
            debugLog.append(StringDecryptor.decrypt(""));
            detachLoader(winLoader, false);
            worker.autoPutCache(this.cacheKey, winLoader);

            prependLoader(winLoader);
        }
        // The superclass win handling runs after the cache put in both branches.
        super.notifyBiddingWin(winLoader);
    }

    @Override
    protected boolean fillFromCache(AdLoader adLoader) {

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // This always returns false, so this loader never fills an ad loader from an existing
        // cache.
        return false;
    }

    @Override
    public boolean isReady() {

        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return false;
    }


    @Override
    public void appendLoader(AdLoader adLoader) {
        // A loader that does not support caching returns early and never reaches
        // super.appendLoader, so it is never added to the chain.
        if (!adLoader.isSupportCache()) {

            String errorMsg = tag + adLoader + StringDecryptor.decrypt("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return;

        }
        super.appendLoader(adLoader);


        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    protected boolean canDispatch() {
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        // Dispatch is allowed unconditionally for this loader.
        return true;
    }
}
