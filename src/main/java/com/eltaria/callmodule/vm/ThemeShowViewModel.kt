/*
 * Backs a theme preview screen. It pages theme lists from the network, downloads the selected
 * theme's video, image or wallpaper through CallShowRepository, and records the applied theme in
 * the ObjectBox store through ThemeDao. The selected theme lives in the lateinit theme field, so
 * every download and save path first checks that it is initialized and otherwise does nothing.
 * Paging state such as pageCursor, pageSize, sortType, listType and themeType is shared by
 * loadByType, the companion's loadThemeList and loadNextPage, which all read it to build the same
 * list request. Results reach the UI through lazily created LiveData fields.
 */
package com.eltaria.callmodule.vm

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.live.Live
import com.telravik.tool.network.DeviceInfo
import com.telravik.tool.network.request.NetworkRequest
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ContactInfo
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.model.ThemeData_
import com.eltaria.callmodule.data.repository.CallShowRepository
import com.eltaria.callmodule.util.VideoCacheManager
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.eltaria.callshow.StringDecryptor
import com.permissionx.guolindev.PermissionX
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppSettings
import unnamed.StoragePaths
import unnamed.StringConfig

class ThemeShowViewModel : ViewModel() {

    /**
     * Each view model creates its own repository, and getRepository hands out this same instance.
     */
    private val repository: CallShowRepository = CallShowRepository()

    //主题集合
    var dataList = ArrayList<ThemeData>()

    var pageIndex = 1
    /**
     * Sent with toIntOrNull, so "3" becomes 3, while blank or non-numeric text becomes null.
     */
    var pageIndexText = ""

    //是否还有下一页
    var hasNextPage = true

    //分页游标
    var pageCursor: Long = 1

    //排序类型
    var sortType = 1
    var useDefaultSort = true

    var firstShow = true

    //主题类型
    var listType = 1

    var themeType = ""

    var pageLoading: Boolean = false

    var pageSource: String = ""

    var categoryName = ""

    var dataSourceThemeId = ""

    //设置来电秀时是否同时设置铃声
    var hasMoreData = true

    //每页条数
    private var pageSize = 18

    //是否需要在返回页面时检查视频铃声是否已设置
    private var checkRingtone = false

    //当前要设置的主题
    val themeSource: ThemeData?
        get() = if (hasTheme()) theme else null

    //当前主题已缓存的视频文件
    val cachedVideo: String?
        get() = if (hasTheme()) VideoCacheManager.getCachedFilePath(theme.videoUrl) else null

    fun getRepository(): CallShowRepository = repository

    /**
     * Writes loadingMore, the guard that loadNextPage checks before starting a request.
     */
    fun setLoadingState(loading: Boolean) {
        loadingMore = loading
    }

    fun setPageSize(size: Int) {
        pageSize = size
    }

    fun needCheckRingtone(): Boolean = checkRingtone

    fun setCheckRingtone(check: Boolean) {
        checkRingtone = check
    }

    /**
     * Records whether the device supports video ringtones, which is read later through
     * needCheckRingtone, and then starts the download.
     */
    fun setCallShow(context: Context) {
        checkRingtone = VideoRingtoneHelper.isSupported(context)
        downloadVideo(context)
    }

    fun setWallpaper() {
        downloadWallpaper()
    }

    //视频铃声已在系统页设置成功
    fun onVideoRingtoneChanged() {
        // Clears the flag before persisting the theme as current.
        hasMoreData = false
        saveCurrentTheme()
    }

    /**
     * Warms the cache for the item after position. With 5 items, position 3 preloads index 4,
     * while position 4 does nothing because 5 is not less than 5.
     */
    fun preloadNext(position: Int) {
        if (position + 1 < dataList.size) {
            VideoCacheManager.preloadVideo(dataList[position + 1].videoUrl)
        }
    }

    fun loadExtraData() {
        fetchCurrentTheme()
    }

    /**
     * Like the other LiveData fields below, it is created on first access and is read by observers
     * while background code posts to it.
     */
    val themeLiveData by lazy {
        MutableLiveData<List<ThemeData>>()
    }


    val setThemeLiveData by lazy {
        MutableLiveData<Boolean>()
    }


    /**
     * Private, and posted only by applyWechatTheme.
     */
    private val wechatShowLiveData by lazy {
        MutableLiveData<Boolean>()
    }

    val wallpaperLiveData by lazy {
        MutableLiveData<Boolean>()
    }


    val ringLiveData by lazy {
        MutableLiveData<Boolean>()
    }


    val downloadLiveData by lazy {
        MutableLiveData<Boolean>()
    }


    val firstSetThemeLiveData by lazy {
        MutableLiveData<Boolean>()
    }


    private val loadState = Live<Boolean>()

    var canLoadMore = false

    //是否正在加载更多
    var loadingMore = false

