/*
 * Backs a theme video list screen and its reward ad. loadInitialData fetches categories, picks the
 * one whose name matches a fixed string, and loads that category's themes through loadThemeData.
 * loadNextPage continues from the shared page counter. The loading flag lets one fetch run at a
 * time and is cleared in each result callback. showRewardAd builds an AdWorker whose listener
 * shows the ad once loaded and finishes the activity on failure or close, and onCleared destroys
 * that worker.
 */
package com.eltaria.callmodule.guide.video

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.telravik.tool.core.bus.EventBus
import com.telravik.tool.utils.DebugLog
import com.telravik.tool.utils.KvStore
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.repository.ThemeDataRepository
import com.eltaria.callmodule.repository.ThemeRequestData
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.adcore.ad.listener.AdListener2
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdConfig
import com.eltaria.callmodule.util.AdLoader2
import unnamed.TextHelper

/**
 * 视频列表页面viewModel
 */
class NewUserVideoViewModel : ViewModel() {

    /**
     * Set by each showRewardAd call so the listener can show it and onCleared can destroy it.
     */
    private var worker: AdWorker? = null

    /**
     * Written with postValue because updates come from IO coroutines.
     */
    private val themeListLiveData = MutableLiveData<List<ThemeData>>()

    private val themeList: LiveData<List<ThemeData>> = themeListLiveData

    /**
     * Stays -1 until loadInitialData finds a matching category; loadNextPage reuses it.
     */
    private var categoryId = -1

    /**
     * Next page to request, starting at 1; it advances only when the request returns without
     * throwing, so a failed page is requested again.
     */
    private var page = 1

    /**
     * Claimed with compareAndSet by both loaders and released inside the result callback; a call
     * made while it is set is ignored.
     */
    private val loading = AtomicBoolean(false)

    private val repository: ThemeDataRepository = ThemeDataRepository()

    companion object {
        init {
            StringDecryptor.decrypt("")
        }

        // Extension on the view model so it can read page and repository. It requests 8 items of
        // the current page, and the callback runs once either way: with the result list, or with
        // an empty list on any exception, including a null result.
        suspend fun NewUserVideoViewModel.loadThemeData(categoryId: Int, setData: (List<ThemeData>) -> Unit) {
            val tp =
                ThemeRequestData(categoryId, false, page, 8, 1, 1)
            try {
                val result = repository.autoChangeUrlToRequestTheme(tp)
                page++
                setData(result!!.list)
            } catch (e: Exception) {
                setData(ArrayList())
            }
        }
    }

    fun finishActivity(activity: Activity) {
        EventBus.post(StringDecryptor.decrypt(""), "")
        activity.finish()
    }

    fun getThemeList(): LiveData<List<ThemeData>> {
        return themeList
    }

    fun getRepository() = repository

    override fun onCleared() {
        worker?.destroy()
        super.onCleared()
    }
    fun loadInitialData() {
        if (loading.compareAndSet(false, true)) {
            viewModelScope.launch(Dispatchers.IO) {
                // Scanning the reversed list means the last match in server order wins: for
                // categories [A id 3, B id 5], both matching, categoryId becomes 5.
                repository.autoChangeUrlToRequestCategory(1).reversed().apply {
                    if (isNotEmpty()) {
                        // Load the first page of the first matching category
                        forEach { category ->
                            if (category.name == StringDecryptor.decrypt("")) {
                                // Qualified this is needed because inside apply, this is the list.
                                this@NewUserVideoViewModel.categoryId = category.id
                                loadThemeData(categoryId) {
                                    loading.set(false)
                                    themeListLiveData.postValue(it)
                                }
                                // Leaves the coroutine after the first match so only one category
                                // loads.
                                return@launch
                            }
                        }
                    } else {
                        // Releases the flag on an empty category list so a later call can retry.
                        loading.set(false)
                        DebugLog.logInfo(StringDecryptor.decrypt(""))
                    }
                }
            }
        }
    }

    fun loadNextPage() {
        if (loading.compareAndSet(false, true)) {
            viewModelScope.launch(Dispatchers.IO) {
                loadThemeData(categoryId) {
                    loading.set(false)
                    themeListLiveData.postValue(it)
                }
            }
        }
    }

    fun showRewardAd(activity: Activity) {
        // Shared between onAdShowed, which creates the tip, and onAdClosed, which hides it.
        var toastHelper: RewardVideoAdTipView? = null
        val request = SceneAdRequest(StringDecryptor.decrypt(""))
        worker = AdLoader2.createAdWorker(activity, request, null, object : AdListener2() {
            override fun onAdLoaded() {
                worker?.let {
                    // Shows only when AdConfig is ready and the activity is still alive.
                    if (AdConfig.isReady() && !activity.isDestroyed && !activity.isFinishing) {
                        it.show(activity)
                    }
                }
            }

            override fun onAdShowFailed() {
                finishActivity(activity)
            }

            override fun onAdShowed() {
                KvStore.putBoolean(StringDecryptor.decrypt(""), true)
                // Shadows the parameter: the tip attaches to whatever activity is on top while the
                // ad shows.
                val activity = ActivityUtils.getTopActivity()
                toastHelper = RewardVideoAdTipView(activity)
                toastHelper?.showTip(StringDecryptor.decrypt(""), true)
            }

            override fun onAdClosed() {
                toastHelper?.hide()
                toastHelper = null
                finishActivity(activity)
            }

            override fun onAdFailed(msg: String?) {
                finishActivity(activity)
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                finishActivity(activity)
            }
        })
        // Loading starts only when TextHelper.isWorkerReady accepts the worker; the listener
        // callbacks then drive the rest.
        worker?.let {
            if (TextHelper.isWorkerReady("", it)) {
                it.load()
            }
        }
    }

}
