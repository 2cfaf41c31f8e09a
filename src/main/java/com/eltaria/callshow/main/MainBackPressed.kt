/*
 * Decides what a back press on the main screen does. While the SDK is ready and today's limit
 * allows, it loads one ad through AdWorker; otherwise it shows an exit toast and reports whether
 * the press is handled. The show count and last show time live in KvStore, so the limit survives
 * restarts. BackPressAdListener calls back into the companion to record and show the ad. Register
 * the instance as a lifecycle observer so that onDestroy releases the worker.
 */
package com.eltaria.callshow.main

import android.app.Activity
import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import callshow.common.util.ext.CalendarExt
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.utils.KvStore
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest
import java.util.Calendar
import unnamed.SdkState

/**
 * 主页退出广告
 */
class MainBackPressed : DefaultLifecycleObserver {

    companion object {

        private val adCountKey = StringDecryptor.decrypt("")
        private val lastShowTimeKey = StringDecryptor.decrypt("")

        /**
         * Shared by every instance, and set from the listener's show and close callbacks.
         */
        private var adShowing = false

        fun setAdShowing(isShowing: Boolean) {
            adShowing = isShowing
        }

        fun isAdShowing() = adShowing


        fun disableAds(pressed: MainBackPressed) {
            pressed.adEnabled = false
        }

        fun resetToast(pressed: MainBackPressed) {
            pressed.toastShowing = false
        }

        /**
         * Stores a count of 1 with the current time, and the current time as the last show, then
         * shows the loaded ad if a worker exists.
         */
        fun showAd(pressed: MainBackPressed, activity: Activity) {
            // 更新存储的次数与时间
            KvStore.putParcelable(adCountKey, AdShowCount(1, System.currentTimeMillis()))
            KvStore.putLong(lastShowTimeKey, System.currentTimeMillis())
            pressed.adWorker?.show(activity)
        }
    }

    /**
     * 如果从来没有弹过则记录时间
     */
    fun recordFirstShowTime() {
        // A stored 0 means no show was ever recorded. Stamping now makes later presses today go
        // through the count check instead of the always-allowed branch.
        val lastShowTime = KvStore.getLong(lastShowTimeKey,0L)

        if (lastShowTime == 0L) {
            KvStore.putLong(lastShowTimeKey, System.currentTimeMillis())
        }
    }

    private var toastShowing = false
    private var adWorker: AdWorker? = null
    private val handler by lazy(LazyThreadSafetyMode.NONE) { Handler() }
    private var countAvailable = false // 次数是否小于1
    private var adEnabled = true  // 开始加载5秒后禁用广告
    /**
     * Never reset, so each instance loads at most one ad.
     */
    private var canLoad = true // 是否能继续加载,防止多次加载
    fun handleBackPressed(activity: Activity): Boolean {
        val showAd = if (SdkState.isReady()) {
            val adCount =
                KvStore.getParcelable(adCountKey,AdShowCount::class.java) ?: AdShowCount(0, 0)
            val lastShowTime = KvStore.getLong(lastShowTimeKey,0L)
            val todayStartTime = CalendarExt.startOfDay(Calendar.getInstance())
            // If the last show was earlier today, an ad is allowed only while today's count is
            // below 1, which also picks the first ad id. If there was no show today, an ad is
            // always allowed.
            if (lastShowTime > todayStartTime) {
                if (adCount.getTodayCount() < 1) {
                    countAvailable = true
                    true
                } else {
                    false
                }
            } else {
                true
            }
        } else {
            false
        }

        var handled = false
        if (showAd && adEnabled) {
            if (canLoad) {
                canLoad = false
                val adId =
                    if (countAvailable) StringDecryptor.decrypt("") else StringDecryptor.decrypt("")
                adWorker = AdWorker(
                    activity,
                    SceneAdRequest(adId),
                    null,
                    BackPressAdListener(this, activity)
                ).apply { load() }

                // 超时，5秒后取消加载
                handler.postDelayed({
                    // Five seconds after the load starts, later presses take the toast path even
                    // if the ad is still loading.
                    disableAds(this)
                }, 5000)
            }
        } else {
            // The first press shows the toast and returns false. A second press within the 2 s
            // window returns true without a toast. The ad path always returns false.
            handled = toastShowing
            if (!handled) {
                ToastUtils.showShort(StringDecryptor.decrypt("") + AppUtils.getAppName())
            }
            toastShowing = !toastShowing
            handler.postDelayed({
                resetToast(this)
            }, 2000)
        }
        return handled
    }

    override fun onDestroy(owner: LifecycleOwner) {
        adWorker?.destroy()
    }
}