    //当前主题
    lateinit var theme: ThemeData

    fun hasTheme(): Boolean {
        return ::theme.isInitialized
    }

    //手机通讯录
    var contacts: ArrayList<ContactInfo> = ArrayList()

    /**
     * Sets loadState to true only when action equals one of two values from StringDecryptor; any
     * other action has no effect.
     */
    fun handleAction(action: String) {
        if (action == StringDecryptor.decrypt(
                ""
            ) || action == StringDecryptor.decrypt(
                ""
            )
        ) {
            loadState.value = true
        }
    }

    /**
     * Runs on the IO dispatcher and returns the Job. Video themes go to the cache path when
     * contacts is empty and to the base file path otherwise, collected by DownVideoCollector with
     * the context. Non-video themes download the image from videoUrl into the root directory.
     */
    fun downloadVideo(context: Context) = viewModelScope.launch(Dispatchers.IO) {
        if (!this@ThemeShowViewModel::theme.isInitialized) return@launch
        if (theme.isVideo) {
            repository.downThemeVideo(
                theme.videoUrl, if (contacts.isEmpty()) {
                    StoragePaths.getCacheFilePath(
                        theme.id
                    )
                } else {
                    StoragePaths.buildBaseFilePath(theme.id)
                }
            ).collect(DownVideoCollector(this@ThemeShowViewModel, context))
        } else {
            repository.downThemeImage(
                theme.videoUrl, StoragePaths.getRootDirPath()
            ).collect(DownVideoParcelCollector(this@ThemeShowViewModel))
        }
    }

    fun downloadWallpaper() = viewModelScope.launch(Dispatchers.IO) {
        if (!this@ThemeShowViewModel::theme.isInitialized) return@launch
        // The wallpaper uses the video download path, but saves into a subdirectory named after
        // the theme title.
        repository.downThemeVideo(theme.videoUrl, StoragePaths.buildSubDirFile(theme.title)).collect(DownWallpaperCollector(this@ThemeShowViewModel))
    }

    fun fetchCurrentTheme() {
        (DeviceInfo.createRequestWithBody(DeviceInfo.appendBaseUrl(StringDecryptor.decrypt(""))) as NetworkRequest)
            .execute(ThemeCountResponse())
    }

    /**
     * Marks this theme as current and downloaded before storing it.
     */
    fun saveCurrentTheme() {
        if (!::theme.isInitialized) return

        theme.apply {
            this.isCurrentTheme = true
            this.isTheme = true
            this.isVideoDownloadSuccess = true
            // This query runs before the removal below, so it can still see an existing
            // WeChat-current row with the same videoUrl (compared case-insensitively) and carry
            // that flag over to this theme.
            this.isCurrentWechatTheme = ThemeDao.themeDataBox.query().equal(
                ThemeData_.isCurrentWechatTheme,
                true
            ).and().equal(
                ThemeData_.videoUrl,
                this@ThemeShowViewModel.theme.videoUrl,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            ).build()
                .count() > 0
            // Deletes every row flagged as current so that only the theme stored next keeps the
            // flag.
            ThemeDao.themeDataBox.query().equal(
                ThemeData_.isCurrentTheme,
                true
            ).build().remove()
            ThemeDao.put(this)
        }

    }

    /**
     * Mirrors saveCurrentTheme for the WeChat slot, but works on StoragePaths.currentTheme and
     * only when isWechat is true. It keeps the ordinary current flag if a matching current row
     * exists, then clears the other WeChat-current rows.
     */
    fun applyWechatTheme(isWechat: Boolean) {
        if (isWechat) {
            StoragePaths.currentTheme?.apply {
                isCurrentWechatTheme = true
                isCurrentTheme = ThemeDao.themeDataBox.query().equal(
                    ThemeData_.isCurrentTheme,
                    true
                ).and().equal(
                    ThemeData_.videoUrl,
                    videoUrl,
                    QueryBuilder.StringOrder.CASE_INSENSITIVE
                ).build()
                    .count() > 0
                ThemeDao.themeDataBox.query().equal(
                    ThemeData_.isCurrentWechatTheme,
                    true
                ).build().remove()
                ThemeDao.put(this)
            }
        }
        // Posted whether or not isWechat is true, and the pending StoragePaths.currentTheme is
        // cleared afterwards in both cases.
        wechatShowLiveData.postValue(isWechat)
        StoragePaths.currentTheme = null
    }

    fun reportThemeUsage(
        themeId: Long,
        sceneId: Long,
        source: String,
        remark: String
    ) {
        (DeviceInfo
            .createRequest(DeviceInfo.appendBaseUrl(StringDecryptor.decrypt(""))) as NetworkRequest).apply {
            // Sends a fixed key and value pair, then the theme id, scene id and source, and hands
            // the reply to SilentResponse.
            addParam(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )
            addParam(StringDecryptor.decrypt(""), themeId)
            addParam(StringDecryptor.decrypt(""), sceneId)
            addParam(StringDecryptor.decrypt(""), source)
            execute(SilentResponse())
        }
    }

