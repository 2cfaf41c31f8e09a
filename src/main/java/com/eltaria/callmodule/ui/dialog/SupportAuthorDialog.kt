/*
 * Shows a dialog that cannot be cancelled and offers a rewarded video, then reports the result
 * through block. Block gets true when the video closes or when ads are off or premium, and false
 * when the user closes the dialog or the ad fails after a tap. Loading starts in onCreate, before
 * any tap, so a tap only records intent. Whichever comes second, the loaded ad or the tap, makes
 * the ad show. The flags isClick and isLoadFailed settle that race, and the worker is destroyed
 * when the dialog leaves the window.
 */
package com.eltaria.callmodule.ui.dialog

import android.app.Activity
import android.os.Bundle

import callshow.common.util.EventTracker

import com.eltaria.callmodule.databinding.DialogSupportAuthorBinding
import com.eltaria.callmodule.ui.view.NewAdTipView
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.adcore.ad.listener.AdListener2
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

import unnamed.AppSettings

class SupportAuthorDialog(val activity: Activity,
                          val block: (Boolean) -> Unit) : BindingDialog<DialogSupportAuthorBinding>(
    activity
) {

    private var mAdWorker: AdWorker?=null
    private var isLoadFailed = false
    private var isClick = false
    private var newAdTipView: NewAdTipView? = null

    /**
     * Every result passes through here to block, and the dialog is dismissed right after.
     */
    private fun callback(isSuccess: Boolean) {
        block(isSuccess)
        dismiss()
    }

    private fun loadVideoAd(){
        // With ads off or premium nothing is loaded and mAdWorker stays null, so showVideoAd
        // checks the same flags and reports true instead.
        if (AppSettings.isAdDisabled() || AppSettings.isPremium()) {
            return
        }
        val adWorkerParams = AdWorkerParams()
        adWorkerParams.bannerContainer = null
        mAdWorker = AdWorker(
            activity,
            SceneAdRequest(StringDecryptor.decrypt("")),
            adWorkerParams,
            object : AdListener2() {
                override fun onAdLoaded() {
                    // Show only once the user has asked for the video
                    if (!activity.isDestroyed) {
                        if (isClick) {
                            mAdWorker?.show(activity)
                        }
                    }
                }

                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    newAdTipView?.hideAdTip()
                    callback(true)
                }

                // A failure before the tap is only recorded here, and showVideoAd reports false
                // once the tap arrives.
                override fun onAdFailed(msg: String) {
                    isLoadFailed = true
                    if (isClick) {
                        callback(false)
                    }
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    // The tip view is kept so that onAdClosed can hide it when the video ends.
                    newAdTipView = NewAdTipView(activity).apply {
                        showAdTip()
                    }
                }

                override fun onAdShowFailed() {
                    isLoadFailed = true
                    if (isClick) {
                        callback(false)
                    }
                }

            })
        mAdWorker?.load()
    }

    private fun showVideoAd() {
        if (AppSettings.isAdDisabled() || AppSettings.isPremium()) {
            callback(true)
            dismiss()
            return
        }
        if (isLoadFailed) {
            callback(false)
        } else {
            // If loading is still in progress, onAdLoaded also shows the ad, because isClick is
            // already true.
            mAdWorker?.show(activity)
        }
    }

    override fun initBinding() {
        binding = DialogSupportAuthorBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.btnWatchVideo.apply {
            setGotoVideo()
            setOnClickListener {
                isClick = true
                showVideoAd()
            }
        }
        binding.btnClose.setOnClickListener {
            callback(false)
            dismiss()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setWrapContent()
        // Loading starts at creation so the video can be ready by the time the user taps.
        loadVideoAd()
        EventTracker.trackSingle(StringDecryptor.decrypt(""))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The ad worker is released together with the dialog's window.
        mAdWorker?.destroy()
    }
}
