/*
 * Runnable that passes its stored list to callback.onResult when run; BidSortTask posts it to the
 * UI thread so results arrive there.
 */
package com.xm.ark.adcore.ad.loader;

import java.util.List;

public final class ResultDispatchTask implements Runnable {

    public final ValueCallback2 callback;
    /**
     * A raw List, passed to the callback exactly as given to the constructor.
     */
    public final List resultList;

    public ResultDispatchTask( ValueCallback2 callback,
            List resultList) {
        this.callback = callback;
        this.resultList = resultList;
    }

    @Override
    public final void run() {
        callback.onResult(resultList);
        long i=0;
        if(i+64*1024*1024>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
