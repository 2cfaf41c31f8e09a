/*
 * Ad listener for a bottom-pool load. On load and on failure alike, it decrements the owner's fill
 * count for adSlot and then asks the owner to fill the pool again from the stored loader list.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.listener.AdListener2;

import java.util.List;

import unnamed.TextHelper;

class LoadCallbackAdapter extends AdListener2 {
    final BottomAdPoolManager owner;
    final String adSlot;
    final String adId;
    /**
     * Holds the adUnitType constructor argument and is not read in this class.
     */
    final int loaderIndex;
    final List loaders;

    LoadCallbackAdapter(BottomAdPoolManager owner, String adSlot, String adId, int adUnitType, List loaderList) {
        this.owner = owner;
        this.adSlot = adSlot;
        this.adId = adId;
        this.loaderIndex = adUnitType;
        this.loaders = loaderList;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Failure below takes the same two steps, so every finished load lowers the slot's count
        // before the refill.
        owner.decrementFillCount(adSlot);
        TextHelper.handle("VVxEU1JcUkRWW29sdWh8eHNzaHB/ZHl+em92dmhnfX98",
                "yLSr1Y2n0o6N1aGn1L2Q34+K0bqg1aeu2Iy71b6e1aC2yIiI1aa404q/34y3", "wo271Y6N0qa414GW1Km72I6t");
        owner.fillAdPool(loaders);
    }

    @Override
    public void onAdFailed(String errMsg) {
        super.onAdFailed(errMsg);
        owner.decrementFillCount(adSlot);
        TextHelper.handle("VVxEU1JcUkRWW29sdWh8eHNzaHB/ZHl+em92dmhnfX98",
                "yLSr1Y2n0o6N1aGn1L2Q34+K0paB2JmU2Iy71b6e1aC2yIiI1aa404q/34y3", "wo271Y6N0qa414GW1Km72I6t");
        owner.fillAdPool(loaders);
    }
}
