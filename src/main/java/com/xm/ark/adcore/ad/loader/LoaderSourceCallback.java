package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.source.AdSource;

/**
 * AdSource callback that holds the AdLoader it was created for.
 */
public final class LoaderSourceCallback implements AdSource.InitCallback {

    /** The AdLoader instance this callback is bound to. */
    public final AdLoader loader;

    public LoaderSourceCallback(AdLoader loader) {
        this.loader = loader;
    }
}
