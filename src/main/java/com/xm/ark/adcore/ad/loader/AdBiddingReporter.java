/*
 * Tells an AdLoader the result of an ECPM bidding round against a rival loader, but only when that
 * loader reports bidding mode. Both methods read their first argument without a null check, so
 * callers must pass a non-null loader there.
 */
package com.xm.ark.adcore.ad.loader;

import com.eltaria.callshow.StringDecryptor;

/**
 * 竞价上报工具
 */
public class AdBiddingReporter {

    private static final String TAG = StringDecryptor.decrypt("");

    static {
        StringDecryptor.decrypt("");
    }

    public static void reportBiddingLoss(AdLoader aLoader, AdLoader bLoader) {
        StringDecryptor.decrypt("");
        // When bLoader is null, aLoader is passed as its own rival.
        AdLoader targetLoader = (bLoader != null)?bLoader:aLoader;
        if (aLoader.isBiddingMode()) {
            aLoader.biddingECPMLoss(targetLoader);
            StringDecryptor.decrypt("");
        } else {
            StringDecryptor.decrypt("");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    static void reportBiddingWin(AdLoader aLoader, AdLoader bLoader, AdLoader cLoader) {
        StringDecryptor.decrypt("");
        // cLoader, when present, replaces bLoader as the rival given to biddingECPMWin.
        if (cLoader != null) {
            bLoader = cLoader;
        }
        if (aLoader.isBiddingMode()) {
            aLoader.biddingECPMWin(bLoader);
            StringDecryptor.decrypt("");
            // These getters run in both branches, and their results are not kept.
            aLoader.getSource().getSourceType();
            StringDecryptor.decrypt("");
            aLoader.getSceneAdId();
            StringDecryptor.decrypt("");
            aLoader.getPositionId();
            StringDecryptor.decrypt("");
        } else {
            StringDecryptor.decrypt("");
            aLoader.getSource().getSourceType();
            StringDecryptor.decrypt("");
            aLoader.getSceneAdId();
            StringDecryptor.decrypt("");
            aLoader.getPositionId();
            StringDecryptor.decrypt("");
        }
        for (int i = 0; i < 10; i++);
    }
}
