/*
 * Gates, loads and displays ads for a scene id through AdWorker, and reports the outcome to the
 * caller. Each Activity-based entry point first checks canShowAd, the activity's state and that
 * the scene id is non-empty. It then builds an AdWorker whose SimpleAdListener shows the ad on the
 * activity once loaded, and calls load. Callers hear back either as a single Boolean through
 * ResultCallback or as forwarded events through LoadCallback, while the reward-video path loads a
 * worker with the caller's own listener and performs none of these checks. adTypeId and adPosition
 * are plain values kept for the life of the process.
 */
package com.eltaria.callmodule.util

import android.app.Activity
import android.text.TextUtils
import android.content.Context
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.xm.ark.adcore.ad.listener.SimpleAdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.IAdListener
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.ResultCallback
import unnamed.AppSettings

object AdLoader2 {

    /**
     * Both start at 0, are held only in memory and are reached only through the accessors below.
     */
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

    /**
     * Calls callback.onResult(false) right away when a gate fails. Otherwise the listener reports
     * later: true when the shown ad is closed, false when loading or showing fails or the activity
     * is gone at load time. Note that the parameter order differs from the LoadCallback overload.
     */
    @JvmStatic
    fun loadAd(sceneAdId: String, activity: Activity, callback: ResultCallback) {
        if (!canShowAd()) return callback.onResult(false)
        if (activity.isFinishing || activity.isDestroyed) return callback.onResult(false)
        if (TextUtils.isEmpty(sceneAdId)) return callback.onResult(false)
        val adWorkerParams = AdWorkerParams()
        // No banner container is given, so display happens through show(activity) in onAdLoaded.
        adWorkerParams.setBannerContainer(null)
        // Declared before construction so the listener can reach the worker; it is assigned before
        // load() is called.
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
                    // Checked again because the activity may have finished between load() and this
                    // event; the ad is then not shown and the caller gets false.
                    if (activity.isFinishing || activity.isDestroyed) return callback.onResult(false)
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

                // This ErrorInfo overload does not notify callback; only the no-argument
                // onAdShowFailed reports false.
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

    /** What an ad loaded here tells its caller. */
    interface LoadCallback {
        /**
         * Empty default bodies let implementers override only the events they need; each one
         * mirrors the SimpleAdListener event of the same name.
         */
        fun onAdClosed() {}
        fun onAdFailed(message: String?) {}
        fun onAdShowFailed() {}
        fun onAdShowFailed(errorInfo: ErrorInfo?) {}
    }

    /**
     * Only constructs the worker, with no canShowAd gate; the caller must call load() and decide
     * when to show.
     */
    @JvmStatic
    fun createAdWorker(context: Context, request: SceneAdRequest, params: AdWorkerParams?, listener: IAdListener?): AdWorker {
        return AdWorker(context, request, params, listener)
    }

    /** Loads the ad of the scene and shows it as soon as it is loaded. */
    @JvmStatic
    fun loadAd(activity: Activity, sceneAdId: String, callback: LoadCallback): AdWorker? {
        // A failed gate returns null without creating a worker or firing any LoadCallback event.
        if (!canShowAd()) return null
        if (activity.isFinishing || activity.isDestroyed) return null
        if (TextUtils.isEmpty(sceneAdId)) return null
        var adWorker: AdWorker? = null
        adWorker = AdWorker(activity, SceneAdRequest(sceneAdId), AdWorkerParams(), object : SimpleAdListener() {
            override fun onAdLoaded() {
                // Unlike the ResultCallback overload, a loaded ad for a finished activity is
                // dropped with no callback event.
                if (activity.isFinishing || activity.isDestroyed) return
                adWorker?.show(activity)
            }

            override fun onAdClosed() {
                callback.onAdClosed()
            }

            override fun onAdFailed(msg: String?) {
                callback.onAdFailed(msg)
            }

            override fun onAdShowFailed() {
                callback.onAdShowFailed()
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                callback.onAdShowFailed(errorInfo)
            }
        })
        adWorker.load()
        return adWorker
    }

    /**
     * Delegates to loadAd with LoadCallback, so it has the same gates, null result and events.
     */
    @JvmStatic
    fun loadInterstitialAd(activity: Activity, sceneAdId: String, callback: LoadCallback): AdWorker? =
        loadAd(activity, sceneAdId, callback)

    /**
     * Ignores canShowAd and never shows the ad itself; the caller's listener must call show on the
     * returned worker.
     */
    @JvmStatic
    fun loadRewardVideoAd(context: Context, request: SceneAdRequest, params: AdWorkerParams?, listener: IAdListener?): AdWorker {
        val adWorker = createAdWorker(context, request, params, listener)
        adWorker.load()
        return adWorker
    }

    /** Loads a banner of the scene into the container and shows it once loaded. */
    @JvmStatic
    fun loadBannerAd(context: Context, sceneAdId: String, container: ViewGroup): AdWorker? {
        // Only the ad settings and the scene id are checked here, since banners need just a
        // context; either failure yields null.
        if (!canShowAd() || TextUtils.isEmpty(sceneAdId)) return null
        val params = AdWorkerParams()
        params.setBannerContainer(container)
        var adWorker: AdWorker? = null
        adWorker = AdWorker(context, SceneAdRequest(sceneAdId), params, object : SimpleAdListener() {
            override fun onAdLoaded() {
                // Shows on whichever activity ActivityUtils reports as top when loading completes,
                // which may differ from the given context. If there is none, the banner is skipped
                // and no one is told.
                val activity = ActivityUtils.getTopActivity() ?: return
                adWorker?.show(activity)
            }
        })
        adWorker.load()
        return adWorker
    }
}
