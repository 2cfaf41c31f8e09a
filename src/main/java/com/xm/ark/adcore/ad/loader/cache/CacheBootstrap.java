package com.xm.ark.adcore.ad.loader.cache;

import com.eltaria.callshow.StringDecryptor;

/**
 * Sub-interface of {@link ICacheOperate}; the constant is initialised once when the interface is loaded.
 */
public interface CacheBootstrap extends ICacheOperate {

    boolean begin$ = begin$();

    static boolean begin$() {
        StringDecryptor.decrypt("");
        return true;
    }

}
