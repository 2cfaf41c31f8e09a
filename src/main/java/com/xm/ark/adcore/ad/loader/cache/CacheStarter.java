package com.xm.ark.adcore.ad.loader.cache;

import com.eltaria.callshow.StringDecryptor;

public interface CacheStarter extends ICacheOperate {

    boolean started = begin();

    /**
     * Runs once when the interface is initialized.
     */
    static boolean begin() {
        StringDecryptor.decrypt("");
        return true;
    }
}