    fun loadByType() {
        val model: ThemeShowViewModel = this
        when (themeType) {
            StringDecryptor.decrypt(
                ""
            ) -> {
                // Only this branch moves to the IO dispatcher; the other branches call
                // loadThemeList on the caller's thread.
                model.viewModelScope.launch(Dispatchers.IO) {
                    loadThemeList(model)
                }
            }

            StringDecryptor.decrypt(
                ""
            ), StringDecryptor.decrypt(
                ""
            ) -> {
                model.sortType = CommonPageListViewModel.getSelectedId()
                loadThemeList(model)
            }

            StringDecryptor.decrypt(
                ""
            )-> {
                model.sortType = 12
                loadThemeList(model)
            }
        }
    }

    companion object {
        @JvmStatic
        fun reportEvent(event: String, value: String, extra: String) {
            // Nothing is sent while the app is in blocked or limited mode.
            if (!AppSettings.isBlockedMode() && !AppSettings.isLimitedMode()) {
                (DeviceInfo
                    .createRequest(DeviceInfo.appendBaseUrl(StringDecryptor.decrypt(""))) as NetworkRequest).apply {
                    addParam(StringDecryptor.decrypt(""), event)
                    addParam(StringDecryptor.decrypt(""), value)
                    addParam(StringDecryptor.decrypt(""), extra)
                    execute(EventReportResponse())
                }
            }
        }

        private fun loadThemeList(model: ThemeShowViewModel, clear: Boolean = false) {
            // If CommonPageListViewModel already holds themes and clear is false, those themes are
            // posted straight away and hasNextPage is set to true without a request. Every caller
            // shown omits clear, so the cache wins whenever it is non-empty.
            if (CommonPageListViewModel.getThemeList().isNotEmpty() && !clear) {
                model.hasNextPage = true
                model.themeLiveData.postValue(CommonPageListViewModel.getThemeList())
            } else {
                (DeviceInfo
                    .createRequest(DeviceInfo.appendBaseUrl(StringConfig.selectAltValue())) as NetworkRequest).apply {
                    addParam(
                        StringDecryptor.decrypt(""),
                        model.pageIndexText.toIntOrNull()
                    )
                    addParam(StringDecryptor.decrypt(""), false)
                    addParam(StringDecryptor.decrypt(""), model.pageCursor)
                    addParam(StringDecryptor.decrypt(""), model.pageSize)
                    addParam(StringDecryptor.decrypt(""), model.sortType)
                    addParam(
                        StringDecryptor.decrypt(""),
                        if (model.themeType == StringDecryptor.decrypt(
                                ""
                            )
                        ) 5 else model.listType
                    )
                    // ThemeLoggingResponse receives the view model so it can apply the reply to
                    // its state.
                    execute(ThemeLoggingResponse(model))
                }
            }
        }
    }

    fun loadNextPage() = viewModelScope.launch(Dispatchers.IO) {
        // Two guards: one skips the call while a page is in flight, the other skips it once the
        // end has been reached. loadingMore stays true until setLoadingState clears it.
        if (loadingMore) return@launch
        if (!hasNextPage) return@launch

        loadingMore = true

        (DeviceInfo
            .createRequest(
                DeviceInfo.appendBaseUrl(StringConfig.selectAltValue())
            ) as NetworkRequest).apply {
            addParam(StringDecryptor.decrypt(""), pageIndexText.toIntOrNull())
            addParam(StringDecryptor.decrypt(""), false)
            // The pre-increment advances the shared cursor before sending it, so the request asks
            // for the next page.
            addParam(StringDecryptor.decrypt(""), ++pageCursor)
            addParam(StringDecryptor.decrypt(""), pageSize)
            addParam(StringDecryptor.decrypt(""), sortType)
            addParam(StringDecryptor.decrypt(""), if (themeType == StringDecryptor.decrypt(
                    ""
                )
            ) 5 else listType)
            execute(NextPageThemeResponse(this@ThemeShowViewModel))
        }
    }

    fun downloadVideoInAlbum(
        activity: FragmentActivity
    ) {
        // Asks PermissionX for two permissions. Only when both are granted does the download
        // start; otherwise downloadLiveData receives false and a long toast is shown.
        PermissionX.init(activity)
            .permissions(
                listOf(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
            )
            .request { allGranted, _, _ ->
                if (allGranted) {
                    viewModelScope.launch(Dispatchers.IO) {
                        downloadVideo(activity)
                    }
                } else {
                    downloadLiveData.postValue(false)
                    ToastUtils.showLong(
                        StringDecryptor.decrypt(
                            ""
                        )
                    )
                }
            }
    }

}
