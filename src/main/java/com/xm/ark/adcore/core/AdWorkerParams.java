/*
 * Holds one ad worker's display settings as plain fields with getters and setters that check
 * nothing, so null containers, factories or strings are kept as given. Two instances are equal
 * when every field except the event data matches, and the hash uses the same fields. Params that
 * differ only in event data therefore compare and hash alike, whether that data is set or reset.
 */
package com.xm.ark.adcore.core;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.view.style.INativeAdRenderFactory;

import org.json.JSONObject;

import java.util.Objects;

/**
 * Display parameters of an ad worker: where a banner/feed ad goes, which render it uses, and the
 * event data reported with it.
 */
public class AdWorkerParams {
    /**
     * The view that the banner or feed ad goes into. The setter accepts null.
     */
    private ViewGroup bannerContainer;
    private INativeAdRenderFactory cusStyleRenderFactory;
    /**
     * Not part of equals or hashCode, so setting or resetting it does not change how the params
     * compare.
     */
    private JSONObject eventDataJsonObject;
    private String adScene;
    private boolean disPlayMarquee;
    private boolean useCache;
    private boolean forceCache;
    private String videoTips;
    private boolean shouldShowTTSplashAnim;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public INativeAdRenderFactory getCusStyleRenderFactory() {
        return cusStyleRenderFactory;
    }

    public void setCusStyleRenderFactory(INativeAdRenderFactory cusStyleRenderFactory) {
        this.cusStyleRenderFactory = cusStyleRenderFactory;
    }

    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    public void setEventDataJsonObject(JSONObject eventDataJsonObject) {
        this.eventDataJsonObject = eventDataJsonObject;
    }

    /** A copy made for a cached worker starts with no event data. */
    public void resetEventDataJsonObject() {
        this.eventDataJsonObject = null;
    }

    public String getAdScene() {
        return adScene;
    }

    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }

    public boolean isDisPlayMarquee() {
        return disPlayMarquee;
    }

    public void setDisPlayMarquee(boolean disPlayMarquee) {
        this.disPlayMarquee = disPlayMarquee;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public boolean isForceCache() {
        return forceCache;
    }

    public void setForceCache(boolean forceCache) {
        this.forceCache = forceCache;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public void setVideoTips(String videoTips) {
        this.videoTips = videoTips;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }

    public void setShouldShowTTSplashAnim(boolean shouldShowTTSplashAnim) {
        this.shouldShowTTSplashAnim = shouldShowTTSplashAnim;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AdWorkerParams that = (AdWorkerParams) o;
        // Event data is left out. Objects.equals treats two null fields as equal, and it compares
        // the container and render factory through their own equals.
        return disPlayMarquee == that.disPlayMarquee
                && useCache == that.useCache
                && forceCache == that.forceCache
                && shouldShowTTSplashAnim == that.shouldShowTTSplashAnim
                && Objects.equals(bannerContainer, that.bannerContainer)
                && Objects.equals(cusStyleRenderFactory, that.cusStyleRenderFactory)
                && Objects.equals(adScene, that.adScene)
                && Objects.equals(videoTips, that.videoTips);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal params get equal hashes. If
        // a field changes after the params are used as a map key, the hash changes too.
        return Objects.hash(bannerContainer, cusStyleRenderFactory, adScene, disPlayMarquee, useCache, forceCache,
                videoTips, shouldShowTTSplashAnim);
    }
}
