/*
 * Loads call-theme lists for a category from a remote endpoint and publishes them through
 * LiveData, with a separate paged path that appends into lists kept in the companion object.
 * loadThemeList chooses the first path: while a stored KvStore flag is still true it runs a short
 * 3-item request through requestThemeList and puts that result ahead of the 18-item page from
 * loadOldPeopleThemeData; once the flag is cleared it skips that request. Every response string is
 * decrypted with EncodeUtils.decryptByPublic, URL-decoded and parsed by fastjson into ThemeList.
 * loadNextPageThemeList advances the shared requestPage counter, appends into themeCache and
 * themeList, and reports on the next-page LiveData whether more pages may follow.
 */
package com.eltaria.callmodule.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.live.Live
import com.telravik.tool.network.DeviceInfo
import com.telravik.tool.network.response.IResponse
import com.telravik.tool.utils.DebugLog
import com.telravik.tool.utils.KvStore
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.model.ThemeList
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.encode.EncodeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalyticsTracker
import unnamed.AppSettings
import unnamed.StoragePaths
import unnamed.StringConfig
import java.net.URLDecoder

class ThemeListViewModel : ViewModel() {
    private val themeDataLazy = lazy { MutableLiveData<List<ThemeData>>() }
    /**
     * Created on the first call to getNextThemeLiveData; it carries true when another page may
     * exist and false on failure or end of data.
     */
    private val nextThemeDataLazy = lazy { MutableLiveData<Boolean>() }
    /**
     * Exposed read-only through getThemeLiveData; loadOldPeopleThemeData posts here from network
     * and IO callbacks, so it uses postValue.
     */
    private val themeMutableLiveData = MutableLiveData<List<ThemeData>>()
    private val themeLiveData: LiveData<List<ThemeData>> = themeMutableLiveData
    var currentPage = 1
    private var categoryId = 0
    /**
     * Snapshot of categoryId taken at the start of each next-page load and sent as its category
     * parameter.
     */
    private var previousCategoryId = 0
    private var sortOrder = 1
    /**
     * Starts true so the first next-page call sends a request; each parsed next-page response
     * rewrites it.
     */
    private var hasNext = true
    /**
     * Page sent by loadOldPeopleThemeData; after each parsed response it becomes the server's
     * currPage + 1.
     */
    private var nextPage = 1
    /**
     * While true, loadNextPageThemeList starts no new request; it is set just before the request
     * goes out.
     */
    var nextPageLoading = false
    private var likeLoading = false
    private val headerLive = Live<Triple<Int, String, String>>()
    /**
     * Replaces the contents of StoragePaths.themeList with the liked themes from ThemeDao on the
     * IO dispatcher; likeLoading makes a call that arrives during a load do nothing.
     */
    fun loadLikeThemeList() = viewModelScope.launch(Dispatchers.IO) {
        if (!likeLoading) {
            likeLoading = true
            val likedThemes = ThemeDao.getLikeThemeList()
            StoragePaths.themeList.clear()
            StoragePaths.themeList.addAll(likedThemes)
            likeLoading = false
        }
    }

