/*
 * Shows a vertical, page-snapping feed of themed videos, and the user can apply the visible one as
 * call show or live wallpaper, or download it. initView runs handleArgs, initPageContent and
 * initObserver in that order: arguments go into ThemeShowViewModel, then the list and adapter are
 * built, then the view model's LiveData is observed. When scrolling settles on a page, onPageShow
 * moves the single videoPlayerView into that page's VideoItemView, preloads, and pages in more
 * data. A set action first calls prepareToSet to copy the visible item into viewModel.theme, then
 * may show a reward ad, check brand-specific permissions, and finally call the view model.
 * LiveData results and activity results then lead to the success dialogs. Viewing time is counted
 * per second by a Timer and per theme by startVideoTrack, and both are reported in onDestroy.
 */
package com.eltaria.callmodule.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import callshow.common.util.AppChannel
import callshow.common.util.BrandChecker
import callshow.common.util.DialerSettingUtil
import callshow.common.util.EventTracker
import callshow.common.util.videoringtone.MediaQueryHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.core.bus.EventBus
import com.telravik.tool.utils.DebugLog
import com.telravik.tool.utils.KvStore
import com.eltaria.base.ext.hide
import com.eltaria.base.ext.show
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.repository.CallShowRepository
import com.eltaria.callmodule.databinding.FragmentThemeShowBinding
import com.eltaria.callmodule.simple.base.SimpleFragment
import com.eltaria.callmodule.simple.permission.PermissionAsKDialog
import com.eltaria.callmodule.simple.permission.PermissionRequester
import com.eltaria.callmodule.ui.activity.SettingSuccessPreviewActivity
import com.eltaria.callmodule.ui.adapter.ThemeDetailsAdapter
import com.eltaria.callmodule.ui.dialog.GoAutoPermissionDialog
import com.eltaria.callmodule.ui.dialog.IsSetThemeDialog
import com.eltaria.callmodule.ui.dialog.LoadingDialog
import com.eltaria.callmodule.ui.dialog.RuyiSettingSuccessDialog
import com.eltaria.callmodule.ui.dialog.SetWallpaperDialog
import com.eltaria.callmodule.ui.dialog.SettingSuccessDialog
import com.eltaria.callmodule.ui.media.VideoPlayerView
import com.eltaria.callmodule.ui.permission.HuaweiPermissionImpl
import com.eltaria.callmodule.ui.permission.ISettingPermission
import com.eltaria.callmodule.ui.permission.OVPermissionImpl
import com.eltaria.callmodule.ui.permission.XiaomiPermissionImpl
import com.eltaria.callmodule.ui.view.ImageTextView
import com.eltaria.callmodule.ui.view.LoadFailView
import com.eltaria.callmodule.ui.view.VideoItemView
import com.eltaria.callmodule.util.AdLoader2
import com.eltaria.callmodule.util.CallSettings
import com.eltaria.callmodule.util.PermissionHelper
import com.eltaria.callmodule.util.SystemUtil
import com.eltaria.callmodule.vm.ThemeListViewModel
import com.eltaria.callmodule.vm.ThemeShowAdViewModel
import com.eltaria.callmodule.vm.ThemeShowViewModel
import com.eltaria.callshow.StringDecryptor
import com.eltaria.wallpapersdk.activity.DynamicWallpaperPreviewActivity
import com.eltaria.wallpapersdk.service.VideoWallpaperService
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.test.rommatch.dialog.PermissionRetainDialog
import com.test.rommatch.util.AutoPermissionManager
import com.test.rommatch.util.PermissionManager
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.EventBusUtil
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdSwitch
import unnamed.AnalyticsTracker
import unnamed.AppSettings
import unnamed.AppUtils2
import unnamed.LogDispatcher
import unnamed.SpStore
import unnamed.StoragePaths
import callshow.common.function.wallpaper.LiveWallpaperHelper
import unnamed.WallpaperPrefs


/**
 * Argument and data-source keys exposed to callers as Java static fields. Their text comes from
 * StringDecryptor when the file's class is initialised.
 */
