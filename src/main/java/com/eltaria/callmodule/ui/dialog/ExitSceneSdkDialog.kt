/*
 * Runs when the view is set up and, unless AppSettings reports ads disabled or restricted, loads a
 * banner ad into the dialog's ad container. The AdWorker is created only in setupAd and destroyed
 * when the dialog leaves its window. The listener acts only on a successful load; failure, click,
 * close and video callbacks do nothing.
 */
package com.eltaria.callmodule.ui.dialog

import android.app.Activity
import com.eltaria.callmodule.databinding.DialogExitSceneSdkBinding
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.adcore.ad.listener.AdListener2
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AppSettings

/**
 * 功能：退出弹窗
 */
class ExitSceneSdkDialog(val activity: Activity) :
    BindingDialog<DialogExitSceneSdkBinding>(activity) {

    /**
     * Stays uninitialized when setupAd returns early, so every access outside the listener must
     * first test isInitialized, as onDetachedFromWindow does.
     */
    private lateinit var mAdWorker: AdWorker

    private fun setupAd() {
        if (AppSettings.isAdDisabled() || AppSettings.isAdRestricted()) {
            return
        }
        mAdWorker = AdWorker(activity, SceneAdRequest(StringDecryptor.decrypt("")),
            AdWorkerParams().apply { this.bannerContainer = binding.adContainer },
            object : AdListener2() {
                override fun onAdLoaded() {
                    // Empties the container before show fills it, so only the newly loaded banner
                    // sits there.
                    binding.adContainer.removeAllViews()
                    mAdWorker.show(activity)
                }

                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                }

                override fun onAdFailed(msg: String) {
                }

                override fun onAdShowFailed() {
                }

                override fun onAdShowed() {
                }

                override fun onVideoFinish() {
                }
            })
        mAdWorker.load()
    }

    override fun initBinding() {
        binding = DialogExitSceneSdkBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setupAd()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Without this check, a dialog whose ads were switched off would throw on detach, because
        // the lateinit field was never assigned.
        if (this::mAdWorker.isInitialized) {
            mAdWorker.destroy()
        }
    }

}
