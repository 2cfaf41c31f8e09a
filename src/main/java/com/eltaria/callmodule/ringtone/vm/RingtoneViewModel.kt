/*
 * Loads ringtone categories and paged ringtone lists from the network, downloads a chosen
 * ringtone, sets it as the device ringtone, and gates that action behind a reward ad. Requests run
 * in viewModelScope on Dispatchers.IO, and every result goes back to the UI through LiveData via
 * postValue. The ringtone path runs downloadRingtone, which calls applyRingtone, and both publish
 * a RingtoneSettingState that carries the list position. handleShowSettingRewardAd may show a tip
 * dialog and then calls loadRewardAd, which creates ad workers that are kept in fields until
 * onCleared destroys them.
 */
package com.eltaria.callmodule.ringtone.vm

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.telravik.tool.network.response.IResponse
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.model.ThemeList
import com.eltaria.callmodule.data.repository.CallShowRepository
import com.eltaria.callmodule.ringtone.bean.CategoryBean
import com.eltaria.callmodule.ringtone.bean.RingtoneSettingState
import com.eltaria.callmodule.ringtone.dialog.RingtoneRewardTipDialog
import com.eltaria.callmodule.util.SystemUtil
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.adcore.ad.listener.AdListener2
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.xm.ark.encode.EncodeUtils
import callshow.common.util.MediaTrackSplitter
import callshow.common.view.RewardVideoAdTipView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.ActivityPageResolver
import unnamed.AdConfig
import com.eltaria.callmodule.util.AdLoader2
import unnamed.AnalyticsTracker
import unnamed.AppStorage
import unnamed.ResponseHelper
import unnamed.SpStore
import unnamed.StoragePaths
import unnamed.TextHelper
import java.net.URLDecoder
import java.util.Random

/**
 * AndroidViewModel is used so that the ringtone call and the ad workers can get the Application
 * context without holding an Activity.
 */
class RingtoneViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = CallShowRepository()

    /**
     * Each private MutableLiveData is exposed only as a read-only LiveData, so only this class can
     * post values.
     */
    private val categoriesData = MutableLiveData<List<CategoryBean>>()
    val categories: LiveData<List<CategoryBean>> = categoriesData

    private val themesData = MutableLiveData<List<ThemeData>>()
    val themes: LiveData<List<ThemeData>> = themesData

    /**
     * Carries the result of every setting attempt, including failures, together with the list
     * position it belongs to.
     */
    private val settingStateData = MutableLiveData<RingtoneSettingState>()
    val settingState: LiveData<RingtoneSettingState> = settingStateData

    /**
     * Holds the next page to request: it is set by the caller, or moved forward after each
     * successful list load.
     */
    var currentPage = 1
        private set

    /**
     * If the request succeeds with a null response, nothing is posted. A failure or an empty
     * parsed array both post an empty list, so observers can clear their loading state.
     */
    fun getRingtoneCategory() {
        viewModelScope.launch(Dispatchers.IO) {
            ResponseHelper.postIntRequest(
                12,
                object : IResponse<Any> {
                    override fun onSuccess(response: Any?) {
                        if (response != null) {
                            val list = JSON.parseArray(response.toString(), CategoryBean::class.java)
                            if (list.isNotEmpty()) {
                                categoriesData.postValue(list)
                            } else {
                                categoriesData.postValue(arrayListOf())
                            }
                        }
                    }

                    override fun onFailure(code: String?, msg: String?) {
                        categoriesData.postValue(arrayListOf())
                    }
                })
        }
    }

    /**
     * Passing -1 as page keeps paging from currentPage. For example, if the server reports
     * currPage 3, the next call with -1 requests page 4.
     */
    fun getRingtoneItemList(categoryId: Int, page: Int) {
        if (page != -1) {
            currentPage = page
        }

        viewModelScope.launch(Dispatchers.IO) {
            ResponseHelper.postFlagsRequest(
                categoryId,
                false,
                currentPage,
                5,
                18,
                12,
                object : IResponse<Any> {
                    override fun onSuccess(reponse: Any?) {
                        if (reponse == null) {
                            themesData.postValue(arrayListOf())
                            return
                        }
                        // The response body is decrypted, URL-decoded and then parsed as JSON, in
                        // that order; skipping a step would hand the parser an encoded string.
                        val data =
                            EncodeUtils.decryptByPublic(reponse.toString())
                        val param = URLDecoder.decode(
                            data,
                            StringDecryptor.decrypt("")
                        )
                        val pageBean = JSON.parseObject(param, ThemeList::class.java)
                        // currentPage is updated from the server's page number, not from the
                        // requested one, so the next load continues after whatever page actually
                        // came back.
                        currentPage = pageBean.currPage + 1
                        val list = pageBean.list
                        if (list.isNotEmpty()) {
                            // apply mutates the parsed ThemeData objects in place.
                            // Random().nextInt(60) + 30 gives a value from 30 to 89; for example,
                            // a draw of 0 gives 30 and a draw of 59 gives 89.
                            themesData.postValue(list.map {
                                it.apply {
                                    // 模拟最热
                                    ringtoneHot = Random().nextInt(60) + 30
                                }
                            })
                        } else {
                            themesData.postValue(arrayListOf())
                        }
                    }

                    override fun onFailure(code: String?, msg: String?) {
                        themesData.postValue(arrayListOf())
                    }
                })
        }
    }

    /**
     * Returns the Job so the caller can cancel an in-flight download. The work runs on IO, which
     * also satisfies the worker-thread requirement of applyRingtone.
     */
    fun downloadRingtone(position: Int, data: ThemeData): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val videoUrl = data.videoUrl
            val saveFilePath = StoragePaths.getCacheFilePath(data.id)
            // Each value emitted by the download flow is handled separately. A non-null value is
            // treated as a finished download, and null is treated as a failure.
            repository.downThemeVideo(videoUrl, saveFilePath).collect {
                if (it != null) {
                    val tempFilePath = StoragePaths.getTempFilePath(data.id)
                    AppStorage.preparePath(tempFilePath)
                    // The tracks are split from the downloaded cache file into the temp path, and
                    // that temp file is what gets set as the ringtone.
                    val result = MediaTrackSplitter.splitTracks(
                        StoragePaths.getCacheFilePath(data.id),
                        tempFilePath,
                        ""
                    )
                    // When the split fails, an analytics event with the song name is sent and a
                    // failure state is posted for this position.
                    if (result) {
                        applyRingtone(position, tempFilePath, data)
                    } else {
                        AnalyticsTracker.trackEventWithOptionalDefaults(
                            StringDecryptor.decrypt(""), data.songName, StringDecryptor.decrypt(""))
                        settingStateData.postValue(
                            RingtoneSettingState(
                                false,
                                StringDecryptor.decrypt(""),
                                position
                            )
                        )
                    }
                } else {
                    // The download failure path sends the same kind of event and failure state as
                    // a failed split, so the UI handles both the same way.
                    AnalyticsTracker.trackEventWithOptionalDefaults(
                        StringDecryptor.decrypt(""), data.songName, StringDecryptor.decrypt(""))
                    settingStateData.postValue(
                        RingtoneSettingState(
                            false,
                            StringDecryptor.decrypt(""),
                            position
                        )
                    )
                }
            }
        }
    }

    /**
     * This method calls SystemUtil.setRingtone directly and posts its result, so it is expected to
     * run off the main thread, as downloadRingtone does.
     */
    @WorkerThread
    fun applyRingtone(position: Int, filePath: String, theme: ThemeData) {
        val result = SystemUtil.setRingtone(getApplication(), filePath)
        if (result) {
            AnalyticsTracker.trackEventWithOptionalDefaults(
                StringDecryptor.decrypt(""), theme.songName, StringDecryptor.decrypt(""))
            settingStateData.postValue(
                RingtoneSettingState(
                    true,
                    "",
                    position
                )
            )
            // Only a successful setting stores the theme's videoUrl in SpStore; a failure leaves
            // the stored value unchanged.
            SpStore.instance.save(theme.videoUrl)
        } else {
            AnalyticsTracker.trackEventWithOptionalDefaults(
                StringDecryptor.decrypt(""), theme.songName, StringDecryptor.decrypt(""))
            settingStateData.postValue(
                RingtoneSettingState(
                    false,
                    StringDecryptor.decrypt(""),
                    position
                )
            )
        }
    }

    /**
     * block receives true when setting may go ahead: when ads are off, or after the reward ad
     * closes or fails. It receives false only when the user declines in the tip dialog.
     */
    fun handleShowSettingRewardAd(activity: Activity, block: ((Boolean) -> Unit)) {
        if (!AdConfig.isAdEnabled()) {
            block.invoke(true)
            return
        }
        // The tip dialog needs a FragmentActivity for supportFragmentManager. Any other activity,
        // or a page that does not match, skips the dialog and goes straight to the ad.
        if (StringDecryptor.decrypt("") == ActivityPageResolver.resolvePage(
                activity
            ) && activity is FragmentActivity
        ) {
            val dialog = RingtoneRewardTipDialog()
            dialog.setCallback { isShowAd ->
                if (isShowAd) {
                    loadRewardAd(activity, block)
                } else {
                    block.invoke(false)
                }
            }
            dialog.show(activity.supportFragmentManager, StringDecryptor.decrypt(""))
        } else {
            loadRewardAd(activity, block)
        }
    }

    /**
     * These workers are kept as fields so that their listeners can reach them by the time
     * onAdLoaded fires, and so onCleared can destroy them.
     */
    private var rewardAdWorker: AdWorker? = null
    private var insertAdWorker: AdWorker? = null
    /**
     * The tip view is built from an Activity, so it is released in onAdClosed and in onCleared.
     */
    @SuppressLint("StaticFieldLeak")
    private var rewardTipView: RewardVideoAdTipView? = null
    /**
     * The worker is created first and loaded afterwards, and only if TextHelper.isWorkerReady
     * accepts it. onAdLoaded then shows the ad on the given activity if ads are still enabled and
     * that activity is neither destroyed nor finishing.
     */
    private fun loadRewardAd(activity: Activity, replyAdPlay: ((Boolean) -> Unit)) {
        val application = getApplication<Application>()
        rewardAdWorker = AdLoader2.createAdWorker(
            application,
            SceneAdRequest(StringDecryptor.decrypt("")),
            null,
            object : AdListener2() {
                // Once the reward ad is visible, a second ad worker is prepared in the background
                // while a tip view is shown on the current top activity.
                override fun onAdShowed() {
                    // The 10-second wait runs in a coroutine, so it does not block the ad callback
                    // thread.
                    viewModelScope.launch(Dispatchers.Default) {
                        val app = getApplication<Application>()
                        insertAdWorker = AdLoader2.createAdWorker(
                            app,
                            SceneAdRequest(StringDecryptor.decrypt("")),
                            null,
                            object : AdListener2() {
                                override fun onAdLoaded() {
                                    val ad = insertAdWorker
                                    if (ad != null) {
                                        val topActivity = ActivityUtils.getTopActivity()
                                        // The second ad is shown on whatever activity is on top at
                                        // load time, not on the original one, so it is checked
                                        // again for ads being enabled and for the activity being
                                        // alive.
                                        if (AdConfig.isAdEnabled() && topActivity != null && !topActivity.isDestroyed(
                                            ) && !topActivity.isFinishing
                                        ) {
                                            ad.show(topActivity)
                                        }
                                    }
                                }
                            })
                        // wait 10 seconds before loading the insert ad
                        AdConfig.waitMillis(10000L)
                        // The worker is read again after the wait, and load is skipped if the
                        // readiness check rejects it.
                        val worker = insertAdWorker
                        if (worker != null && TextHelper.isWorkerReady(
                                "", worker
                            )
                        ) {
                            worker.load()
                        }
                    }
                    // The top activity is passed to RewardVideoAdTipView as it stands when the
                    // reward ad is shown.
                    val topActivity = ActivityUtils.getTopActivity()
                    rewardTipView = RewardVideoAdTipView(topActivity)
                    rewardTipView?.showTip(StringDecryptor.decrypt(""), false)
                }

                // Reads the field, not a local from creation, because the listener is built before
                // rewardAdWorker is assigned.
                override fun onAdLoaded() {
                    val ad = rewardAdWorker
                    if (ad != null) {
                        if (AdConfig.isAdEnabled() && !activity.isDestroyed(
                            ) && !activity.isFinishing
                        ) {
                            ad.show(activity)
                        }
                    }
                }

                // Every failure callback, and the close callback, reply true, so setting the
                // ringtone goes ahead whether or not the ad was watched.
                override fun onAdFailed(msg: String?) {
                    replyAdPlay.invoke(true)
                }

                // Closing also hides the tip view and drops the reference to it, which releases
                // its Activity.
                override fun onAdClosed() {
                    replyAdPlay.invoke(true)
                    rewardTipView?.hide()
                    rewardTipView = null
                }

                override fun onAdShowFailed(error: ErrorInfo?) {
                    replyAdPlay.invoke(true)
                }

                override fun onAdShowFailed() {
                    replyAdPlay.invoke(true)
                }

            })
        val worker = rewardAdWorker
        if (worker != null && TextHelper.isWorkerReady(
                "", worker
            )
        ) {
            worker.load()
        }
    }

    /**
     * Destroys both ad workers and drops the tip view when the ViewModel ends, so their callbacks
     * no longer fire into a cleared model.
     */
    override fun onCleared() {
        super.onCleared()
        rewardTipView = null
        rewardAdWorker?.destroy()
        insertAdWorker?.destroy()
    }
}
