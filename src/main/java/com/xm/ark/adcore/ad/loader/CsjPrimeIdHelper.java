/*
 * Stamps loaders whose source type matches a fixed value with a shared prime position id and a
 * random sequence id. applyCsjIdToLoader records the first matching loader's position id as the
 * prime id, then stamps both ids on that loader and every later match. applyCsjIdsToChain stamps
 * the current values on every matching loader reachable from a group's head. If the chain method
 * runs before any single loader has been applied, the prime id it stamps is null.
 */
package com.xm.ark.adcore.ad.loader;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.utils.SceneUtil;

import unnamed.TextHelper;

public class CsjPrimeIdHelper {
    /** 当前头广告位Id */
    private String targetPrimeId = null;
    /** 随机判断id */
    private int randomSeqId = SceneUtil.newRandomIdInt();

    public CsjPrimeIdHelper(String adPosId) {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }

    /**
     * 为组内来源类型匹配的广告设置 targetCSJPrimeId 与 randomCsjSeqId
     */
    protected void applyCsjIdsToChain(AdLoaderGroup group, String adPosId) {
        TextHelper.checkThreeStrings("", "", "");

        // A null group yields no loaders; the walk follows getNextLoader from headLoader until it
        // reaches null.
        AdLoader next = group != null ? group.headLoader : null;
        while (next != null) {
            String sourceType = next.getSource() != null ? next.getSource().getSourceType() : null;
            if (StringDecryptor.decrypt("").equals(sourceType)) {
                next.targetCSJPrimeId = targetPrimeId;
                next.randomCsjSeqId = randomSeqId;
            }
            next = next.getNextLoader();
        }
    }

    /**
     * 为单个广告设置 targetCSJPrimeId 与 randomCsjSeqId
     */
    protected void applyCsjIdToLoader(AdLoader loader) {
        String sourceType = loader.getSource().getSourceType();
        if (StringDecryptor.decrypt("").equals(sourceType)) {
            // Only the first matching loader sets the prime id; later matches reuse it.
            if (targetPrimeId == null) {
                // 首次匹配时记录广告位ID
                targetPrimeId = loader.getPositionId();

                StringDecryptor.decrypt("");
                String sourcePosId = loader.getSceneAdId();
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
            }
            loader.targetCSJPrimeId = targetPrimeId;
            loader.randomCsjSeqId = randomSeqId;
        }
    }

}
