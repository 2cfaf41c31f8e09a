/*
 * Abstract adapter for IAdListener2 whose every callback is empty, so a subclass overrides only
 * the events it handles. Being abstract, it must be subclassed, as SimpleAdListener does with no
 * overrides.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.PlaceholderBean;

/**
 * An {@link IAdListener2} whose callbacks do nothing: override the ones needed.
 */
public abstract class AdListener2 implements IAdListener2 {
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String msg) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdShowed() {
    }

    /**
     * The two show-failed forms are empty and independent, so overriding one does not route calls
     * to the other. AdEventDispatcher and AdShowFailedNotifier call the ErrorInfo form for
     * IAdListener2 listeners.
     */
    @Override
    public void onAdShowFailed() {
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onVideoFinish() {
    }

    @Override
    public void onRewardFinish() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onStimulateSuccess() {
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
    }

    @Override
    public void onAdExtraReward(PlaceholderBean placeholderBean) {
    }
}
