/*
 * Listener attached to one load of a position for the owning HighEcpmPoolLoader. On success or
 * failure it first clears that position's loading mark on the owner, then has the owner schedule
 * the next attempt. Only success also passes the worker's ad info and the position type to the
 * owner's listeners.
 */
package com.xm.ark.adcore.ad.loader;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListener2;
import com.xm.ark.adcore.core.AdWorker;

class AdLoadListener extends AdListener2 {
    final AdWorker worker;
    final String sourceId;
    final HighEcpmPoolLoader owner;
    final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem positionItem;
    /**
     * The same key is passed to both unmarkLoading and scheduleRetry, so each callback acts on one
     * position entry.
     */
    final String positionKey;

    AdLoadListener(HighEcpmPoolLoader owner,
                   String sourceId,
                   String positionKey,
                   AdWorker worker,
                   HighEcpmPositionConfigBean.HighEcpmPositionConfigItem positionItem) {
        super();
        this.owner = owner;
        this.sourceId = sourceId;
        this.positionKey = positionKey;
        this.worker = worker;
        this.positionItem = positionItem;

    }

    @Override
    public void onAdLoaded() {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        HighEcpmPoolLoader.unmarkLoading(owner,positionKey);
        owner.notifyListeners(worker.getAdInfo(),positionItem.getAdPositionType());
        owner.scheduleRetry(positionKey);
    }

    @Override
    public void onAdFailed(String errorMsg) {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        HighEcpmPoolLoader.unmarkLoading(owner,positionKey);
        owner.scheduleRetry(positionKey);
    }
}
