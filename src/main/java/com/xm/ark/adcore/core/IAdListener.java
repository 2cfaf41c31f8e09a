/*
 * Callbacks that one ad worker reports through: loading, showing, clicking, closing, and the video
 * and reward outcomes. None has a default body.
 */
package com.xm.ark.adcore.core;

/**
 * Callbacks of one ad worker.
 */
public interface IAdListener {
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onVideoFinish();

    void onRewardFinish();

    void onSkippedVideo();

    void onStimulateSuccess();
}
