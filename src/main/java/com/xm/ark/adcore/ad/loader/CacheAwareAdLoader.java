package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.CacheEntry;

/**
 * Loader whose readiness check replaces a stale cached head loader with a fresh cached one and
 * checks again. Showing goes through AdShowGroup.doShow, and canDispatch always returns false.
 */
public class CacheAwareAdLoader extends AbstractAdLoader {
    public CacheAwareAdLoader(AdSlotState adSlotState, PositionConfigBean positionConfigBean) {
        super(adSlotState,positionConfigBean);

        tag = StringDecryptor.decrypt("") + groupId + StringDecryptor.decrypt("") + adSlotState.getLabel() + StringDecryptor.decrypt("") + strategyType + StringDecryptor.decrypt("");
    }

    @Override
    public void show(Activity activity, int sceneAdId) {
        AdShowGroup.doShow(this,activity,sceneAdId);
    }

    @Override
    public boolean isReady() {
        AdLoader loader = getCachedLoaderOnly(true);
        if(loader == null) {
            // With no loader, readiness falls back to the parent group, or false if there is none.
            return parentGroup != null ? parentGroup.isReady() : false;
        } else if((loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache()) && (loader.isHasTransferShow() || CacheEntry.isExpired(loader))) {
            AdLoader cachedLoader = getCachedLoader(loader.isHighEcpmPoolCache(), true);
            if(cachedLoader == null) {
                return false;
            } else {

                StringDecryptor.decrypt("");
                cachedLoader.getPositionId();
                debugLog.append(StringDecryptor.decrypt(""));
                // The stale loader is detached and the replacement put first, so the recursive
                // call checks the new head. A replacement that is also stale gets replaced in
                // turn.
                detachLoader(loader,true);
                prependLoader(cachedLoader);


                return isReady();
            }
        } else {
            return true;
        }
    }

    @Override
    protected boolean canDispatch() {
        return false;
    }
}