@JvmField
val ARGS_VIDEO_CLASS = StringDecryptor.decrypt("")
@JvmField
val ARGS_VIDEO_POSITION = StringDecryptor.decrypt("")
@JvmField
val NEW_PROCESS_TYPE = StringDecryptor.decrypt("")
@JvmField
val ARGS_VIDEO_PAGE_NUMBER = StringDecryptor.decrypt("")
@JvmField
val ARGS_VIDEO_PAGE_TYPE = StringDecryptor.decrypt("")
@JvmField
val DATA_SOURCE = StringDecryptor.decrypt("")
@JvmField
val DATA_SOURCE_CATEGORY_NAME = StringDecryptor.decrypt("")
@JvmField
val DATA_SOURCE_CATEGORY = StringDecryptor.decrypt("")
@JvmField
val DATA_SOURCE_WECHAT = StringDecryptor.decrypt("")
@JvmField
val DATA_SOURCE_DYNAMIC = StringDecryptor.decrypt("")
@JvmField
val DATA_SOURCE_RINGTONE = StringDecryptor.decrypt("")
@JvmField
val DATA_SOURCE_THEME = StringDecryptor.decrypt("")
@JvmField
val DATA_SOURCE_THEME_ID = StringDecryptor.decrypt("")
@JvmField
val DATA_SOURCE_FROM_WALLPAPER = StringDecryptor.decrypt("")
@JvmField
val DATA_SOURCE_WALLPAPER_STATIC = StringDecryptor.decrypt("")
@JvmField
val DATA_SOURCE_FROM_TAB = StringDecryptor.decrypt("")

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {
    companion object {
        /**
         * KvStore keys for two persistent view counters, each raised by one in
         * countAndShowFloatAd.
         */
        val KEY_VIEW_ITEM_COUNT = StringDecryptor.decrypt("")
        val KEY_VIEW_ITEM_COUNT_4_PLAQUE = StringDecryptor.decrypt("")

        /**
         * Request codes dispatched in onActivityResult. 1000 is returned by the live-wallpaper
         * chooser and 1555 by the auto-permission request.
         */
        const val REQUEST_CODE_SET_WALLPAPER = 1000
        const val REQUEST_CODE_RING_PERMISSION = 1001
        const val REQUEST_CODE_VIDEO_RING_PERMISSION = 1003
        const val REQUEST_CODE_NEW_USER_AUTO_PERMISSION = 1555

        /**
         * Builds the fragment with an arguments Bundle that handleArgs reads back during initView.
         * Keys written here and keys read there must stay in step, or the view model gets the
         * defaults.
         */
        @JvmStatic
        fun newInstance(
            themeClass: String,
            position: Int,
            newPrecessType: String,
            pageNumber: Int = 1,
            pageType: Int = 1,
            dataSource: String = StringDecryptor.decrypt(""),
            dataSourceThemeId: String = "",
            dataSourceCategoryName: String = "",
            fromWallpaper: Boolean = false,
            isStaticWallpaper: Boolean = false,
            fromTab: Boolean = false,
            dataSourceCategory: String = ""
        ): ThemeShowFragment {

            val fragment = ThemeShowFragment()
            val args = Bundle()
            args.putString(StringDecryptor.decrypt(""), themeClass)
            args.putInt(StringDecryptor.decrypt(""), position)
            args.putString(StringDecryptor.decrypt(""), newPrecessType)
            args.putInt(StringDecryptor.decrypt(""), pageNumber)
            args.putInt(StringDecryptor.decrypt(""), pageType)
            args.putString(StringDecryptor.decrypt(""), dataSource)
            args.putString(StringDecryptor.decrypt(""), dataSourceThemeId)
            args.putString(StringDecryptor.decrypt(""), dataSourceCategoryName)
            args.putBoolean(StringDecryptor.decrypt(""), fromTab)
            args.putString(StringDecryptor.decrypt(""), dataSourceCategory)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 手动设置壁纸
     */
    private var isClickSetWallpaper: Boolean = false

    // Assigned in initPageContent. updateClassifyTitle reads it, so that extension must not run
    // before initView.
    lateinit var layoutManager: LinearLayoutManager
    // Adapter position of the page last passed to onPageShow. doFragmentVisible restarts playback
    // at this index.
    private var currentPosition: Int = 0
    // Debounce flag for countAndShowFloatAd, cleared 500 ms after each count.
    private var isLoadFloatAd = false
    private var mSetShowAdWorker:AdWorker? = null
    private var mPlaqueAdWorker: AdWorker? = null
    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter

    // Registered in onCreate, since registerForActivityResult must be called before the fragment
    // is started. It opens SettingSuccessPreviewActivity.
    private var mSettingSuccessActLauncher: ActivityResultLauncher<Intent>? = null

    // Selects which of two values the set-show and auto-permission tracking events carry.
    private var isAuto = false

    // Created by getFragmentScopeViewModel on first access. It is internal so that the action
    // classes and extension functions in this package can reach it.
    internal val viewModel: ThemeShowViewModel by lazy {
        getFragmentScopeViewModel(ThemeShowViewModel::class.java)
    }

    // Fragment-scoped through viewModels(). It loads the reward, interstitial and tip ads used by
    // the set flows and the scroll handler.
    internal val adViewModel: ThemeShowAdViewModel by viewModels()

    // A single player for the whole feed, created in initPageContent and moved into whichever page
    // becomes visible. The lifecycle callbacks guard it with isInitialized.
    lateinit var videoPlayerView: VideoPlayerView
    private var currentVideoItemView: VideoItemView? = null

    // Stays true until a first themeLiveData emission either shows the fail view or fills an empty
    // dataList.
    private var firstEnter: Boolean = true // 首次进入页面
    // Start time in milliseconds of the current viewing span, stamped by startVideoTrack.
    private var preVideoTime: Long = 0
    private var preVideoPosition: Int = -1
    // Counts onPageShow calls that had a page, and is reported with stayTime in onDestroy.
    private var watchVideoNum: Int = 0
    // Seconds spent resumed, increased by timeTask.
    private var stayTime: Long = 0

    /**
     * 是否已经切换回默认来电应用
     */
    private var hasRequestDefaultCall: Boolean = false
    // Last ringtone path seen by the Xiaomi query in onResume. Empty means no baseline yet, so the
    // first path found is only recorded.
    private var currentSetVideoRingtone = ""

    /**
     * 刚开始进入fragment时只初始化播放器,不开始播放
     */
    private var firstFragmentShow = true

    /**
     * 针对于播放过的主题数据，做唯一数据保存。
     */
    private var seeThemeList = mutableListOf<ThemeData>()

    private val timer = Timer()
    // Runs on the Timer's thread once a second from onCreate. It counts only while the lifecycle
    // is at least RESUMED, so time spent paused or stopped is not added.
    private val timeTask = object : TimerTask() {
        override fun run() {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                stayTime = stayTime.plus(1)
            }
        }
    }

    // First visible position handled the last time scrolling went idle. -1 lets the first idle
    // event through, and a repeat of the same position is ignored.
    private var currentState = -1

    private var guideType: Int = 0
    // A lazy job that ends the swipe guide and records it as shown. A completed job is no longer
    // active and start() on it does nothing, so the body runs at most once. Setting
    // needShowPreViewGuide lets a later onPageShow start the preview guide.
    private val seeGuideJob: Job = launch(start = CoroutineStart.LAZY) {
        binding.guideLottie.cancelAnimation()
        binding.guideLottie.hide()
        CallSettings.setSwipeGuideShown(true)
        needShowPreViewGuide = true
    }

    // Ends the preview guide. Once it has run, showGuide returns early for both guide types.
    private val seePreviewJob: Job = launch(start = CoroutineStart.LAZY) {
        binding.guideLottie.cancelAnimation()
        binding.guideLottie.hide()
        CallSettings.setPreviewGuideShown(true)
    }

    private var needShowPreViewGuide = false

    // Adds one to both persistent counters; for example, stored values of 4 become 5. Further
    // calls within 500 ms are dropped by isLoadFloatAd, so a quick run of page changes counts
    // once.
    private fun countAndShowFloatAd() {
        if (isLoadFloatAd) return
        isLoadFloatAd = true
        val viewCount = KvStore.getInt(KEY_VIEW_ITEM_COUNT, 0) + 1
        KvStore.putInteger(KEY_VIEW_ITEM_COUNT, viewCount)
        val count = KvStore.getInt(KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0) + 1
        KvStore.putInteger(KEY_VIEW_ITEM_COUNT_4_PLAQUE, count)
        launch {
            delay(500)
            isLoadFloatAd = false
        }
    }

    private fun initObserver() {
        // Each emission is one page of themes. If the first emission is empty, loadFailView is
        // shown. If it is non-empty while dataList is still empty, it fills the list and scrolls
        // to pageIndex. Otherwise the page is appended at the end; for example, 10 existing items
        // plus 6 new ones notify an insert at 10 for 6.
        viewModel.themeLiveData.observe(this) { list ->
            viewModel.setLoadingState(false)
            if (firstEnter && list.isNullOrEmpty()) {
                binding.loadFailView.show()
                firstEnter = false
            } else {
                // When initPageContent already seeded dataList from ThemeListViewModel.themeList,
                // the first page takes the append branch and firstEnter stays true.
                if (firstEnter && viewModel.dataList.isNullOrEmpty()) {
                    firstEnter = false
                    viewModel.dataList.addAll(list)
                    themeDetailsAdapter.notifyItemRangeInserted(0, list.size)
                    binding.recyclerView.scrollToPosition(viewModel.pageIndex)
                    launch {
                        viewModel.setLoadingState(false)
                    }
                } else {
                    viewModel.dataList.addAll(list)
                    themeDetailsAdapter.notifyItemRangeInserted(
                        viewModel.dataList.size - list.size,
                        list.size
                    )
                }
            }
        }

        // Only the progress animation is dismissed; the result value is not read.
        viewModel.firstSetThemeLiveData.observe(this) { isSuccess ->
            stopSetShowAnim()
        }

        // Handles the result of applying viewModel.theme as call show. On success it tracks,
        // records the first ever set, and stores ringtone data when hasMoreData. A set with no
        // contacts becomes StoragePaths.currentTheme. A success screen of type 3 follows. On
        // failure the user gets a toast.
        viewModel.setThemeLiveData.observe(this) { isSuccess ->
            stopSetShowAnim()
            if (isSuccess) {
                AnalyticsTracker.trackSet(StringDecryptor.decrypt(""),
                    viewModel.theme.title, StringDecryptor.decrypt(""),
                    viewModel.pageSource)
                if (!CallSettings.hasSetCallShow()){
                    CallSettings.setHasSetCallShow(true)
                    EventTracker.trackPair(StringDecryptor.decrypt(""),
                        if (isAuto) StringDecryptor.decrypt("")
                        else StringDecryptor.decrypt(""))
                }
                if (viewModel.hasMoreData) {
                    if (viewModel.contacts.isEmpty()) {
                        CallSettings.putString(StringDecryptor.decrypt(""), viewModel.theme.title)
                    }
                    // SpStore keeps the video URL only when SystemUtil.setRingtone reports that
                    // the ringtone was set.
                    if (SystemUtil.setRingtone(requireContext(), viewModel.theme.ringtone)) {
                        SpStore.save(viewModel.theme.videoUrl)
                    }
                }

                if (viewModel.contacts.isEmpty()) {
                    // Only a set without chosen contacts replaces the global current theme. The
                    // answer and hangup click compares against it to skip setting the same theme
                    // twice.
                    if (viewModel.hasTheme()) StoragePaths.currentTheme = viewModel.theme
                }
                EventBusUtil.setEvent(602)
                LogDispatcher.log(10739, StringDecryptor.decrypt(""))
                // The success screen needs a live activity, so a detached fragment stops here,
                // after the state above has already been saved.
                if (AppUtils2.getSafeActivity(this@ThemeShowFragment) == null) return@observe
                setSuccessDialog(3)
            } else {
                AnalyticsTracker.trackSet(StringDecryptor.decrypt(""),
                    viewModel.theme.title, StringDecryptor.decrypt(""),
                    viewModel.pageSource)
                ToastUtils.showLong(StringDecryptor.decrypt(""))
            }
            // Runs after both outcomes, so contacts picked for this set do not carry over to the
            // next one.
            viewModel.contacts.clear()
            viewModel.pageLoading = true
        }

        // Handles the wallpaper preparation result. On success the video path and sound setting
        // are saved for the wallpaper service. If a live wallpaper is already active, the preview
        // opens with request 2048. Otherwise the system chooser is asked for VideoWallpaperService
        // with REQUEST_CODE_SET_WALLPAPER.
        viewModel.wallpaperLiveData.observe(this) { isSuccess ->
            stopSetShowAnim()
            if (isSuccess) {
                val buildSubDirFile = StoragePaths.buildSubDirFile(viewModel.theme.title)
                // Wallpaper sound follows the feed's mute state, so muted videos give a silent
                // wallpaper.
                val isWallpaperVoice = !VideoItemView.isMute
                val previewCallback = { setCallShow() }
                WallpaperPrefs.saveVideoPath(buildSubDirFile, requireActivity())
                WallpaperPrefs.saveVoiceEnabled(isWallpaperVoice, requireActivity())
                if (LiveWallpaperHelper.isLiveWallpaperActive(requireActivity())) {
                    DynamicWallpaperPreviewActivity.startForResult(this, 2048, previewCallback)
                } else {
                    val intent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                    intent.putExtra(
                        "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                        ComponentName(requireActivity(), VideoWallpaperService::class.java)
                    )
                    // If starting the chooser throws, the exception is only printed and the host
                    // activity is given RESULT_OK.
                    try {
                        startActivityForResult(intent, REQUEST_CODE_SET_WALLPAPER)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        requireActivity().setResult(Activity.RESULT_OK)
                    }
                }
            } else {
                ToastUtils.showLong(StringDecryptor.decrypt(""))
            }
            // The wallpaper flag is set after both success and failure.
            CallSettings.setWallpaperFlag(true)
        }

        // On success, SettingSuccessDialog of type 7 offers to continue into setCallShow.
        viewModel.downloadLiveData.observe(this) { isSuccess ->
            stopSetShowAnim()
            AnalyticsTracker.track("")
            if (isSuccess) {
                SettingSuccessDialog(requireActivity(), StringDecryptor.decrypt(""), {
                    setCallShow()
                }, 7).show()
            }
        }

        // Each event opens GoAutoPermissionDialog. Confirming requests permissions with
        // REQUEST_CODE_NEW_USER_AUTO_PERMISSION, and that result leads to setDefaultDialer in
        // onActivityResult.
        EventBus.observe<Any?>(StringDecryptor.decrypt(""), this) {
            val autoPermissionDialog = GoAutoPermissionDialog(requireActivity())
            autoPermissionDialog.showAndGetBinding().btnConfirm.setOnClickListener {
                autoPermissionDialog.dismiss()
                PermissionManager.getInstance().requestFragmentPermission(this, REQUEST_CODE_NEW_USER_AUTO_PERMISSION, false)
                EventTracker.trackPair(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(if (isAuto) "" else ""))
            }
        }

        showVoiceTip()

        // Type 1 is the swipe guide and type 2 the preview guide. Once the swipe guide has been
        // shown, the preview guide is tried instead.
        gotoShowSeeVideoGuide(if (CallSettings.isSwipeGuideShown()) 2 else 1)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun gotoShowSeeVideoGuide(type: Int) {
        if (KvStore.getBoolean(StringDecryptor.decrypt(""), true)) {
            StringDecryptor.decrypt("")
            StringDecryptor.decrypt("")
            return
        }
        if (type == 1 && CallSettings.isSwipeGuideShown()){
            StringDecryptor.decrypt("")
            StringDecryptor.decrypt("")
            return
        }
        showGuide(type)
    }

    // Plays the guide animation for the given type. The guide ends through that type's lazy job on
    // animation end, on cancel, or on the first touch. The touch listeners return false, so the
    // touch is not consumed.
    private fun showGuide(type: Int) {
        if (CallSettings.isPreviewGuideShown()) {
            StringDecryptor.decrypt("")
            StringDecryptor.decrypt("")
            return
        }
        guideType = type
        binding.guideLottie.cancelAnimation()
        binding.guideLottie.show()
        binding.guideLottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!seeGuideJob.isActive && type == 1){
                    seeGuideJob.start()
                }
                if (!seePreviewJob.isActive && type == 2){
                    seePreviewJob.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                if (!seeGuideJob.isActive && type == 1){
                    seeGuideJob.start()
                }
                if (!seePreviewJob.isActive && type == 2){
                    seePreviewJob.start()
                }
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        if (type == 1) {
            binding.guideLottie.setAnimation(R.raw.call_swipe)
            binding.guideLottie.setOnTouchListener { v, event ->
                if (!seeGuideJob.isActive && type == 1){
                    seeGuideJob.start()
                }
                false
            }
        } else {
            binding.guideLottie.setOnTouchListener { v, event ->
                if (!seePreviewJob.isActive && type == 2){
                    seePreviewJob.start()
                }
                false
            }
            binding.guideLottie.setAnimation(R.raw.call_preview)
        }
        binding.guideLottie.playAnimation()
    }

    // Builds the feed: layout manager, adapter over viewModel.dataList, click and cover listeners,
    // snap helper and scroll handling. It must run after handleArgs, because it reads pageIndex,
    // pageIndexText, canLoadMore and pageSource.
    private fun initPageContent() {
        if (AppUtils2.getSafeActivity(this) == null) {
            return
        }
        loadingDialog = LoadingDialog(requireActivity(), "", true)
        videoPlayerView = VideoPlayerView(requireContext())

        layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        // Three off-screen pages stay bound, and a null itemAnimator keeps the bulk inserts from
        // animating.
        binding.recyclerView.setItemViewCacheSize(3)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = layoutManager

        // A null shared list ends setup here, before any adapter is attached.
        val list = ThemeListViewModel.themeList ?: return
        // The adapter starts on the still-empty dataList when the shared list is empty or
        // pageIndexText names one of the listed sources. Only one of those sources also loads here
        // through lazyLoad. Otherwise the shared list seeds dataList and the view scrolls to
        // pageIndex.
        if (list.isEmpty() || viewModel.pageIndexText == StringDecryptor.decrypt("") || viewModel.pageIndexText == StringDecryptor.decrypt("") || viewModel.pageIndexText == StoragePaths.baseDir) {
            if (viewModel.pageIndexText == StringDecryptor.decrypt("")) {
                themeDetailsAdapter = ThemeDetailsAdapter(viewModel.dataList, requireActivity(), viewModel.pageIndex, false, viewModel.canLoadMore, viewModel.pageSource)
                lazyLoad()
            }  else {
                themeDetailsAdapter = ThemeDetailsAdapter(viewModel.dataList, requireActivity(), viewModel.pageIndex, false, viewModel.canLoadMore, viewModel.pageSource)
            }

        } else {
            viewModel.dataList.addAll(list)
            themeDetailsAdapter = ThemeDetailsAdapter(viewModel.dataList, requireActivity(), viewModel.pageIndex, false, viewModel.canLoadMore, viewModel.pageSource)
            binding.recyclerView.scrollToPosition(viewModel.pageIndex)
        }

        // The recommend style applies only when pageIndexText equals StoragePaths.baseDir.
        themeDetailsAdapter.setRecommendStyle(viewModel.pageIndexText == StoragePaths.baseDir)

        themeDetailsAdapter.setOnPositionCoverListener(object :
            ThemeDetailsAdapter.OnPositionCoverListener {
            // The adapter reports a page that fills the screen, so timing starts for it and it
            // becomes the shown page.
            override fun onCover(
                videoItemView: VideoItemView,
                position: Int
            ) {
                startVideoTrack(true)
                onPageShow(videoItemView, position)
            }
        })
        themeDetailsAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // Targets the visible theme, and does nothing more when it already equals
                // StoragePaths.currentTheme. After confirmation, being offline gives a toast
                // instead of the type 3 ad and permission flow.
                R.id.view_video_item_answer, R.id.view_video_item_hangup -> {
                    if (AppUtils2.getSafeActivity(this) == null) return@setOnItemChildClickListener
                    prepareToSet()
                    if (StoragePaths.currentTheme != null && StoragePaths.currentTheme == viewModel.theme) return@setOnItemChildClickListener
                    val isSetThemeDialog = IsSetThemeDialog(requireContext())
                    isSetThemeDialog.showAndGetBinding().btnConfirm.setOnClickListener {
                        AnalyticsTracker.trackClick(
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("")
                        )
                        isSetThemeDialog.dismiss()
                        if (context != null && !NetworkUtils.isConnected()) {
                            ToastUtils.showLong(StringDecryptor.decrypt(""))
                        } else {
                            showSetShowAd(3)
                        }
                    }
                }

                // Being offline stops at a toast. In audit or restricted mode the wallpaper
                // permission path starts at once, with no dialog or ad. Otherwise
                // SetWallpaperDialog leads to showSetShowAd(4).
                R.id.view_video_item_wallpaper -> {
                    if (context != null && !NetworkUtils.isConnected()) {
                        ToastUtils.showLong(StringDecryptor.decrypt(""))
                        return@setOnItemChildClickListener
                    }
                    isClickSetWallpaper = true
                    if (AppSettings.isAuditMode() || AppSettings.isRestrictedMode()) {
                        setCallShowFromType(4)
                    } else {
                        val setWallpaperDialog = SetWallpaperDialog(requireActivity())
                        setWallpaperDialog.showAndGetBinding().btnConfirm.setOnClickListener {
                            setWallpaperDialog.dismiss()
                            showSetShowAd(4)
                        }
                    }

                }

                R.id.view_video_item_back, R.id.item_advertisement_back -> {
                    if (AppUtils2.getSafeActivity(this) == null) return@setOnItemChildClickListener
                    requireActivity().finish()
                }

                // Shows progress of type 7 and hands loadRewardAd two callbacks:
                // setCallShowFromType(4) and viewSettingShowAdFinish(7).
                R.id.view_video_item_download -> {
                    startSetShowAnim(7)
                    prepareToSet()
                    AnalyticsTracker.track(StringDecryptor.decrypt(""), viewModel.theme.title, StringDecryptor.decrypt(""))
                    adViewModel.loadRewardAd(
                        requireActivity(), 7,
                        { setCallShowFromType(4) }, { viewSettingShowAdFinish(7) })
                }
            }
        }
        themeDetailsAdapter.setManager(layoutManager)
        // Snapping lets each fling settle on one page, so once scrolling is idle the first visible
        // position is the page on screen.
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Acts only when scrolling stops on a new position. It closes the timing of the
                // previous span, ignores out-of-range positions, and resets the player on a detail
                // ad. Otherwise it loads the tip ad for the next position and shows the page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    if (currentState == firstVisibleItemPosition) return
                    startVideoTrack(false)
                    // currentState is updated before the range check, so the same invalid position
                    // is not handled twice.
                    currentState = firstVisibleItemPosition
                    if (firstVisibleItemPosition < 0 || firstVisibleItemPosition >= viewModel.dataList.size) {
                        return
                    }
                    if (!viewModel.dataList.isNullOrEmpty() && (viewModel.dataList[firstVisibleItemPosition]).isDetailsAd) {
                        videoPlayerView.reset()
                        return
                    }

                    adViewModel.loadTipAd(firstVisibleItemPosition + 1, requireActivity())
                    if (layoutManager.findViewByPosition(firstVisibleItemPosition) is VideoItemView) {
                        val videoItemView =
                            layoutManager.findViewByPosition(firstVisibleItemPosition) as VideoItemView?
                        onPageShow(videoItemView, firstVisibleItemPosition)
                    }

                    // The ad type id goes up by one for each settled in-range page that is not a
                    // detail ad.
                    AdLoader2.setAdTypeId(AdLoader2.getAdTypeId() + 1)
                }
            }
        })
        binding.recyclerView.adapter = themeDetailsAdapter
        arguments?.let {
            viewModel.handleAction(it.getString(StringDecryptor.decrypt(""), ""))
        }
    }

    private lateinit var loadingDialog: LoadingDialog

    // Makes page the current one and sets up its buttons. It then counts the view, tracks it,
    // preloads, pages ahead, and moves the single player into it unless the player already plays
    // this item. The back, voice and wallpaper views are first set by a KvStore flag. Back and
    // voice are then set again further down, so those later assignments decide.
    private fun onPageShow(page: VideoItemView?, position: Int) {
        currentVideoItemView = page
        currentPosition = position
        // A null page still updates currentVideoItemView and currentPosition, so doFragmentVisible
        // then has no page to attach to.
        if (page == null) return
        page.findViewById<View>(R.id.view_video_item_back).hide()
        page.findViewById<View>(R.id.view_video_item_voice_switch).hide()
        page.findViewById<View>(R.id.view_video_item_like).show()
        if (KvStore.getBoolean(StringDecryptor.decrypt(""), true)) {
            page.findViewById<View>(R.id.view_video_item_back).hide()
            page.findViewById<View>(R.id.view_video_item_voice_switch).hide()
        } else {
            page.findViewById<View>(R.id.view_video_item_back).visibility =
                if (viewModel.canLoadMore) View.GONE else View.VISIBLE
            page.findViewById<View>(R.id.view_video_item_voice_switch).show()
            page.findViewById<View>(R.id.view_video_item_wallpaper).show()
        }
        val imageTextView = page.findViewById<ImageTextView>(R.id.view_wallpaper_item)
        imageTextView.setThemeResource(false)
        // The click saves the flash switch state. It tracks only when the permission is granted
        // and the switch is on, and calls clickSetCallShow only when the label shows one
        // particular text.
        imageTextView.setOnClickListener {
            AppUtils2.saveBoolean(StringDecryptor.decrypt(""), page.findViewById<SwitchCompat>(R.id.switch_flash).isChecked)
            if (ContextCompat.checkSelfPermission(requireContext(), StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED && page.findViewById<SwitchCompat>(R.id.switch_flash).isChecked) {
                AnalyticsTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            }
            if (imageTextView.textView.text == StringDecryptor.decrypt("")) clickSetCallShow()
        }
        countAndShowFloatAd()
        watchVideoNum++
        val categoryName: String? = viewModel.categoryName
        AnalyticsTracker.track(StringDecryptor.decrypt(""), page.getData()?.title, source = categoryName)
        page.findViewById<View>(R.id.view_video_item_back).visibility =
            if (viewModel.canLoadMore) View.GONE else View.VISIBLE
        page.findViewById<View>(R.id.view_video_item_voice_switch).show()
        if (AppSettings.isAuditMode()) {
            page.findViewById<View>(R.id.view_video_item_wallpaper).hide()
        }
        val videoPlaqueData = viewModel.dataList[position]
        if (!viewModel.dataList.isNullOrEmpty()) {
            page.resetSetShowBtnText()
            page.resetWxShowBtnText()
            launch(Dispatchers.IO) {
                viewModel.preloadNext(position)
            }
            // Paging ahead starts near the end unless a load is already running. With 30 items, it
            // triggers from position 24 onward.
            if (position > viewModel.dataList.size - 7 && !viewModel.loadingMore) {
                viewModel.loadNextPage()
            }

            // 已播放过不重复播放
            if (videoPlayerView.isPlaying(videoPlaqueData)) return
            // The player is reset and removed from its old parent before addView, since a View may
            // have only one parent.
            videoPlayerView.reset()
            page.setPlayerView(videoPlayerView)
            (videoPlayerView.parent as? ViewGroup)?.removeView(videoPlayerView)
            page.setMuteIcon()
            (page.findViewById<ViewGroup>(R.id.view_video_item_video_parent)).addView(videoPlayerView)
            videoPlayerView.setLoadCompleteListener { loadingDialog.dismiss() }
            if (!isVisibleToUser()) videoPlayerView.pause(false)
            videoPlayerView.start(videoPlaqueData,position)
            // The preview guide follows on a later shown page once seeGuideJob has set
            // needShowPreViewGuide.
            if (needShowPreViewGuide && !CallSettings.isPreviewGuideShown()){
                gotoShowSeeVideoGuide(2)
            }
        }
    }

    // Copies the item on screen into viewModel.theme, which every later set step reads. With no
    // valid position it only shows a toast and leaves the previous theme, and callers carry on
    // with that theme.
    private fun prepareToSet() {
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        if (firstVisibleItemPosition < 0 || firstVisibleItemPosition >= viewModel.dataList.size) {
            ToastUtils.showLong(StringDecryptor.decrypt(""))
            return
        }
        viewModel.theme = viewModel.dataList[firstVisibleItemPosition]
    }

    private fun registerLauncher() {
        // RESULT_OK from the success preview loads an interstitial; other results do nothing.
        mSettingSuccessActLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it ->
            if (it.resultCode == Activity.RESULT_OK) {
                adViewModel.loadInterstitialAd(requireActivity())
            }
        }
    }

    // Sends the theme and the page source with a suffix appended. Nothing opens if the launcher
    // has not been registered.
    private fun jumpToSettingSuccessAct() {
        val themeName = viewModel.theme
        val intent = Intent(requireContext(), SettingSuccessPreviewActivity::class.java)
        intent.putExtra(StringDecryptor.decrypt(""), themeName)
        intent.putExtra(StringDecryptor.decrypt(""), viewModel.pageSource + StringDecryptor.decrypt(""))
        mSettingSuccessActLauncher?.launch(intent)
    }

    private fun clickSetCallShow() {
        prepareToSet()
        AnalyticsTracker.trackSet(StringDecryptor.decrypt(""), viewModel.theme.title,StringDecryptor.decrypt(""),viewModel.pageSource)
        showSetShowAd(3)
    }

    // On Android 12 or later, an Oppo or Vivo device that is not the default dialer is sent to the
    // dialer settings. Every other case sets the call show directly.
    private fun setDefaultDialer() {
        if (!SystemUtil.isDefaultDialer(requireActivity())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && (RomUtils.isOppo() || RomUtils.isVivo())
            ) {
                DialerSettingUtil.openSettings(requireActivity())
            } else {
                setCallShow()
            }
        } else {
            setCallShow()
        }
    }

    private fun isFirstSetCallShow() {
        // The brand checks run in order: Huawei or the main brand first, then Xiaomi. Any other
        // device gets OVPermissionImpl.
        val settingPermission: ISettingPermission = when {
            RomUtils.isHuawei() || BrandChecker.isMainBrand() -> HuaweiPermissionImpl(viewModel.pageSource)
            RomUtils.isXiaomi() -> XiaomiPermissionImpl(viewModel.pageSource)
            else -> OVPermissionImpl(viewModel.pageSource)
        }
        settingPermission.checkAndRequestPermission(requireActivity()) { allPermissionsGranted ->
            DebugLog.logInfo(StringDecryptor.decrypt("") + allPermissionsGranted)
            handleAfterRequestPermission(allPermissionsGranted)
        }
    }

    // A denied result ends the progress animation and loads an interstitial instead of setting.
    private fun handleAfterRequestPermission(isAllRequest: Boolean) {
        if (isAllRequest) {
            setCallShow()
        } else {
            adViewModel.loadInterstitialAd(requireActivity())
            stopSetShowAnim()
        }
    }

    // The progress animation starts before the view model call; the outcome arrives on
    // setThemeLiveData.
    private fun setCallShow() {
        startSetShowAnim(3)
        viewModel.setCallShow(requireContext())
    }

    private fun setWallpaper() {
        viewModel.setWallpaper()
    }

    // Only type 4 acts. It tracks and reports, then replaces PermissionRequester's permission list
    // and listener with the fixed permissions. It calls grated at once when nothing is missing, or
    // otherwise shows PermissionAsKDialog for the missing ones. A grant leads to setWallpaper.
    private fun setCallShowFromType(type: Int) {
        prepareToSet()
        if (type == 4) {
            AnalyticsTracker.track(StringDecryptor.decrypt(""), viewModel.theme.title,StringDecryptor.decrypt(""))
            ThemeShowViewModel.reportEvent(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), viewModel.theme.id
            )
            if (AppUtils2.getSafeActivity(this) == null) return
            val fixedPermissions = PermissionHelper.getFixedPermissions()
            PermissionRequester.permissions.clear()
            PermissionRequester.permissions.addAll(fixedPermissions)
            PermissionRequester.listener = object : PermissionRequester.PermissionCallback2 {
                override fun denied() {
                    stopSetShowAnim()
                    ToastUtils.showLong(StringDecryptor.decrypt(""))
                }

                override fun forceDenied() {
                    AppUtils2.notifyPermissionDenied(this)
                }

                override fun grated() {
                    setWallpaper()
                }

            }
            val activity = requireActivity()
            // 只对尚未授予的权限弹出申请
            val deniedPermissions = PermissionRequester.permissions.filter { !PermissionUtils.isGranted(it) }
            if (deniedPermissions.isEmpty()) {
                PermissionRequester.listener?.grated()
            } else {
                PermissionRequester.deniedPermissions = deniedPermissions.toMutableList()
                val permissionDialog = PermissionAsKDialog()
                try {
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    transaction.add(permissionDialog, permissionDialog.javaClass.simpleName)
                    // commitNowAllowingStateLoss adds the dialog at once, even after state has
                    // been saved; any exception is only printed.
                    transaction.commitNowAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun showSetShowAd(type: Int) {
        mSetShowAdWorker?.destroy()
        if (AppUtils2.getSafeActivity(this) == null) return
        // With ads off, it goes straight to the permission check. With ads on, it shows progress
        // of the given type and loads a reward ad. The ad gets a callback that mutes the player
        // and one for viewSettingShowAdFinish(type).
        if (AdSwitch.isOpen().not()) {
            isFirstSetCallShow()
        } else {
            startSetShowAnim(type)
            adViewModel.loadRewardAd(
                requireActivity(), type,
                { videoPlayerView.setIsMute(true) },
                { viewSettingShowAdFinish(type) })
        }
    }

    private fun viewSettingShowAdFinish(type: Int) {
        // After the ad, 3 continues into the call-show permission check and 4 into the wallpaper
        // permission path; other values do nothing.
        when (type) {
            3 -> {
                isFirstSetCallShow()
            }

            4 -> {
                setCallShowFromType(4)
            }
        }
    }

    // Copies the arguments into the view model, and each read falls back to its default when a key
    // is missing. pageCursor is set only for the two listed theme types, and becomes 1 when its
    // key is absent.
    private fun handleArgs() {
        arguments?.let {
            viewModel.pageIndexText = it.getString(StringDecryptor.decrypt(""),"")
            viewModel.pageIndex = it.getInt(StringDecryptor.decrypt(""))
            viewModel.handleAction(it.getString(StringDecryptor.decrypt(""),""))
            viewModel.themeType = it.getString(StringDecryptor.decrypt(""),StringDecryptor.decrypt(""))
            viewModel.dataSourceThemeId = it.getString(StringDecryptor.decrypt(""),"")
            viewModel.listType = it.getInt(StringDecryptor.decrypt(""))
            if (viewModel.themeType in arrayOf(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))) {
                viewModel.pageCursor = it.getInt(StringDecryptor.decrypt(""),1).toLong()
            }
            viewModel.canLoadMore = it.getBoolean(StringDecryptor.decrypt(""),false)
            viewModel.pageSource = it.getString(StringDecryptor.decrypt(""),StringDecryptor.decrypt(""))
            viewModel.categoryName = it.getString(StringDecryptor.decrypt(""),"")
        }
    }

    // Shows a tip that fades over 5 seconds and then hides. One text appears while the feed is
    // muted, another when the music stream volume is 0.
    private fun showVoiceTip() {
        if (VideoItemView.isMute) {
            binding.voiceTip.show()
            binding.voiceTip.text = StringDecryptor.decrypt("")
            binding.voiceTip.animate().alpha(0f).setDuration(5000).withEndAction { binding.voiceTip.hide() }
        } else {
            val audioManager = requireContext().getSystemService(StringDecryptor.decrypt("")) as AudioManager
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) <= 0) {
                binding.voiceTip.show()
                binding.voiceTip.text = StringDecryptor.decrypt("")
                binding.voiceTip.animate().alpha(0f).setDuration(5000).withEndAction { binding.voiceTip.hide() }
            }
        }
    }

    // Covers the page with a mask whose empty click listener swallows taps. It sets the text for
    // type 3, 4, 5 or 7 and plays the animation. When the animation ends, the end listener hides
    // the mask and animation if they are still visible.
    private fun startSetShowAnim(type: Int) {
        if (AppUtils2.getSafeActivity(this) == null) return
        binding.setShowLottie.imageAssetsFolder = StringDecryptor.decrypt("")
        binding.setShowLottie.setAnimation(StringDecryptor.decrypt(""))
        binding.setShowLottie.visibility = View.VISIBLE
        binding.setShowMask.visibility = View.VISIBLE
        binding.setShowMask.setOnClickListener {  }
        when (type) {
            3 -> {
                binding.setShowText.text = StringDecryptor.decrypt("")
            }

            4 -> {
                binding.setShowText.text = StringDecryptor.decrypt("")
            }

            5 -> {
                binding.setShowText.text = StringDecryptor.decrypt("")
            }

            7 -> {
                binding.setShowText.text = StringDecryptor.decrypt("")
            }

        }

        binding.setShowLottie.playAnimation()
        binding.setShowLottie.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (binding.setShowLottie.visibility == View.VISIBLE) {
                    binding.setShowLottie.visibility = View.GONE
                    binding.setShowMask.visibility = View.GONE
                }
            }
        })
    }

    // Acts only while the animation is visible, so every result observer can call it without
    // checking first.
    private fun stopSetShowAnim() {
        if (binding.setShowLottie.visibility == View.VISIBLE) {
            binding.setShowLottie.cancelAnimation()
            binding.setShowMask.visibility = View.GONE
            binding.setShowLottie.visibility = View.GONE
        }
    }

    // Times viewing in seconds and is skipped in audit or restricted mode. True stamps the start
    // time. False reports the theme at the first visible position once per theme, using
    // seeThemeList, then restarts the clock. The report includes seconds watched, video length and
    // their ratio; for example, 12 of 30 gives 0.4. Exceptions, such as index -1 on an empty list,
    // are only printed.
    private fun startVideoTrack(startCount: Boolean) {
        if (AppSettings.isAuditMode() || AppSettings.isRestrictedMode()) {
            return
        }
        try {
            // startCount 表示做时间统计；false表示从新换卡牌时，需要统计这张卡牌观看时长
            preVideoPosition = layoutManager.findFirstVisibleItemPosition()
            if (startCount) {
                preVideoTime = System.currentTimeMillis()
            } else {
                val themeData = viewModel.dataList[preVideoPosition]
                var seeTime: Long = AppUtils2.millisToSeconds(System.currentTimeMillis()) - AppUtils2.millisToSeconds(preVideoTime)
                if (seeThemeList.contains(themeData).not()){
                    seeThemeList.add(themeData)
                    EventTracker.trackMetric(themeData.title, themeData.id,seeTime,
                        AppUtils2.millisToSeconds(VideoItemView.duration),
                        seeTime.toDouble()/AppUtils2.millisToSeconds(VideoItemView.duration),
                        VideoItemView.isMute)
                    viewModel.reportThemeUsage(seeTime,AppUtils2.millisToSeconds(VideoItemView.duration),themeData.id,themeData.title)
                }
                preVideoTime = System.currentTimeMillis()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Pauses playback and sets VideoItemView's shared not-visible flag.
    override fun doFragmentHide() {
        super.doFragmentHide()
        // 没有焦点不播放
        if (videoPlayerView.isPlaying()) videoPlayerView.pause()
        VideoItemView.isPlayerNoVisible = true
    }

    // The first call only clears firstFragmentShow. Later calls, when there is data, reset the
    // player, move it into the current page, and start it at currentPosition. Then pause(false)
    // follows.
    override fun doFragmentVisible() {
        super.doFragmentVisible()
        StringDecryptor.decrypt("")
        StringDecryptor.decrypt("")
        if (firstFragmentShow) {
            firstFragmentShow = false
        } else {
            if (viewModel.dataList.size > 0) {
                val videoPlaqueData = viewModel.dataList[currentPosition]
                videoPlayerView.reset()
                currentVideoItemView?.setPlayerView(videoPlayerView)
                (videoPlayerView.parent as? ViewGroup)?.removeView(videoPlayerView)
                currentVideoItemView?.setMuteIcon()
                (currentVideoItemView?.findViewById<ViewGroup>(R.id.view_video_item_video_parent))?.addView(
                    videoPlayerView
                )
                videoPlayerView.setLoadCompleteListener {
                    loadingDialog.dismiss()
                }
                videoPlayerView.start(videoPlaqueData, currentPosition)
                currentVideoItemView?.setClickPauseStatus(false)
            }
            videoPlayerView.pause(false)
        }
        VideoItemView.isPlayerNoVisible = false
        // Every return to visible unmutes the player and calls onResume, whatever
        // VideoItemView.isMute holds.
        videoPlayerView.setIsMute(false)
        videoPlayerView.onResume()
        if (hasRequestDefaultCall) {
            hasRequestDefaultCall = false
        }
    }

    // Type 3 comes from a call-show set and 4 from the wallpaper results. A special channel with
    // ads neither limited nor open gets RuyiSettingSuccessDialog. Type 3 with ads open goes to the
    // preview activity. Everything else gets SettingSuccessDialog, whose callback loads an
    // interstitial. A KvStore flag is then cleared.
    private fun setSuccessDialog(type: Int) {
        val content: String
        when (type) {
            3 -> {
                content = StringDecryptor.decrypt("")
            }

            4 -> {
                content = StringDecryptor.decrypt("")
            }

            else -> {
                content = StringDecryptor.decrypt("")
            }
        }
        val act= activity?:return
        if (AppChannel.isSpecialChannel() && !
        AdSwitch.isLimited() && !AdSwitch.isOpen()
            ) {
            val childFragmentManager = getChildFragmentManager()
            RuyiSettingSuccessDialog.newInstance(childFragmentManager)
        } else if (AdSwitch.isOpen() && type == 3) {
            jumpToSettingSuccessAct()
        } else {
            SettingSuccessDialog(act, content, {
                adViewModel.loadInterstitialAd(requireActivity())
            }).show()
        }
        if (KvStore.getBoolean(StringDecryptor.decrypt(""), true)) {
            KvStore.putBoolean(StringDecryptor.decrypt(""), false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (this::videoPlayerView.isInitialized) {
            videoPlayerView.onResume()
        }
        // On Xiaomi devices with video ringtone support, it reads the current ringtone path. The
        // first path becomes the baseline. A later, different path counts as a successful set,
        // posts true, and becomes the new baseline. An unchanged path posts false only when the
        // view model asked for a check. Each non-null path clears that check request.
        if (RomUtils.isXiaomi()) {
            if (VideoRingtoneHelper.isSupported(requireActivity())) {
                MediaQueryHelper.queryRingtones(requireActivity()) { _, path ->
                    if (path == null) return@queryRingtones
                    if (currentSetVideoRingtone.isEmpty()) {
                        currentSetVideoRingtone = path
                    } else {
                        if (currentSetVideoRingtone != path) {
                            viewModel.onVideoRingtoneChanged()
                            viewModel.pageLoading = false
                            viewModel.setThemeLiveData.postValue(true)
                            currentSetVideoRingtone = path
                        } else if (viewModel.needCheckRingtone()) {
                            viewModel.setThemeLiveData.postValue(false)
                        }
                    }
                    viewModel.setCheckRingtone(false)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (this::videoPlayerView.isInitialized) {
            videoPlayerView.pause(false)
        }
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentThemeShowBinding.inflate(layoutInflater, container, false)
    }

    // The order matters. Arguments must reach the view model before initPageContent reads them,
    // and the adapter must exist before initObserver inserts into it.
    override fun initView() {
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                viewModel.loadByType()
                binding.loadFailView.hide()
            }
        })
        handleArgs()
        initPageContent()
        initObserver()
    }


    // Sets a page size of 12 for one theme type. It loads only while dataList is empty, so a list
    // seeded from ThemeListViewModel is not fetched again.
    override fun lazyLoad() {
        super.lazyLoad()
        if (viewModel.themeType == StringDecryptor.decrypt("")) {
            viewModel.setPageSize(12)
        }
        StringDecryptor.decrypt("")
        StringDecryptor.decrypt("")

        if (viewModel.dataList.isNullOrEmpty()) {
            viewModel.loadByType()
            viewModel.loadExtraData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stay timer starts with no delay and ticks every 1000 ms until onDestroy cancels it.
        timer.schedule(timeTask, 0, 1000L)
        registerLauncher()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (VideoRingtoneHelper.isSupported(requireContext())) {
            PermissionHelper.setCurrentPermissions(PermissionHelper.getSinglePermissions())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // PermissionManager is re-enabled on every result, before the request code is checked.
        PermissionManager.setEnabled(true)
        when (requestCode) {
            // Code 100 with RESULT_OK and data waits 200 ms on the main thread. If all auto
            // permissions are granted, the dialer step follows. Otherwise PermissionRetainDialog
            // offers to set anyway.
            100 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    launch(Dispatchers.Main) {
                        delay(200)
                        if (AutoPermissionManager.areAllPermissionsGranted()) {
                            setDefaultDialer()
                        } else {
                            if (AppUtils2.getSafeActivity(this@ThemeShowFragment) == null) return@launch
                            PermissionRetainDialog.show(requireActivity()) {
                                setCallShow()
                            }
                        }
                    }
                }
            }

            // Success is judged by whether a live wallpaper is active afterwards, not by
            // resultCode.
            REQUEST_CODE_SET_WALLPAPER -> {
                if (LiveWallpaperHelper.isLiveWallpaperActive(requireContext())) {
                    if (AppUtils2.getSafeActivity(this@ThemeShowFragment) == null) return
                    setSuccessDialog(4)
                    if (viewModel.hasTheme()) AnalyticsTracker.track(
                        StringDecryptor.decrypt(""),
                        viewModel.theme.title,
                        StringDecryptor.decrypt("")
                    )
                } else {
                    if (viewModel.hasTheme()) AnalyticsTracker.track(
                        StringDecryptor.decrypt(""),
                        viewModel.theme.title,
                        StringDecryptor.decrypt("")
                    )
                    ToastUtils.showLong(StringDecryptor.decrypt(""))
                }
            }

            REQUEST_CODE_VIDEO_RING_PERMISSION -> {
                if (AccessibilityPermissionChecker.hasSystemSettingPermission(requireContext())) {
                    startSetShowAnim(3)
                    setCallShow()
                }
            }

            REQUEST_CODE_NEW_USER_AUTO_PERMISSION -> {
                setDefaultDialer()
            }

            // 2048 is the DynamicWallpaperPreviewActivity request started from the wallpaper
            // observer. A missing theme or a detached fragment shows nothing.
            2048 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (!viewModel.hasTheme()) return
                    if (AppUtils2.getSafeActivity(this@ThemeShowFragment) == null) return
                    setSuccessDialog(4)
                } else {
                    ToastUtils.showLong(StringDecryptor.decrypt(""))
                }
            }
        }
    }

    override fun onDestroy() {
        // Closes the last viewing span before the player is released. It then cancels the pending
        // download run, the ad workers and the timer, and reports total stay seconds and pages
        // watched.
        startVideoTrack(false)

        CallShowRepository.downRun?.let {
            it.cancel()
        }
        if (this::videoPlayerView.isInitialized) {
            videoPlayerView.release()
            videoPlayerView.removeAllVideoStateListener()
        }
        mSetShowAdWorker?.destroy()
        mPlaqueAdWorker?.destroy()
        timer.cancel()
        AnalyticsTracker.trackStay(StringDecryptor.decrypt(""),
            stayTime, watchVideoNum)
        super.onDestroy()
    }
}
