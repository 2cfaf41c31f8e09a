/*
 * Loads and shows SDK ads for four slots: reward video, interstitial, tip and a delayed setting
 * interstitial. Each slot keeps its current AdWorker in a field. A load method creates the worker
 * through AdLoader2.createAdWorker with an AdListener2 and calls load() only when
 * TextHelper.isWorkerReady approves it. When onAdLoaded fires, the listener shows the ad if
 * AdConfig.isAdEnabled() is true and the target activity is still alive. A shown reward ad can
 * chain into showSettingInsertAd. The reward and tip flows share tipView, and onCleared destroys
 * every worker.
 */
package com.eltaria.callmodule.vm

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import callshow.common.view.RewardVideoAdTipView

import com.blankj.utilcode.util.ActivityUtils
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.adcore.ad.listener.AdListener2
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest

import kotlinx.coroutines.launch

import unnamed.AdConfig
import com.eltaria.callmodule.util.AdLoader2
import unnamed.ConfigManager
import unnamed.TextHelper

class ThemeShowAdViewModel(application: Application) : AndroidViewModel(application) {
    private var rewardWorker: AdWorker? = null
    private var settingWorker: AdWorker? = null
    private var interstitialWorker: AdWorker? = null
    /**
     * Wait before the setting ad starts loading, 10000 ms, which is 10 s. It is read only by
     * showSettingInsertAd.
     */
    private var delayMillis = 10000L
    private var tipWorker: AdWorker? = null

    /**
     * The annotation silences the lint warning about keeping a View in a ViewModel. The reward and
     * tip listeners both write this field, so whichever ad shows last owns the reference.
     */
    @SuppressLint("StaticFieldLeak")
    private var tipView: RewardVideoAdTipView? = null

    /**
     * 加载并展示激励视频广告
     * @param activity 当前Activity
     * @param sceneType 场景类型
     * @param onLoaded 广告加载成功回调
     * @param onFailed 广告加载失败、展示失败或关闭时的回调
     */
    fun loadRewardAd(
        activity: Activity,
        sceneType: Int = 0,
        onLoaded: () -> Unit = {},
        onFailed: () -> Unit = {}
    ) {
        // 销毁之前的广告实例
        rewardWorker?.destroy()

        // sceneType 7 has its own branch, and every other value falls to else.
        val scene = StringDecryptor.decrypt(
            when (sceneType) {
                7 -> ""
                else -> ""
            }
        )
        // 加载激励视频广告
        rewardWorker = AdLoader2.createAdWorker(
            activity, SceneAdRequest(scene), null,
            object : AdListener2() {
                // If the activity is gone at this point, the method returns before onLoaded, so
                // neither caller callback fires for this load.
                override fun onAdLoaded() {
                    // 检查Activity是否有效
                    if (activity.isDestroyed || activity.isFinishing) {
                        return
                    }
                    // onLoaded runs before the show check, so it still fires when AdConfig
                    // disables ads and show is skipped.
                    onLoaded()
                    // 展示广告
                    rewardWorker?.let { worker ->
                        // 再次检查Activity有效性
                        if (AdConfig.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                            worker.show(activity)
                        }
                    }
                }

                override fun onAdFailed(message: String?) {
                    onFailed()
                }

                override fun onAdShowFailed() {
                    onFailed()
                }

                override fun onAdShowed() {
                    if (activity.isDestroyed || activity.isFinishing) {
                        return
                    }
                    // Only sceneType 3 to 7 get tip text, and any other value shows an empty
                    // string.
                    val tipString = when (sceneType) {
                        3 -> StringDecryptor.decrypt("")
                        4 -> StringDecryptor.decrypt("")
                        5 -> StringDecryptor.decrypt("")
                        6 -> StringDecryptor.decrypt("")
                        7 -> StringDecryptor.decrypt("")
                        else -> ""
                    }
                    // The tip attaches to whatever activity is on top now, which may differ from
                    // the activity passed in.
                    tipView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
                    // 显示广告提示
                    tipView?.showTip(tipString, false)
                    // Example: sceneType 3 shows the tip and then starts the delayed setting ad,
                    // while sceneType 7 shows only the tip.
                    if (sceneType != 7) {
                        showSettingInsertAd()
                    }
                }

                // A normal close also calls onFailed. Callers therefore get onFailed on failure
                // and on every close.
                override fun onAdClosed() {
                    tipView?.hide()
                    tipView = null
                    onFailed()
                }
            })

        // 检查广告是否准备好
        rewardWorker?.let { worker ->
            if (TextHelper.isWorkerReady("", worker)) {
                // If the readiness check returns false, load is never called and no listener
                // callback follows.
                worker.load()
            }
        }
    }

