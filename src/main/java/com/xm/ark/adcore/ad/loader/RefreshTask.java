/*
 * A Runnable that, when run, hands the group's headLoader to that same group's onLoadSucceed, for
 * whichever thread executes it.
 */
package com.xm.ark.adcore.ad.loader;

public final class RefreshTask implements Runnable {
    public final StratifyShowGroup refresher;

    public RefreshTask(StratifyShowGroup stratifyRefreshCreator) {
        this.refresher = stratifyRefreshCreator;
    }

    @Override
    public final void run() {
        StratifyShowGroup stratifyRefreshCreator = this.refresher;
        stratifyRefreshCreator.onLoadSucceed(stratifyRefreshCreator.headLoader);
    }
}
