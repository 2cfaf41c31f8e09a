/*
 * Confirmation dialog shown after a setting is applied. It cannot be cancelled, shows the given
 * content text, logs an analytics event chosen by type and isFromNewUser, and loads a banner ad
 * through AdLoader2. The confirm button calls block(true) and then dismisses. The ad worker is
 * destroyed when the dialog leaves the window.
 */
package com.eltaria.callmodule.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.eltaria.callmodule.databinding.DialogWallpaperSuccessBinding
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.adcore.ad.listener.AdListener2
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AdConfig
import com.eltaria.callmodule.util.AdLoader2
import unnamed.AnalyticsTracker
import unnamed.AppUtils2
import unnamed.TextHelper

class SettingSuccessDialog(
    val activity: Activity,
    val content: String = StringDecryptor.decrypt(""),
    val block: (isRetry: Boolean) -> Unit,
    val type: Int = 3,
    val isFromNewUser: Boolean = false
) : BindingDialog<DialogWallpaperSuccessBinding>(activity) {

    /**
     * This is set in loadAd and released in onDetachedFromWindow.
     */
    private var mAdWorker: AdWorker? = null

    @Override
    override fun initBinding() {
        binding = DialogWallpaperSuccessBinding.inflate(layoutInflater)
    }

    @Override
    override fun initView() {
        binding.btnConfirm.apply {
            setWallpaperOk()
            setOnClickListener {
                // Only type 7 logs this extra click event before block runs.
                if (type == 7) {
                    AnalyticsTracker.trackEventWithRequiredPair(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                }
                block(true)
                dismiss()
            }
        }
        binding.btnConfirm.setSettingSuccessResource()
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With back and outside touches disabled, the confirm button is the only way out, so
        // block(true) runs whenever the dialog closes.
        setCancelable(false)
        setWrapContent()
        binding.tvContent.text = content
        loadAd()
        // Type 3 (the default) logs one of two events depending on isFromNewUser, and type 7 logs
        // a third. Any other value, such as 5, logs nothing.
        when (type) {
            3 -> {
                if (isFromNewUser) {
                    AnalyticsTracker.trackEventWithOptionalPair(StringDecryptor.decrypt(""))
                }

                else {
                    AnalyticsTracker.trackEventWithOptionalPair(StringDecryptor.decrypt(""))
                }
            }
            7 -> {
                AnalyticsTracker.trackEventWithOptionalPair(StringDecryptor.decrypt(""))
            }
        }
    }

    private fun loadAd() {
        mAdWorker = AdLoader2.createAdWorker(activity,
            SceneAdRequest(StringDecryptor.decrypt("")),
            AdWorkerParams().apply {
                setBannerContainer(binding.adContainer)
            },
            object : AdListener2() {
                override fun onAdLoaded() {
                    // The load callback can arrive after the activity has closed, so views are
                    // touched only while it is alive. Showing the ad also requires ads to be
                    // enabled and the activity not finishing.
                    if (!activity.isDestroyed) {
                        binding.adContainer.visibility = View.VISIBLE
                        mAdWorker?.let {
                            if (AdConfig.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                                it.show(activity)
                            }
                        }
                    }
                }

                override fun onAdClosed() {
                    // When the ad is closed, its container is hidden so no empty space is left.
                    AppUtils2.hide(binding.adContainer)
                }
            })

        mAdWorker?.let {
            // load runs only when TextHelper.isValid accepts the worker; otherwise the banner
            // stays unloaded.
            if (TextHelper.isValid("", it)) it.load()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAdWorker?.destroy()
    }
}