    /**
     * Unlike the reward flow, this method takes no caller callbacks. Load failure, show failure
     * and close all call setUp on the debug config service. That service is fetched once per call
     * and may be null.
     */
    fun loadInterstitialAd(activity: Activity, sceneType: Int = 3) {
        val debugConfig = ConfigManager.getInstance().getDebugConfigService()
        // 销毁之前的广告实例
        interstitialWorker?.destroy()
        val scene = StringDecryptor.decrypt(
            when (sceneType) {
                7 -> ""
                else -> ""
            }
        )
        interstitialWorker=AdLoader2.createAdWorker(
            activity, SceneAdRequest(scene), null,
            object : AdListener2() {
                override fun onAdLoaded() {
                    interstitialWorker?.let { worker ->
                        // 检查Activity有效性
                        if (AdConfig.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                            worker.show(activity)
                        }
                    }
                }

                override fun onAdFailed(message: String?) {
                    debugConfig?.setUp(activity)
                }

                override fun onAdShowFailed() {
                    debugConfig?.setUp(activity)
                }

                // Both onAdShowFailed overloads are overridden, so the setUp call happens with or
                // without ErrorInfo.
                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    debugConfig?.setUp(activity)
                }

                override fun onAdClosed() {
                    debugConfig?.setUp(activity)
                }
            })
        interstitialWorker?.let { worker ->
            if (TextHelper.isWorkerReady("", worker)) {
                worker.load()
            }
        }
    }

    /**
     * 预加载提示广告
     * @param sceneType 场景类型
     * @param activity 当前Activity
     */
    fun loadTipAd(sceneType: Int, activity: Activity) {
        // 检查广告开关
        if (!AdConfig.isAdEnabled()) {
            return
        }

        // After this, only values where (sceneType - 5) % 10 == 0 load. For example, 5, 15 and 25
        // pass, but 10 gives 5 and stops. Kotlin's % keeps the dividend's sign, so -5 gives -10 %
        // 10 = 0 and also passes.
        if (sceneType == 0) {
            return
        }

        // 根据条件加载广告
        if (sceneType == 5 || (sceneType - 5) % 10 == 0) {
            // 创建新的广告实例
            tipWorker = AdLoader2.createAdWorker(
                activity, SceneAdRequest(StringDecryptor.decrypt("")), null,
                object : AdListener2() {
                    // The show path depends on tipWorker already being assigned when this callback
                    // runs.
                    override fun onAdLoaded() {
                        tipWorker?.let { worker ->
                            // 检查Activity有效性
                            if (AdConfig.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                                worker.show(activity)
                            }
                        }
                    }

                    // The true flag differs from the reward flow's false for the same tip view.
                    override fun onAdShowed() {
                        tipView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
                        tipView?.showTip(
                            StringDecryptor.decrypt(""),
                            true
                        )

                    }

                    // Clearing the field after hide keeps a later onAdClosed from hiding a view
                    // twice.
                    override fun onAdClosed() {
                        tipView?.hide()
                        tipView = null
                    }
                }
            )

            // 检查广告是否准备好
            tipWorker?.let { worker ->
                if (TextHelper.isWorkerReady("", worker)) {
                    worker.load()
                }
            }
        }
    }

    /**
     * 显示设置页插屏广告
     */
    private fun showSettingInsertAd() {
        // 销毁之前的广告实例
        settingWorker?.destroy()

        // 在协程中创建新的广告实例
        viewModelScope.launch {
            // The worker is built with the application context because the coroutine can outlive
            // the activity that triggered it.
            settingWorker =
                AdLoader2.createAdWorker(
                    getApplication<Application>(),
                    com.xm.ark.base.common.ad.SceneAdRequest(StringDecryptor.decrypt("")),
                    null,
                    object : AdListener2() {
                        override fun onAdLoaded() {
                            settingWorker?.let { worker ->
                                val currentActivity = ActivityUtils.getTopActivity()
                                // 检查Activity有效性
                                if (AdConfig.isAdEnabled() && !currentActivity.isDestroyed && !currentActivity.isFinishing) {
                                    worker.show(currentActivity)
                                }
                            }
                        }
                    }
                )

            // 延迟后再加载广告
            AdConfig.delay(delayMillis)

            // 检查广告是否准备好
            settingWorker?.let { worker ->
                if (TextHelper.isWorkerReady("", worker)) {
                    // AdConfig.delay(delayMillis) runs between creation and this check, so the
                    // load starts only after that call returns. If the ViewModel is cleared first,
                    // viewModelScope cancels the coroutine and this load never runs.
                    worker.load()
                }
            }
        }
    }

    /**
     * 清理资源
     */
    override fun onCleared() {
        super.onCleared()
        // The tip view reference is released without calling hide.
        tipView = null
        // All four workers are destroyed here, including a setting worker whose delayed load was
        // cancelled with the scope.
        settingWorker?.destroy()
        interstitialWorker?.destroy()
        tipWorker?.destroy()
        rewardWorker?.destroy()
    }
}
