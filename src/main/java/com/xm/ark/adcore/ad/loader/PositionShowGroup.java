/*
 * Position-based loader group that never dispatches and shows through the same logic as
 * AdShowGroup. Its readiness check accepts a cached head unless it is cache-sourced, a VAD request
 * or from the high-ecpm pool and has also been transferred to a show or has expired. Such a head
 * is replaced by another cached loader of the same pool kind, and the check repeats.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.CacheEntry;

public class PositionShowGroup extends PositionLoader {
    /**
     * 构造方法，创建一个支持广告显示的广告策略组
     */
    public PositionShowGroup(final AdSlotState slot, final PositionConfigBean positionConfigBean) {
        super(slot, positionConfigBean);
        tag = StringDecryptor.decrypt("") + groupId + StringDecryptor.decrypt("") + slot.getLabel() + StringDecryptor.decrypt("") + strategyType + StringDecryptor.decrypt("");
    }

    @Override
    public void show(final Activity activity, final int showType) {
        AdShowGroup.doShow(this, activity, showType);
    }

    @Override
    protected boolean canDispatch() {
        return false;
    }

    @Override
    public boolean isReady() {
        AdLoader cacheLoader = getCachedLoaderOnly(true);
        if (cacheLoader != null) {
            // Example: a high-ecpm-pool loader that is neither transferred nor expired returns
            // true here; the same loader, once expired, falls through to replacement.
            if ((!cacheLoader.isCache() && !cacheLoader.isVADPosIdRequest() && !cacheLoader.isHighEcpmPoolCache())
                    || (!cacheLoader.isHasTransferShow() && !CacheEntry.isExpired(cacheLoader))) {
                return true;
            }
            // 缓存广告不可再用，尝试换成另一个广告
            AdLoader replacementLoader = getCachedLoader(cacheLoader.isHighEcpmPoolCache(), true);
            if (replacementLoader != null) {
                StringDecryptor.decrypt("");
                replacementLoader.getPositionId();
                debugLog.append(StringDecryptor.decrypt(""));
                detachLoader(cacheLoader, true);
                prependLoader(replacementLoader);
                return isReady();
            }
            // Unlike AdShowGroup.isReady, an unusable head with no replacement makes this group
            // not ready.
            return false;
        }
        AdLoaderGroup parentGroup = this.parentGroup;
        if (parentGroup != null) {
            return parentGroup.isReady();
        }
        return false;
    }
}
