/*
 * Drives the new-user guide screen that sets a call-show theme. getSingleData fetches a category
 * list and then one theme, and publishes the first result both to
 * SettingCallShowManager.currentTheme and to the theme LiveData. startCountDown ends by calling
 * showRewardAd. Whether that ad closes or fails, SettingCallShowManager asks for permission, sets
 * the call show and posts the outcome to the setting LiveData. The exit and promo ads both end in
 * finishAfterAd. adShown, which setAdShown writes, picks the branches in several methods, so set
 * it before loading data or starting the countdown.
 */
package com.eltaria.callmodule.guide.setting

import android.annotation.SuppressLint
import android.app.Application
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callshow.common.util.PrefDelegate
import callshow.common.util.ext.CalendarExt
import callshow.common.view.RewardVideoAdTipView
import com.telravik.tool.utils.DebugLog
import com.telravik.tool.utils.KvStore
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.guide.GuideManager
import com.eltaria.callmodule.guide.SettingCallShowManager
import com.eltaria.callmodule.repository.ThemeDataRepository
import com.eltaria.callmodule.repository.ThemeRequestData
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.adcore.ad.listener.AdListener2
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdConfig
import com.eltaria.callmodule.util.AdLoader2
import unnamed.AnalyticsTracker
import unnamed.TextHelper

class NewUserSettingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Written with postValue from ad callbacks, so it can take the result of
     * requestPermissionAndSetCallShow from any thread.
     */
    private val setThemeLiveData by lazy { MutableLiveData<Boolean>() }

    private val themeDataRepository = ThemeDataRepository()

    private val themeLiveData = MutableLiveData<ThemeData>()

    /**
     * Read-only view returned by getThemeLiveData, so observers cannot post themes themselves.
     */
    private val themeLiveDataView: LiveData<ThemeData> = themeLiveData

    /**
     * Persisted page number with a default of 1, sent as the page in old-user theme requests.
     * onAdShowed replaces it with currentPage.
     */
    private var pageIndex by PrefDelegate(StringDecryptor.decrypt(""),1)

    // Page to store into pageIndex once the reward ad is shown; -1 while unset
    private var currentPage = -1

    /**
     * Chooses the scene request, the theme-loading path, what onAdShowed records, and the value
     * passed to GuideManager.show.
     */
    private var adShown = false

    private var countDownJob: Job? = null

    /**
     * Set either by cancelCountDown or by the first countdown finish. compareAndSet then lets the
     * analytics event fire at most once, and not at all after a cancel.
     */
    private val countDownStarted = AtomicBoolean(false)

    fun getSettingLiveData() = setThemeLiveData

    /**
     * Sets the flag before cancelling the job, so a finish callback racing with the cancel skips
     * the tracking event.
     */
    fun cancelCountDown() {
        countDownStarted.set(true)
        countDownJob?.cancel()
    }

    /**
     * Holds a view tied to an activity. onAdClosed and onCleared drop it, so it does not outlive
     * the screen.
     */
    @SuppressLint("StaticFieldLeak")
    private var rewardAdTipView: RewardVideoAdTipView? = null

    private var rewardAdWorker: AdWorker? = null

    private var promoAdWorker: AdWorker? = null

    private var exitAdWorker: AdWorker? = null

    private var bannerAdWorker: AdWorker? = null


    /**
     * The worker is kept so onCleared can destroy it.
     */
    fun loadBannerAd(bannerGroup: ViewGroup) {
        bannerAdWorker = AdLoader2.loadBannerAd(
            getApplication(),
            StringDecryptor.decrypt(""),
            bannerGroup
        )
    }

    fun isAdShown() = adShown

    /**
     * The worker is stored in rewardAdWorker before load, because onAdLoaded reads the field.
     * Loading happens only when TextHelper.isWorkerReady returns true for this worker.
     */
    fun showRewardAd(activity: FragmentActivity) {
        KvStore.putBoolean(StringDecryptor.decrypt(""), true)
        val worker = AdLoader2.createAdWorker(
            getApplication(),
            SceneAdRequest(StringDecryptor.decrypt(if (adShown) "" else "")),
            null,
            object : AdListener2() {
                override fun onAdLoaded() {
                    rewardAdWorker?.let {
                        // Showing is skipped when AdConfig.canShowAd refuses or the activity is
                        // destroyed or finishing.
                        if (AdConfig.canShowAd() && !activity.isDestroyed && !activity.isFinishing) {
                            it.show(activity)
                        }
                    }
                }

                override fun onAdShowed() {
                    if (adShown) KvStore.putBoolean(StringDecryptor.decrypt(""), true)
                    else {
                        // A currentPage of -1 means no old-user request has finished, so pageIndex
                        // is left as is. Otherwise the next old-user request asks for the advanced
                        // page.
                        if (currentPage != -1) pageIndex = currentPage
                        GuideManager.recordGuideShow(System.currentTimeMillis())
                    }
                    rewardAdTipView =
                        RewardVideoAdTipView(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
                    rewardAdTipView?.showTip(StringDecryptor.decrypt(""), true)
                }

                override fun onAdClosed() {
                    rewardAdTipView?.hide()
                    rewardAdTipView = null
                    // Closing the ad leads to the same permission-and-set step as a failure, so
                    // the screen always gets a result on the setting LiveData.
                    SettingCallShowManager.requestPermissionAndSetCallShow(activity){
                        getSettingLiveData().postValue(it)
                    }
                }

                override fun onAdFailed(error: String?) {
                    SettingCallShowManager.requestPermissionAndSetCallShow(activity){
                        getSettingLiveData().postValue(it)
                    }
                }
            })
        rewardAdWorker = worker
        if (worker != null && TextHelper.isWorkerReady("", worker)) {
            worker.load()
        }
    }


    /**
     * Each of the four callbacks calls finishAfterAd, so the activity finishes whether the ad
     * closes, fails to load or fails to show.
     */
    fun loadExitAd(activity: FragmentActivity) {
        exitAdWorker =
            AdLoader2.loadAd(
                activity,
                StringDecryptor.decrypt(""),
                object : AdLoader2.LoadCallback {
                    override fun onAdClosed() {
                        finishAfterAd(activity)
                    }

                    override fun onAdFailed(message: String?) {
                        finishAfterAd(activity)
                    }

                    override fun onAdShowFailed() {
                        finishAfterAd(activity)
                    }

                    override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                        finishAfterAd(activity)
                    }

                }
            )
    }

    fun finishAfterAd(activity: FragmentActivity) {
        // Passes adShown on to GuideManager before finishing the activity.
        GuideManager.show(adShown)
        activity.finish()
    }

    /**
     * Follows the same close and failure handling as loadExitAd, but keeps its own worker so
     * onCleared can destroy it separately.
     */
    fun loadPromoAd(activity: FragmentActivity) {
        promoAdWorker =
            AdLoader2.loadAd(
                activity,
                StringDecryptor.decrypt(""),
                object : AdLoader2.LoadCallback {
                    override fun onAdClosed() {
                        finishAfterAd(activity)
                    }

                    override fun onAdFailed(message: String?) {
                        finishAfterAd(activity)
                    }

                    override fun onAdShowFailed() {
                        finishAfterAd(activity)
                    }

                    override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                        finishAfterAd(activity)
                    }

                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        // The tip view is only dereferenced here, not hidden. Each of the four workers is
        // destroyed if one was created.
        rewardAdTipView = null
        rewardAdWorker?.destroy()
        promoAdWorker?.destroy()
        bannerAdWorker?.destroy()
        exitAdWorker?.destroy()
    }

    fun getThemeDataRepository() = themeDataRepository

    fun getThemeLiveData() = themeLiveDataView

    fun setAdShown(adShow : Boolean){
        adShown = adShow
    }

    fun startCountDown(
        activity: FragmentActivity,
        pageName: String,
        onTick: (Int) -> Unit,
        onFinish: () -> Unit
    ) {
        // Runs a countdown starting at 4 in viewModelScope and calls onTick on each tick. On
        // finish it logs, tracks, calls onFinish and then starts the reward ad. The job is kept so
        // cancelCountDown can stop it.
        countDownJob = CalendarExt.countDown(
            4, onTick,
            {
                DebugLog.logInfo(StringDecryptor.decrypt(""))
                // The first finish swaps false to true and tracks pageName. A later finish, or one
                // after cancelCountDown, sees true and skips tracking.
                if (countDownStarted.compareAndSet(false, true)) {
                    AnalyticsTracker.trackEventWithRequiredPair(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""),
                        pageName
                    )
                }
                onFinish()
                showRewardAd(activity)
            }, viewModelScope
        )
    }

    fun getSingleData() {
        viewModelScope.launch {
            val listOfStyle =
                getThemeDataRepository().autoChangeUrlToRequestCategory(1).reversed()
            if (listOfStyle.isNotEmpty()) {
                DebugLog.logInfo(StringDecryptor.decrypt("") + listOfStyle[0].name)
                if (!adShown) {
                    // Without an ad shown, a category must match by name. If none matches, the
                    // coroutine returns and no theme is posted.
                    val theme = listOfStyle.firstOrNull {
                        it.name == StringDecryptor.decrypt("")
                    } ?: return@launch
                    loadOldUserThemeData(this@NewUserSettingViewModel, theme.id) {
                        onThemeListLoaded(it)
                    }
                } else {
                    loadThemeData(this@NewUserSettingViewModel, listOfStyle[0].id) {
                        onThemeListLoaded(it)
                    }
                }
            } else DebugLog.logInfo(StringDecryptor.decrypt(""))
        }
    }

    /**
     * Requests a theme page at pageIndex and computes the page to store next. A failed request, or
     * a null response that makes the !! below throw, yields an empty list.
     */
    private suspend fun loadOldUserThemeData(
        model: NewUserSettingViewModel,
        i: Int,
        function: (list: List<ThemeData>) -> Unit
    ) {
        val themeList = try {
            model.themeDataRepository.autoChangeUrlToRequestTheme(
                ThemeRequestData(
                    i,
                    false,
                    pageIndex,
                    1,
                    1,
                    2
                )
            )
        } catch (e: Exception) {
            return function.invoke(arrayListOf())
        }
        try {
            themeList!!.apply {
                // With pageIndex 3 and total 5, currentPage becomes 4. With pageIndex 5 and total
                // 5, it wraps to 1.
                currentPage = if (pageIndex < total) pageIndex + 1 else 1
                function.invoke(this.list)
            }
        } catch (e: Exception) {
            function.invoke(arrayListOf())
        }
    }

    /**
     * Always requests page 1. A null response or any exception is passed on as an empty list.
     */
    private suspend fun loadThemeData(
        model: NewUserSettingViewModel,
        i: Int,
        function: (list: List<ThemeData>) -> Unit
    ) {
        try {
            model.themeDataRepository.autoChangeUrlToRequestTheme(
                ThemeRequestData(
                    i,
                    true,
                    1,
                    1,
                    1,
                    1
                )
            ).let { themeList ->
                function.invoke(themeList!!.list)
            }
        } catch (e: Exception) {
            return function.invoke(arrayListOf())
        }
    }

    /**
     * Only the first theme is used. An empty list just logs, and currentTheme and the LiveData
     * keep their previous values.
     */
    private fun onThemeListLoaded(it: List<ThemeData>) {
        if (it.isNotEmpty()) {
            DebugLog.logInfo(StringDecryptor.decrypt("") + it[0])
            SettingCallShowManager.currentTheme = it[0]
            themeLiveData.postValue(it[0])
        } else DebugLog.logInfo(StringDecryptor.decrypt(""))
    }
}
