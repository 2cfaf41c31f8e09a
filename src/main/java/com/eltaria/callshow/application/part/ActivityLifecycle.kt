/*
 * Navigates to a route when one of a listed set of activities resumes more than ten seconds after
 * the last pause. onActivityPaused records the time. onActivityResumed compares that time with now
 * and checks the name list, AdConfig.canShowAd() and two companion flags. It then either navigates
 * and removes the transition animation, or returns, posting an event first if the resumed activity
 * is the launch entry. The companion flags are static, so every instance shares them.
 */
package com.eltaria.callshow.application.part

import android.app.Activity
import com.telravik.tool.core.bus.EventBus
import com.telravik.tool.utils.DebugLog
import com.eltaria.callshow.StringDecryptor
import unnamed.ActivityLifecycleDispatcher
import unnamed.AdConfig
import unnamed.AppUtils2

class ActivityLifecycle : ActivityLifecycleDispatcher.Callback {

    private val logPrefix = StringDecryptor.decrypt("")
    /**
     * Stays -1 until the first pause, so no resume before any pause can navigate.
     */
    private var lastActivityPauseTime: Long = -1
    private val targetActivityNames by lazy {
        arrayListOf(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
        )
    }

    companion object {
        /**
         * Setting this to false through setSkipNextCheck makes exactly the next resume return at
         * once, and that resume sets it back to true.
         */
        private var shouldSkipCheck = true
        /**
         * When false, the next resume that reaches the gate takes the no-navigation branch, which
         * sets it back to true.
         */
        private var adCheckEnabled = true

        @JvmStatic
        fun setAdCheckEnabled(enabled: Boolean) {
            adCheckEnabled = enabled
        }

        @JvmStatic
        fun setSkipNextCheck(skip: Boolean) {
            shouldSkipCheck = skip
        }
    }

    override fun onActivityPaused(activity: Activity?) {
        lastActivityPauseTime = System.currentTimeMillis()
    }

    override fun onActivityStarted(activity: Activity?) {
    }

    override fun onActivityResumed(activity: Activity?) {
        if (!shouldSkipCheck) {
            shouldSkipCheck = true
            return
        }
        val currentTime = System.currentTimeMillis()
        // The first list entry stands for the launch activity; a null activity compares as false.
        val isLaunchActivity = targetActivityNames[0] == activity?.localClassName
        activity?.let { currentActivity ->
            if (lastActivityPauseTime == -1L) return

            val timeSinceLastPause = currentTime - lastActivityPauseTime
            // Example: a pause at 100,000 ms and a resume at 108,000 ms give 8,000 ≤ 10,000, so
            // there is no navigation; a resume at 115,000 ms passes this check.
            if (timeSinceLastPause <= 10 * 1000 || !AdConfig.canShowAd() || !targetActivityNames.contains(currentActivity.localClassName) || !adCheckEnabled) {
                adCheckEnabled = true
                if (isLaunchActivity) {
                    // 向引导模块发送事件
                    EventBus.post(StringDecryptor.decrypt(""), "")
                }
                return
            }
            DebugLog.logVerbose(logPrefix + StringDecryptor.decrypt(""))
            var key = StringDecryptor.decrypt("")
            var value = StringDecryptor.decrypt("")
            AppUtils2.navigateWithPairs(key, value to isLaunchActivity)
            // Passing 0, 0 removes the transition animation for the navigation just started.
            currentActivity.overridePendingTransition(0, 0)
        }
    }

    override fun onActivityDestroyed(activity: Activity?) {
    }
}
