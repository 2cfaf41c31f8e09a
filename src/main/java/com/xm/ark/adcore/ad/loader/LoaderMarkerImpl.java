package com.xm.ark.adcore.ad.loader;

/**
 * The marker of an {@link AbstractEcpmLoader}: the app key and scene its waterfall is built for.
 */
class LoaderMarkerImpl implements LoaderMarker {
    String appKey;
    String sceneId;
}
