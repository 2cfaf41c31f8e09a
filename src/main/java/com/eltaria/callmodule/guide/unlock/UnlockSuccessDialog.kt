/*
 * Runs a dialog with a confirm button and a banner ad slot. Setup records an event, starts the
 * banner load into the dialog's container, and wires the button to the dismissCallback the caller
 * sets before showing. The AdWorker made in loadAd shows itself on the host activity when loaded
 * and lives until onDestroy releases it.
 */
package com.eltaria.callmodule.guide.unlock

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.telravik.tool.utils.DebugLog
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogUnlockSuccessBinding
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.adcore.ad.listener.SimpleAdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AdConfig
import unnamed.TextHelper.isWorkerReady
import com.eltaria.callmodule.util.AdLoader2
import unnamed.AnalyticsTracker

class UnlockSuccessDialog : BaseFragmentDialog<ViewBinding>() {

    /**
     * Set by the caller before the dialog is shown. It runs on each accepted confirm tap; if it is
     * null, a tap only records the click.
     */
    var dismissCallback: (() -> Unit)? = null
    /**
     * Assigned in loadAd and released in onDestroy. It stays null if the worker is never created.
     */
    private var adWorker: AdWorker? = null

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogUnlockSuccessBinding.inflate(inflater)
    }

    override fun getPadding(): Rect {
        // The same base_dp_32 size insets both sides horizontally, with no top or bottom padding.
        val dp32 = R.dimen.base_dp_32
        return Rect(
            resources.getDimensionPixelSize(dp32),
            0,
            resources.getDimensionPixelSize(dp32),
            0
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        AnalyticsTracker.trackEvent(StringDecryptor.decrypt(""))
        loadAd()
        (getBinding() as DialogUnlockSuccessBinding).confirmButton.setOnClickListener {
            it.isClickable = false
            AnalyticsTracker.trackClick(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
            )
            dismissCallback?.invoke()

            // Re-enable the button after a short delay to ignore repeated taps
            it.postDelayed({ it.isClickable = true }, 1000)
        }
    }

    private fun loadAd() {
        val params = AdWorkerParams()
        // The banner renders into bannerContainer, so this needs the binding inflated first.
        params.setBannerContainer((getBinding() as DialogUnlockSuccessBinding).bannerContainer)
        adWorker = AdLoader2.createAdWorker(requireContext(), SceneAdRequest(
                StringDecryptor.decrypt("")), params, object :
            SimpleAdListener() {
            override fun onAdLoaded() {
                if (adWorker != null) {
                    // Uses the fragment's own host activity, not the top one. requireActivity
                    // throws if the dialog has been detached by the time the load finishes.
                    val activity = requireActivity()
                    if (AdConfig.isShowAllowed() &&
                            !activity.isDestroyed &&
                            !activity.isFinishing
                    ) {
                        adWorker!!.show(activity)
                    }
                }
            }

            override fun onAdFailed(message: String?) {
                DebugLog.logInfo(StringDecryptor.decrypt("") + message)
            }
        })
        // load is requested only when a worker exists and isWorkerReady accepts it. Otherwise no
        // ad is fetched.
        if (adWorker != null && isWorkerReady("", adWorker!!)) {
            adWorker!!.load()
        }
    }

    override fun onDestroy() {
        // Releases the worker before the base teardown. A null worker is skipped.
        adWorker?.destroy()
        super.onDestroy()
    }

    override fun initData() {}
}
