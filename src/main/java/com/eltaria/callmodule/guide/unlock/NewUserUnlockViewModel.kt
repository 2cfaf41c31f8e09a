/*
 * Runs the unlock page's flow. A countdown job, a reward ad and then a second ad that ends with
 * the page being marked rewarded. Both the countdown's finish and a tap on the page call
 * showRewardAd, which flags the countdown as finished and cancels it before loading the reward ad.
 * Closing the reward ad, a failed load and either show failure all go on to loadAd, which raises
 * loading and loads the second worker. markRewardGranted drops loading and raises rewardGranted,
 * and onCleared destroys both workers.
 */
package com.eltaria.callmodule.guide.unlock

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callshow.common.util.ext.countDown
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.telravik.tool.utils.DebugLog
import com.telravik.tool.utils.KvStore
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.adcore.ad.listener.AdListener2
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import unnamed.AdConfig
import com.eltaria.callmodule.util.AdLoader2
import unnamed.AnalyticsTracker
import unnamed.TextHelper

class NewUserUnlockViewModel(application: Application) : AndroidViewModel(application) {
    private var countDownJob: Job? = null
    internal var interstitialAdWorker: AdWorker? = null
    private var rewardAdWorker: AdWorker? = null
    /**
     * Set by a tap, by cancel or by the timer's own finish, whichever comes first. The
     * compareAndSet in onFinish means the finish event is tracked only when neither a tap nor
     * cancel came earlier.
     */
    private val countDownFinished = AtomicBoolean(false)

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val _rewardGranted = MutableLiveData(false)
    val rewardGranted: LiveData<Boolean> = _rewardGranted

    /**
     * The lint suppression covers keeping a view built from the top Activity in a view model
     * field. The reference is cleared when the reward ad closes and in onCleared.
     */
    @SuppressLint("StaticFieldLeak")
    private var adTipView: RewardVideoAdTipView? = null

    /**
     * Posts loading before the worker is created. load() runs only when TextHelper.isWorkerReady
     * accepts the worker. Each call reassigns interstitialAdWorker, so onCleared destroys the
     * latest one.
     */
    private fun loadAd() {
        _loading.postValue(true)
        interstitialAdWorker = AdLoader2.createAdWorker(
            getApplication(),
            SceneAdRequest(StringDecryptor.decrypt("")),
            null,
            NewUserUnlockAdListener(viewModel = this)
        )
        interstitialAdWorker?.apply {
            if (TextHelper.isWorkerReady("", this)) {
                load()
            }
        }
    }

    /**
     * Setting the flag and cancelling the job first stops a later timer finish from tracking its
     * event after a tap. One KvStore flag is written here before loading, and another when the ad
     * shows.
     */
    fun showRewardAd() {
        countDownFinished.set(true)
        countDownJob?.cancel()
        KvStore.putBoolean(StringDecryptor.decrypt(""), true)
        DebugLog.logInfo(StringDecryptor.decrypt(""))
        rewardAdWorker = AdLoader2.createAdWorker(
            getApplication(),
            SceneAdRequest(StringDecryptor.decrypt("")),
            null,
            object : AdListener2() {
                override fun onAdClosed() {
                    DebugLog.logInfo(StringDecryptor.decrypt(""))
                    adTipView?.hide()
                    adTipView = null
                    loadAd()
                }

                // A failed load, like both show-failure overloads below, goes straight on to the
                // second ad.
                override fun onAdFailed(msg: String?) {
                    DebugLog.logInfo(StringDecryptor.decrypt("") + msg)
                    loadAd()
                }

                // Shows on whatever activity is on top when loading completes. If ads are not
                // allowed, or that activity is finishing or destroyed, it returns with nothing
                // shown, and loadAd is not called on this path.
                override fun onAdLoaded() {
                    DebugLog.logInfo(StringDecryptor.decrypt(""))
                    rewardAdWorker?.apply {
                        val activity: Activity = ActivityUtils.getTopActivity()
                        if (!AdConfig.isAdAllowed() || activity.isDestroyed || activity.isFinishing) {
                            return
                        }
                        show(activity)
                    }
                }

                override fun onAdShowFailed() {
                    DebugLog.logInfo(StringDecryptor.decrypt(""))
                    loadAd()
                }

                // The tip view is built on the top activity once the ad is up and is kept in
                // adTipView so that onAdClosed can hide it.
                override fun onAdShowed() {
                    DebugLog.logInfo(StringDecryptor.decrypt(""))
                    KvStore.putBoolean(StringDecryptor.decrypt(""), true)
                    val activity: Activity = ActivityUtils.getTopActivity()
                    adTipView = RewardVideoAdTipView(activity)
                    adTipView?.showTip(StringDecryptor.decrypt(""), isPutIn = true)
                }

                override fun onAdShowFailed(error: ErrorInfo?) {
                    DebugLog.logInfo(StringDecryptor.decrypt("") + error?.message)
                    loadAd()
                }
            }
        )
        rewardAdWorker?.apply {
            if (TextHelper.isWorkerReady("", this)) {
                load()
            }
        }
    }

    /**
     * Either worker is still null if its ad was never requested, so the safe calls skip it.
     */
    override fun onCleared() {
        super.onCleared()
        adTipView = null
        rewardAdWorker?.destroy()
        interstitialAdWorker?.destroy()
    }

    /** The interstitial after the reward ad is over (shown, closed or failed): the page unlocks. */
    internal fun markRewardGranted() {
        // postValue lets this run from any thread. loading is dropped before rewardGranted is
        // raised.
        _loading.postValue(false)
        _rewardGranted.postValue(true)
    }

    /**
     * Only stops the timer and blocks its finish event. Unlike a tap, it starts no ad.
     */
    fun cancelCountDown() {
        countDownFinished.set(true)
        countDownJob?.cancel()
    }

    /**
     * Wraps the page's callbacks for the countDown helper, which is given viewModelScope. On
     * finish the analytics event depends on the flag, but the page callback and showRewardAd run
     * either way.
     */
    fun startCountDown(onTick: (Int) -> Unit, onFinish: () -> Unit) {
        val onTickCallback = onTick
        val onFinishCallback = onFinish

        // The first argument, 5, is the length handed to countDown. Each tick passes its count
        // unchanged to the page, which shows it in the label.
        countDownJob = countDown(
            5,
            onTick = { total ->
                onTickCallback.invoke(total)
            },
            onFinish = {
                if (countDownFinished.compareAndSet(false, true)) {
                    AnalyticsTracker.trackEventWithRequiredPair(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                    )
                }
                onFinishCallback.invoke()
                showRewardAd()
            },
            viewModelScope
        )
    }
}