    fun loadNextPageThemeList() = viewModelScope.launch(Dispatchers.IO) {
        previousCategoryId = categoryId
        if (!nextPageLoading) {
            // With no further pages it posts false, shows a toast and returns without sending a
            // request.
            if (!hasNext) {
                getNextThemeLiveData().postValue(false)
                ToastUtils.showShort(StringDecryptor.decrypt(""))
                return@launch
            }
            ToastUtils.showShort(StringDecryptor.decrypt(""))
            nextPageLoading = true
            // requestPage is pre-incremented, so with its start value of 1 the first call asks for
            // page 2, and every call moves the shared counter forward even when the request then
            // fails.
            DeviceInfo.createRequest(DeviceInfo.appendBaseUrl(StringConfig.instance.selectAltValue()))
                .addParam(StringDecryptor.decrypt(""), previousCategoryId)
                .addParam(StringDecryptor.decrypt(""), false)
                .addParam(StringDecryptor.decrypt(""), ++requestPage)
                .addParam(StringDecryptor.decrypt(""), 18)
                .addParam(StringDecryptor.decrypt(""), 1)
                .execute(object : IResponse<Any> {
                    override fun onFailure(code: String?, msg: String?) {
                        getNextThemeLiveData().postValue(false)
                    }

                    override fun onSuccess(data: Any?) {
                        viewModelScope.launch(Dispatchers.IO) {
                            val themeData = JSON.parseObject(
                                URLDecoder.decode(
                                    EncodeUtils.decryptByPublic(data.toString()),
                                    StringDecryptor.decrypt("")
                                ), ThemeList::class.java
                            )
                            themeData?.let {
                                // A page counts as having more only when it holds at least two
                                // items, so a single-item page ends paging.
                                hasNext =
                                    !(it.list.isNullOrEmpty()) && it.list.size > 1
                                // Caps the page at 18 items: 25 returned gives 18, 7 returned
                                // gives 7.
                                val count = if (themeData.list.size > 18) 18 else themeData.list.size
                                if (hasNext) {
                                    if (!AppSettings.isMarkDisabled() && !AppSettings.isMarkRestricted()) {
                                        val pageList = themeData.list.subList(0, count)
                                        // 每隔 6 条把条目标记为类型 6
                                        for (i in 0 until pageList.size) {
                                            // For a count of 18, index 5 matches both branches,
                                            // and 11 and 17 match (i + 1) % 6, so items 6, 12 and
                                            // 18 get type 6; with a count of 7 only index 5 is
                                            // marked.
                                            if (i % 5 == 0 && i == 5) {
                                                pageList[i].type = 6
                                            } else if ((i + 1) % 6 == 0) {
                                                pageList[i].type = 6
                                            }
                                        }
                                        // Both companion lists grow across pages and are shared by
                                        // every instance of this ViewModel.
                                        themeCache.addAll(pageList)
                                        themeList.addAll(pageList)
                                    } else {
                                        // In this branch the whole returned list is added, without
                                        // the 18-item cap.
                                        themeCache.addAll(themeData.list)
                                        themeList.addAll(themeData.list)
                                    }
                                }
                            }
                            // Posts true only when parsing gave a list of more than one item and
                            // hasNext is set; a null parse posts false and leaves hasNext as it
                            // was.
                            withContext(Dispatchers.Main) {
                                getNextThemeLiveData().postValue(
                                    themeData != null && themeData.list.size > 1 && hasNext
                                )
                            }
                        }
                    }
                })
        }
    }

    /**
     * A nextPage of -1 keeps the current page; the category is also stored in lastCategoryId for
     * postHeader.
     */
    fun loadThemeList(categoryId: Int, nextPage: Int) {
        val needTip =
            KvStore.getBoolean(
                themeFlagKey, true
            )
        this.categoryId = categoryId
        if (nextPage != -1) {
            this.nextPage = nextPage
        }
        lastCategoryId = categoryId
        // The flag is cleared before the extra request is sent, so later calls go straight to
        // loadOldPeopleThemeData with an empty prefix.
        if (needTip) {
            KvStore.putBoolean(themeFlagKey, false)
            DebugLog.logInfo(StringDecryptor.decrypt(""))
            viewModelScope.launch(Dispatchers.IO) {
                requestThemeList { loadOldPeopleThemeData(categoryId, it) }
            }
        } else viewModelScope.launch(Dispatchers.IO) {
            loadOldPeopleThemeData(categoryId, arrayListOf())
        }
    }

    /**
     * On failure the callback gets an empty list so the chain continues; if parsing gives null the
     * callback is never run and no main list is requested.
     */
    private fun requestThemeList(block: (List<ThemeData>) -> Unit) {
        DeviceInfo.createRequest(DeviceInfo.appendBaseUrl(StringConfig.instance.selectAltValue()))
            .addParam(StringDecryptor.decrypt(""), categoryId)
            .addParam(StringDecryptor.decrypt(""), true)
            .addParam(StringDecryptor.decrypt(""), 1)
            .addParam(StringDecryptor.decrypt(""), 3)
            .addParam(StringDecryptor.decrypt(""), sortOrder)
            .addParam(StringDecryptor.decrypt(""), 1)
            .execute(object : IResponse<Any> {
                override fun onFailure(code: String?, msg: String?) {
                    block(arrayListOf())
                }

                override fun onSuccess(data: Any?) {
                    // Runs on the scope's default dispatcher, not IO, and hands the parsed list
                    // straight to the callback.
                    viewModelScope.launch {
                        val themeData =
                            JSON.parseObject(
                                URLDecoder.decode(
                                    EncodeUtils.decryptByPublic(data.toString()),
                                    StringDecryptor.decrypt("")
                                ),
                                ThemeList::class.java
                            )
                        themeData?.let { block(themeData.list) }
                    }
                }
            })
    }

