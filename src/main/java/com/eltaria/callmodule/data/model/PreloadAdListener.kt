/*
 * Passes each callback it overrides straight to the wrapped IAdListener, unchanged. It also
 * exposes the PreloadAdWorker it was built with to whoever holds the listener.
 */
package com.eltaria.callmodule.data.model

import com.xm.ark.adcore.core.IAdListener

/**
 * 预加载广告的监听：把广告回调转给调用方的监听
 */
class PreloadAdListener(
    private val listener: IAdListener,
    val worker: PreloadAdWorker
) : IAdListener {
    override fun onAdLoaded() = listener.onAdLoaded()

    override fun onAdFailed(msg: String?) = listener.onAdFailed(msg)

    override fun onAdClicked() = listener.onAdClicked()

    override fun onAdShowed() = listener.onAdShowed()

    override fun onAdShowFailed() = listener.onAdShowFailed()

    override fun onAdClosed() = listener.onAdClosed()

    override fun onVideoFinish() = listener.onVideoFinish()

    override fun onRewardFinish() = listener.onRewardFinish()

    override fun onSkippedVideo() = listener.onSkippedVideo()

    override fun onStimulateSuccess() = listener.onStimulateSuccess()
}
