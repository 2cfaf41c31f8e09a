/*
 * Holds the data for one video-ad transition (tip text, a coin reward, whether dialog content
 * shows, and the ad request the ad id is read from) and implements Serializable, with each value
 * read and written through plain accessors.
 */
package com.xm.ark.support.functions.video_ad_transition.data;

import com.xm.ark.base.common.ad.SceneAdRequest;

import java.io.Serializable;

public class VideoAdTransitionBean implements Serializable {
    // Tips 文案
    private String tips;
    // 金币奖励数
    private int coin;
    /**
     * Defaults to true, so dialog content shows unless setShowDialogContent(false) is called.
     */
    private boolean isShowDialogContent = true;

    private SceneAdRequest mAdRequest;


    /**
     * Returns null until an ad request has been set; otherwise it returns that request's product
     * id.
     */
    public String getAdId() {
        return mAdRequest != null ? mAdRequest.getAdProductId() : null;
    }

    public SceneAdRequest getAdRequest() {
        return mAdRequest;
    }

    public void setAdRequest(SceneAdRequest adRequest) {
        mAdRequest = adRequest;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public boolean isShowDialogContent() {
        return isShowDialogContent;
    }

    public void setShowDialogContent(boolean showDialogContent) {
        isShowDialogContent = showDialogContent;
    }
}
