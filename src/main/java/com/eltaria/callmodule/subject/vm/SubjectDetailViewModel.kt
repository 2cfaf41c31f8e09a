/*
 * Backs the subject detail screen: loadThemeList requests a page of themes, DataListCallback
 * writes the result back into currentPage and the two LiveData, and attach shows one ad. The ad
 * flag lives in the companion object, so after the first attach in a process no later instance
 * requests an ad.
 */
package com.eltaria.callmodule.subject.vm

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.SimpleAdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.TextHelper
import unnamed.AdSwitch
import com.eltaria.callmodule.util.AdLoader2
import unnamed.ResponseHelper

class SubjectDetailViewModel : ViewModel() {

    private companion object {
        // 是否可以请求广告
        private var canRequestAd = true
    }

    // 当前数据页
    internal var currentPage = 0

    private var adWorker: AdWorker? = null

    internal val mutableDataList = MutableLiveData<List<ThemeData>>()
    private val dataList: LiveData<List<ThemeData>> = mutableDataList

    fun getThemeListLiveData(): LiveData<List<ThemeData>> = dataList

    internal val mutableNoMore = MutableLiveData<Boolean>()
    private val noMore: LiveData<Boolean> = mutableNoMore

    fun getHasMoreLiveData(): LiveData<Boolean> = noMore

    fun attach(activity: Activity) {
        if (!canRequestAd) {
            return
        }
        canRequestAd = false // 请求过一次后 就不继续广告请求

        // Any earlier worker is destroyed before being replaced.
        adWorker?.destroy()
        adWorker = AdLoader2.createAdWorker(
            activity, SceneAdRequest(StringDecoder.decode("")),
            null, object : SimpleAdListener() {
                override fun onAdLoaded() {
                    // Reads the field when the ad loads, then shows the ad only if ads are
                    // switched on and the activity is still alive.
                    val worker = adWorker
                    if (worker == null) {
                        return
                    }
                    if (!AdSwitch.isEnabled()) {
                        return
                    }
                    if (activity.isDestroyed || activity.isFinishing) {
                        return;
                    }
                    worker.show(activity)
                }
            })

        adWorker?.apply {
            // load is called only when TextHelper reports this worker ready.
            if (TextHelper.isWorkerReady("", this)) {
                load()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

        // 释放广告
        adWorker ?.destroy()
    }

    fun getRequestPage(): Int {
        return currentPage
    }

    fun loadThemeList(categoryId: Int, page: Int) {
        // Passing -1 keeps the current page: after a response sets currentPage to 3,
        // loadThemeList(id, -1) requests page 4.
        if (page != -1) {
            currentPage = page
        }
        viewModelScope.launch(Dispatchers.Main) {
            ResponseHelper.postFlagsRequest(
                categoryId,
                false,
                getRequestPage() + 1,
                2,
                18,
                13,
                DataListCallback(this@SubjectDetailViewModel)
            )
        }
    }
}
