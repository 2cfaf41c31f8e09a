/*
 * Runnable run when a loader's load times out: it advances the loader to the next source, records
 * a load failure, then sets isTimeOut, in that order.
 */
package com.xm.ark.adcore.ad.loader;

/**
 * 加载超时
 *
 */
public final class AdLoadTimeoutTask implements Runnable {
    public final AdLoader loader;

    public AdLoadTimeoutTask(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        /**
         * 当前广告源广告加载实例
         */
        AdLoader adLoader = this.loader;
        adLoader.loadNext();
        adLoader.loadFailStat(com.eltaria.callshow.StringDecryptor.decrypt(""));
        adLoader.isTimeOut = true;
    }
}
