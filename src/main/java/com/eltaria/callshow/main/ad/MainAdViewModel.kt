/*
 * Requests two ads through AdLoader2 and shows each one as soon as it loads, if AdConfig allows it
 * and the activity is still alive. If the preloaded ad closes, fails to load or fails to show,
 * playCloseAnimation runs, and it navigates only on first launch. The companion flags are shared
 * by all instances and are only ever set to false, so each request runs at most once per process.
 */
package com.eltaria.callshow.main.ad

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.quadabex.aver.R
import com.telravik.tool.utils.KvStore
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.adcore.ad.listener.AdListener2
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AdConfig
import com.eltaria.callmodule.util.AdLoader2
import unnamed.AppUtils2
import unnamed.TextHelper

class MainAdViewModel (application: Application) : AndroidViewModel(application) {

    companion object {

        //是否预加载广告请求
        private var isLoadAllowed = true
        /**
         * Guards loadAd the way isLoadAllowed guards preloadAd.
         */
        private var isShowAllowed = true

        fun playCloseAnimation(activity: Activity) {
            // The default is true, so the first call stores false and navigates, and every later
            // call does nothing.
            val isFirstLaunch = KvStore.getBoolean(StringDecryptor.decrypt(""), true)
            if (isFirstLaunch) {
                KvStore.putBoolean(StringDecryptor.decrypt(""), false)
                AppUtils2.navigateWithPairs(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") to 1)
                // Sets the enter animation for the navigation just started, with no exit
                // animation.
                activity.overridePendingTransition(R.anim.ls40, 0)
            }
        }

    }
    private var adWorker: AdWorker?=null
    private var showWorker: AdWorker?=null

    fun preloadAd(activity: Activity) {
        if (!isLoadAllowed) return
        // The flag is cleared before the worker is built, so later calls return early even if this
        // load fails.
        isLoadAllowed = false
        //预加载广告
        showWorker = AdLoader2.createAdWorker(activity, SceneAdRequest(
            StringDecryptor.decrypt("")),
            null,
            object : AdListener2() {
                override fun onAdClosed() {
                    playCloseAnimation(activity)
                }
                override fun onAdFailed(message: String?) {
                    playCloseAnimation(activity)
                }
                override fun onAdLoaded() {
                    if (AdConfig.canShowAd()) {
                        if (!activity.isDestroyed && !activity.isFinishing) {
                            showWorker?.show(activity)
                        }
                    }
                }
                override fun onAdShowFailed() {
                    playCloseAnimation(activity)
                }
                // Both show-failure overloads lead to the close animation.
                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    playCloseAnimation(activity)
                }
            }
        )
        showWorker?.let {
            // load runs only when TextHelper.isWorkerReady accepts the worker.
            if (!TextHelper.isWorkerReady("", it)) return@let
            it.load()
        }
    }

    fun loadAd(activity: Activity) {
        if (!isShowAllowed) return
        isShowAllowed = false
        //请求广告
        adWorker = AdLoader2.createAdWorker(activity, SceneAdRequest(
            StringDecryptor.decrypt("")),
            null,
            object : AdListener2() {
                // This ad handles no close or failure, so it never triggers playCloseAnimation.
                override fun onAdLoaded() {
                    if (AdConfig.canShowAd()) {
                        if (!activity.isDestroyed && !activity.isFinishing) {
                            adWorker?.show(activity)
                        }
                    }
                }
            }
        )
        adWorker?.let {
            if (!TextHelper.isWorkerReady("", it)) return@let
            it.load()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Both workers are destroyed, but the companion flags stay false.
        adWorker?.destroy()
        showWorker?.destroy()
    }

}
