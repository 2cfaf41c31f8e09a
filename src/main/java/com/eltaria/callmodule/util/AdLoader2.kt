package com.eltaria.callmodule.util

import android.app.Activity
import android.text.TextUtils
import com.xm.ark.adcore.ad.listener.SimpleAdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AdCallback
import unnamed.AppSettings

object AdLoader2 {

    private var adTypeId: Int = 0
    private var adPosition: Int = 0


    @JvmStatic
    fun setAdTypeId(value: Int) {
        this.adTypeId = value
    }

    @JvmStatic
    fun setAdPosition(value: Int) {
        this.adPosition = value
    }

    @JvmStatic
    fun getAdTypeId(): Int {
        return this.adTypeId
    }

    @JvmStatic
    fun getAdPosition(): Int {
        return this.adPosition
    }

    @JvmStatic
    fun loadAd(sceneAdId: String, activity: Activity, callback: AdCallback) {
        if (!canShowAd()) return
        if (activity.isFinishing || activity.isDestroyed) return
        if (TextUtils.isEmpty(sceneAdId)) return
        val adWorkerParams = AdWorkerParams()
        adWorkerParams.setBannerContainer(null)
        var adWorker: AdWorker? = null
        adWorker = AdWorker(
            activity,
            SceneAdRequest(sceneAdId),
            adWorkerParams,
            object : SimpleAdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    if (activity.isFinishing || activity.isDestroyed) return
                    adWorker?.show(activity)
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    callback.onResult(true)
                }

                override fun onAdFailed(msg: String) {
                    super.onAdFailed(msg)
                    callback.onResult(false)
                }

                override fun onAdShowFailed() {
                    super.onAdShowFailed()
                    callback.onResult(false)
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    super.onAdShowFailed(errorInfo)
                }
            })
        adWorker.load()
    }

    // Ads are shown only when neither setting blocks them
    @JvmStatic
    fun canShowAd(): Boolean {
        return !AppSettings.isAdsDisabled() && !AppSettings.isAdsBlocked()
    }
}