    /**
     * The prefix in data is placed ahead of the fetched page. The request uses the field
     * this.categoryId, while the parameter is only written back to the field after a parsed
     * response.
     */
    private fun loadOldPeopleThemeData(categoryId: Int, data: List<ThemeData>) {
        val resultList = ArrayList<ThemeData>()
        resultList.addAll(data)
        DeviceInfo.createRequest(DeviceInfo.appendBaseUrl(StringConfig.instance.selectAltValue()))
            .addParam(StringDecryptor.decrypt(""), this.categoryId)
            .addParam(StringDecryptor.decrypt(""), false)
            .addParam(StringDecryptor.decrypt(""), nextPage)
            .addParam(StringDecryptor.decrypt(""), 18)
            .addParam(StringDecryptor.decrypt(""), sortOrder)
            .addParam(StringDecryptor.decrypt(""), 1)
            .execute(object : IResponse<Any> {
                override fun onFailure(code: String?, msg: String?) {
                    // On failure only the prefix, possibly empty, is published.
                    themeMutableLiveData.postValue(resultList)
                }

                override fun onSuccess(resultData: Any?) {
                    viewModelScope.launch(Dispatchers.IO) {
                        val themeData =
                            JSON.parseObject(
                                URLDecoder.decode(
                                    EncodeUtils.decryptByPublic(resultData.toString()),
                                    StringDecryptor.decrypt("")
                                ),
                                ThemeList::class.java
                            )
                        themeData?.let {
                            if (it.list.isEmpty()) {
                                // An empty page marks only the parsed object as ended, not this
                                // ViewModel's hasNext field.
                                themeData.hasNext = false
                                themeMutableLiveData.postValue(resultList)
                            } else {
                                resultList.addAll(themeData.list)
                                themeMutableLiveData.postValue(resultList)
                            }
                            setCategoryId(categoryId)
                            // For example, a response with currPage 3 makes the next request ask
                            // for page 4.
                            setNextPage(themeData.currPage + 1)
                        }
                    }
                }
            })
    }

    fun setCategoryId(categoryId: Int) {
        this.categoryId = categoryId
    }

    fun setNextPage(nextPage: Int) {
        this.nextPage = nextPage
    }

    fun getNextThemeLiveData() = nextThemeDataLazy.value

    fun setSortOrder(order: Int) {
        sortOrder = order
    }

    /**
     * headerLive is set directly with value, using the stored lastCategoryId as a string in the
     * second slot.
     */
    fun postHeader() {
        // 开关开启且缓存数据不为空时才发送
        if (KvStore.getBoolean(StringDecryptor.decrypt(""), true) && themeCache.isNotEmpty()) {
            headerLive.value =
                Triple(
                    0,
                    lastCategoryId.toString(),
                    StringDecryptor.decrypt("")
                )
        }
    }

    fun getThemeLiveData() = themeLiveData
    fun getCategoryId() = categoryId

    companion object {
        /**
         * KvStore key of the flag that decides whether loadThemeList runs the extra request.
         */
        @JvmField
        val themeFlagKey = StringDecryptor.decrypt("")
        /**
         * Companion lists and counters outlive any one ViewModel and are shared by every instance.
         */
        var themeList = arrayListOf<ThemeData>()
        var themeCache = arrayListOf<ThemeData>()
        var requestPage = 1
        private var lastCategoryId = 1
        var themeShowTimes = mutableMapOf<Int, Int>()

        //点击主题的打点
        @JvmStatic
        fun trackThemeClick(source: String) {
            // The click source is sent as the second string of the tracked event.
            AnalyticsTracker.trackEventWithTwoStrings(StringDecryptor.decrypt(""), source)
        }
    }
}
