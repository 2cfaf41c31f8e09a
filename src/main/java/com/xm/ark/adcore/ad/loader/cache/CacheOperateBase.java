package com.xm.ark.adcore.ad.loader.cache;

import com.eltaria.callshow.StringDecryptor;

public interface CacheOperateBase extends ICacheOperate {
    // final static property to activate our ONLY-ONCE initializer.
    boolean initialized = initialize();

    static boolean initialize() {
        StringDecryptor.decrypt("");
        return true;
    }
}
