package com.xm.ark.adcore.ad.loader.cache;

import java.util.Comparator;

/**
 * Comparator for ordering cache entries: entries matching the scene ad ID come first, then those
 * matching the ad position ID; otherwise the smaller cache time comes first.
 */
public final class AdSortComparator implements Comparator<CacheEntry> {

    public final String sceneAdId;
    public final String adPosId;

    public AdSortComparator(String sceneAdId, String adPosId) {
        this.sceneAdId = sceneAdId;
        this.adPosId = adPosId;
    }

    @Override
    public int compare(CacheEntry o1, CacheEntry o2) {
        boolean oneIsScene = o1.loader.getSceneAdId().equals(sceneAdId);
        boolean twoIsScene = o2.loader.getSceneAdId().equals(sceneAdId);
        boolean oneIsAdPos = o1.loader.getAdPosId() != null && o1.loader.getAdPosId().equals(adPosId);
        boolean twoIsAdPos = o2.loader.getAdPosId() != null && o2.loader.getAdPosId().equals(adPosId);

        boolean oneFirst;
        if (oneIsScene && twoIsScene) {
            oneFirst = o1.getCacheTime() < o2.getCacheTime();
        } else if (oneIsScene || twoIsScene) {
            oneFirst = oneIsScene;
        } else if (oneIsAdPos && twoIsAdPos) {
            oneFirst = o1.getCacheTime() < o2.getCacheTime();
        } else if (oneIsAdPos || twoIsAdPos) {
            oneFirst = oneIsAdPos;
        } else {
            oneFirst = o1.getCacheTime() < o2.getCacheTime();
        }
        return oneFirst ? -1 : 1;
    }
}
