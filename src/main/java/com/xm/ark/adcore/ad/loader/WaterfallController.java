package com.xm.ark.adcore.ad.loader;

/**
 * The waterfall of an {@link AbstractEcpmLoader}: which of its loaders run next, in ecpm order.
 */
public interface WaterfallController {

    void onLoaderFinished(AdLoader loader, boolean succeed);

    void loadAd(AdLoader finishedLoader, boolean succeed);

    boolean trySelectAndShow(AdLoader loader);

    void cancel();
}
