package com.xm.ark.adcore.ad.loader;

/**
 * The load strategy of a {@link BiddingAdLoaderStratifyGroup}: whether its loaders may start, the task run when
 * its waiting time is over, and what follows when its loaders all failed or its waiting time ran out.
 */
public interface LoadStrategy {
    boolean isTimerReady();

    void notifyAllFailed();

    Runnable createTimeoutTask();

    void onTimeout();

    void cancelTimer();
}
