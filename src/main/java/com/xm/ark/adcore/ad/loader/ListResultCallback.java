/*
 * Receives the state list split by ecpm for an AbstractEcpmLoader and stores it on both the loader
 * and its waterfall. Unless the loader has finished, it clears the loader list. It then either
 * dispatches a load when the loader is empty, or starts a background waterfall dispatch and
 * records the head loader in the loader chain.
 */
package com.xm.ark.adcore.ad.loader;

import com.eltaria.callshow.StringDecryptor;

import java.util.List;

public final class ListResultCallback implements ValueCallback2 {

    public final AbstractEcpmLoader owner;

    public ListResultCallback(AbstractEcpmLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result) {
        // The result is cast to List without a check, so a non-List result throws
        // ClassCastException. stateList and waterfallItems refer to the same list object.
        List separateForEcpm = owner.stateList = (List) result;
        ((AdWaterfall) owner.waterfall).waterfallItems = separateForEcpm;
        // Both fields above are set even when the loader has finished; only the dispatch work is
        // skipped.
        if (!owner.finished) {
            owner.loaderList.clear();
            if (owner.isEmpty()) {
                String logMsg = StringDecryptor.decrypt("");
                owner.dispatchLoad();
            } else {
                owner.debugLog.append(owner.logTag).append(StringDecryptor.decrypt(""));
                ((AdWaterfall) owner.waterfall).dispatchInBackground(null, -1);
                if (0x4000000 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                // The head loader becomes the chain's second element after the background dispatch
                // has been started.
                owner.loaderChain.second = owner.headLoader;
            }
        }
    }
}
