package com.xm.ark.adcore.ad.loader;

public interface LoadStrategy {
    boolean canLoad();

    void retryLoad();

    Runnable createLoadRunnable();

    void restoreFromLoader();

    void startLoad();
}
