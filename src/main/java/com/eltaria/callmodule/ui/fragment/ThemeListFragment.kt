/*
 * Shows a two-column grid of themes for one category, with pull-to-refresh, load-more and ad rows
 * inserted into the list. Arguments are packed by createFragment and read back lazily. They seed
 * ThemeListViewModel, whose LiveData emissions are merged into mDataList and the adapter as a
 * replacement or an append, depending on the isRefresh and isLoadMore flags. After the first
 * refresh, two ad rows are loaded one after the other into fixed adapter slots. Clicking a row, or
 * the 15-second auto-jump on the position-0 tab, copies the ad-free list into
 * ThemeListViewModel.themeList and opens ThemeDetailAct with an index into that list.
 */
package com.eltaria.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callshow.common.util.EventTracker
import callshow.common.util.ext.putArgs
import callshow.common.util.SettingsLauncher
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.fragment.AbstractFragment
import com.telravik.tool.core.bus.EventBus
import com.telravik.tool.utils.KvStore
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.Advertisement
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.FragmentThemeListBinding
import com.eltaria.callmodule.ui.activity.ThemeDetailAct
import com.eltaria.callmodule.ui.adapter.ThemeListAdapter
import com.eltaria.callmodule.ui.dialog.DefaultCallTipDialog
import com.eltaria.callmodule.ui.view.CallShowRefreshFooter
import com.eltaria.callmodule.ui.view.CallShowRefreshHeader
import com.eltaria.callmodule.ui.view.CustomGridLayoutManager
import com.eltaria.callmodule.ui.view.LoadFailView
import com.eltaria.callmodule.util.AdLoader2
import com.eltaria.callmodule.util.CallSettings
import com.eltaria.callmodule.util.SystemUtil
import com.eltaria.callmodule.vm.CommonPageListViewModel
import com.eltaria.callmodule.vm.ThemeListViewModel
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.adcore.ad.listener.AdListener2
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdConfig
import unnamed.AnalyticsTracker
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.LogDispatcher
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import unnamed.TextHelper
import unnamed.startActivityWithExtras

/**
 * Registered with ARouter under this path, so it can be created by route lookup as well as through
 * createFragment.
 */
@Route(path = "/callshow/ThemeListFragment")
class ThemeListFragment : AbstractFragment<FragmentThemeListBinding>() {
    companion object {
        @JvmField
        val KEY_IS_SHOW_GUIDE: String = StringDecryptor.decrypt("")
        /**
         * Held in the companion, so every instance in the process shares it. A drag, refresh,
         * load-more or detail jump sets it to true, and autoJump then skips its delayed jump.
         */
        @Volatile
        private var userHasAction = false
        fun isUserHasAction() = userHasAction
        fun setUserHasAction(value: Boolean) { userHasAction = value }

        /**
         * Every lazy argument property below reads back one of these keys. The default position of
         * -1 means autoJump never fires, because it requires position 0.
         */
        fun createFragment(
            from: String,
            pageContent: Int,
            categoryId: Int,
            categoryName: String,
            pageCategoryId: Int = 1,
            isWallpaperStatic: Boolean = false,
            dataSourceFromWallpaper: Boolean = false,
            dataSourceFromTab: Boolean = false,
            position: Int = -1
        ) =
            ThemeListFragment().apply {
                putArgs(
                    StringDecryptor.decrypt("") to from,
                    StringDecryptor.decrypt("") to pageContent,
                    StringDecryptor.decrypt("") to categoryId,
                    StringDecryptor.decrypt("") to categoryName,
                    StringDecryptor.decrypt("") to pageCategoryId,
                    StringDecryptor.decrypt("") to isWallpaperStatic,
                    StringDecryptor.decrypt("") to dataSourceFromWallpaper,
                    StringDecryptor.decrypt("") to dataSourceFromTab,
                    StringDecryptor.decrypt("") to position
                )
            }
    }

    /**
     * requireArguments() throws if the fragment was built without arguments, and the !! throws if
     * the string is absent, so instances must come from createFragment.
     */
    private val from by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString(StringDecryptor.decrypt(""))!! }
    private val pageContent by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getInt(StringDecryptor.decrypt("")) }
    private val categoryId: Int by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getInt(StringDecryptor.decrypt("")) }
    private val pageCategoryId: Int by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getInt(StringDecryptor.decrypt("")) }
    private val categoryName: String by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString(StringDecryptor.decrypt(""))!! }
    private val isWallpaperStatic: Boolean by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getBoolean(StringDecryptor.decrypt("")) }
    private val fromTab by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getBoolean(StringDecryptor.decrypt("")) }
    private val fromWallpaper by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getBoolean(StringDecryptor.decrypt("")) }
    private val position by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getInt(StringDecryptor.decrypt("")) }
    /**
     * Scoped to this fragment, so the view model survives view recreation but not the fragment
     * itself.
     */
    private val viewModel: ThemeListViewModel by viewModels()
    private lateinit var themeListAdapter: ThemeListAdapter
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Starts true so the default-call tip is considered only on the first onResume of this
     * instance.
     */
    private var hasRequestSetCall = true
    private var hasRequestSetCallTwo = false
    private var ad: AdWorker? = null
    private var bigAd: AdWorker? = null
    /**
     * isLoadMore and isRefresh tell the LiveData observer whether the next non-empty emission is
     * appended or replaces the list.
     */
    private var isLoadMore = false
    /**
     * Makes viewModel.postHeader() run only on the first non-empty emission.
     */
    private var handleNewProcess = true
    /**
     * Read once when the fragment is constructed and defaults to true, so showDefaultCallTipDialog
     * returns early until the stored flag is false.
     */
    private val isNewUserGuide = KvStore.getBoolean(StringDecryptor.decrypt(""), true)
    /**
     * Holds only theme rows, never ad rows, because ads are inserted into the adapter alone.
     * Adapter positions can therefore run up to two ahead of indices in this list.
     */
    private val mDataList = mutableListOf<ThemeData>()
    /**
     * True at start, so the first non-empty emission fills the list and triggers the ad loads.
     */
    private var isRefresh = true
    /**
     * Makes autoJump run at most once per fragment instance, even if its trigger event arrives
     * again.
     */
    private var isAutoJump = true

    /**
     * Runs only on the position-0 tab. It waits 15000 ms in lifecycleScope, so it is cancelled if
     * the fragment is destroyed. It then opens item 0 only if no user action has happened, data
     * exists and the fragment is still RESUMED.
     */
    private fun autoJump() {
        if (position != 0 || !AdConfig.isAutoJumpEnabled() || !isAutoJump)
            return
        isAutoJump = false
        lifecycleScope.launch(Dispatchers.IO) {
            delay(15 * 1000L)
            withContext(Dispatchers.Main) {
                if (!isUserHasAction() && mDataList.isNotEmpty() && lifecycle.currentState == Lifecycle.State.RESUMED)
                    jumpToDetail(0, mDataList[0], true)
            }
        }
    }

    /**
     * Must run before any load call, since the view model's category, sort order and starting page
     * all come from these arguments.
     */
    private fun handleIntent() {
        viewModel.setCategoryId(categoryId)
        viewModel.setSortOrder(pageCategoryId)
        viewModel.currentPage = pageCategoryId
    }

    /**
     * Persists that the guide is done, then rebinds adapter row 0 so it redraws with the new
     * stored value.
     */
    private fun hideFingerGuide() {
        KvStore.putBoolean(KEY_IS_SHOW_GUIDE, false)
        themeListAdapter.notifyItemChanged(0)
    }

    private fun initObserve() {
        binding.loadingView.show(StringDecryptor.decrypt(""))
        // Lets a jump in another instance (jumpToDetail posts this key) hide the guide here too.
        EventBus.observe<Int>(KEY_IS_SHOW_GUIDE, viewLifecycleOwner) {
            hideFingerGuide()
        }
        // Only the position-0 instance listens for the auto-jump trigger, which matches the check
        // inside autoJump.
        if (position == 0)
            EventBus.observeEvent<String>(StringDecryptor.decrypt(""), viewLifecycleOwner) {
                autoJump()
            }
        viewModel.getThemeLiveData().observe(viewLifecycleOwner) { data ->
            binding.refreshLayout.setEnableLoadMore(true)
            StringDecryptor.decrypt("")
            StringDecryptor.decrypt("") + data.size
            // On an empty page both indicators stop and isLoadMore is cleared. isRefresh keeps its
            // value, so a later non-empty emission is still treated as a refresh.
            if (data.isEmpty()) {
                binding.loadingView.hide()
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                isLoadMore = false
                return@observe
            }
            if (handleNewProcess) {
                handleNewProcess = false
                viewModel.postHeader()
            }
            binding.loadingView.hide()
            // On a refresh the ads are chained: the slot-3 ad loads first, and its callback (on
            // load or on failure) starts the slot-4 ad.
            if (isRefresh) {
                mDataList.clear()
                mDataList.addAll(data)
                themeListAdapter.setData(data)
                binding.refreshLayout.finishRefresh()
                isRefresh = false
                ad = loadAd(StringDecryptor.decrypt(""), 3) {
                    bigAd = loadAd(StringDecryptor.decrypt("FQEHBAQ="), 4)
                }
            } else if (isLoadMore) {
                mDataList.addAll(data)
                themeListAdapter.addData(data)
                binding.refreshLayout.finishLoadMore()
                isLoadMore = false
                // Each successful load-more advances the shared counter. After three of them,
                // showRequestSplashAd sees 3 and requests its ad.
                AdLoader2.setAdPosition(AdLoader2.getAdPosition() + 1)
                showRequestSplashAd()
            }
        }
        // The first request passes -1, the same value as load-more, while pull-to-refresh and the
        // retry view pass 1.
        viewModel.loadThemeList(categoryId, -1)
        // 获取喜欢列表
        EventBus.observeEvent<String>(StringDecryptor.decrypt(""), this) {
            viewModel.loadLikeThemeList()
        }
        EventBus.observeEvent<String>(StringDecryptor.decrypt(""), this) {
            AdLoader2.setAdTypeId(0)
            AdLoader2.loadAd(StringDecryptor.decrypt(""), requireActivity()) { }
        }
    }

    private fun initRecyclerView() {
        layoutManager = CustomGridLayoutManager(activity, 2).apply {
            // Rows of view type 7 span both columns, and every other row takes one column.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) =
                    when (themeListAdapter.getItemViewType(position)) {
                        7 -> spanCount
                        else -> 1
                    }
            }
        }
        binding.recyclerView.apply {
            setHasFixedSize(true)
            itemAnimator = null
            setItemViewCacheSize(6)
            layoutManager = this@ThemeListFragment.layoutManager
        }
        val spaceToStart = resources.getDimensionPixelOffset(R.dimen.base_dp_12)
        val spaceToEnd = resources.getDimensionPixelOffset(R.dimen.base_dp_8)
        // Spacing example: with spaceToStart 36 px and spaceToEnd 24 px, a left cell gets 36/12
        // and a right cell 12/36, so the inner gap is 24 px, matching the bottom gap. Full-width
        // rows get 36 on both sides.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View,
                parent: RecyclerView, state: RecyclerView.State
            ) {
                // The cast holds because the layout manager set above is a GridLayoutManager
                // subclass.
                val params = view.layoutParams as GridLayoutManager.LayoutParams
                when (params.spanIndex) {
                    0 -> {
                        if (params.spanSize == 1) {
                            outRect.left = spaceToStart
                            outRect.right = spaceToEnd / 2
                        } else {
                            outRect.left = spaceToStart
                            outRect.right = spaceToStart
                        }
                    }

                    else -> {
                        if (params.spanSize == 1) {
                            outRect.left = spaceToEnd / 2
                            outRect.right = spaceToStart
                        } else {
                            outRect.left = spaceToStart
                            outRect.right = spaceToStart
                        }
                    }
                }
                outRect.bottom = spaceToEnd
            }
        })
        themeListAdapter = ThemeListAdapter(requireActivity()).apply {
            setPageData(fromWallpaper, isWallpaperStatic)
            setOnClickListener { data, position ->
                AnalyticsTracker.trackEventWithOptionalDefaults(StringDecryptor.decrypt(""), categoryName, StringDecryptor.decrypt(""))
                jumpToDetail(position, data)
                EventTracker.trackDetailed(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), categoryName, data.id)
            }
        }
        // When scrolling stops, the next page is prefetched once the last visible position passes
        // mDataList.size - 4 (with 20 themes, position 17 triggers it). nextPageLoading prevents a
        // duplicate request.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        try {
                            if (viewModel.nextPageLoading)
                                return
                            if (layoutManager.findLastVisibleItemPosition() > mDataList.size - 4) {
                                viewModel.loadNextPageThemeList()
                            }
                        } catch (e: Exception) {
                            // ignored
                        }
                    }

                    // Any drag counts as user action and suppresses the pending auto-jump.
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        setUserHasAction(true)
                    }
                }
            }
        })
        binding.recyclerView.adapter = themeListAdapter
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initRefresh() {
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setRefreshHeader(CallShowRefreshHeader(requireActivity()))
        binding.refreshLayout.setRefreshFooter(CallShowRefreshFooter(requireActivity()))
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(p: RefreshLayout) {
                setUserHasAction(true)
                isLoadMore = true
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showLong(StringDecryptor.decrypt(""))
                    this@ThemeListFragment.binding.refreshLayout.finishLoadMore()
                    return
                }
                viewModel.loadThemeList(viewModel.getCategoryId(), -1)
            }

            override fun onRefresh(p: RefreshLayout) {
                setUserHasAction(true)
                isRefresh = true
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showLong(StringDecryptor.decrypt(""))
                    this@ThemeListFragment.binding.refreshLayout.finishRefresh()
                    return
                }
                viewModel.loadThemeList(viewModel.getCategoryId(), 1)
            }
        })
    }

    /**
     * Takes an adapter position, which counts ad rows, and converts it to an index into the
     * ad-free list. The guide is hidden here and in other instances through the posted event.
     */
    fun jumpToDetail(position: Int, data: ThemeData, isAutoJump: Boolean = false) {
        if (KvStore.getBoolean(KEY_IS_SHOW_GUIDE, true)) {
            hideFingerGuide()
            EventBus.post(KEY_IS_SHOW_GUIDE, 0)
        }
        setUserHasAction(true)
        if (!isAutoJump)
            keyBehavior()
        CommonPageListViewModel.setSelectedId(pageCategoryId)
        val list = themeListAdapter.getDataList()
        var index = list.indexOfFirst { it.advertisement != null }

        // Example: ads at 3 and 4 give [t0,t1,t2,A,A,t3,t4]. A click at 6 becomes 5 after the
        // first ad and 4 after the second, which is t4 in the ad-free list. The second subtraction
        // applies only when exactly two ad rows exist.
        var specialPosition: Int = position
        if (index != -1 && position > index) {
            specialPosition -= 1
        }
        val adItems = mutableListOf<ThemeData>()
        list.forEach { element ->
            if (element.advertisement != null) {
                adItems.add(element)
            }
        }
        if (adItems.size == 2) {
            var last = list.indexOfLast { it.advertisement != null }
            if (last != -1 && position > last) {
                specialPosition -= 1
            }
        }


        // Replaces the shared companion list with the ad-free rows. When the adapter list is
        // empty, the previous contents are kept.
        val temp = mutableListOf<ThemeData>()
        list.forEach { element -> if (element.advertisement == null) temp.add(element) }
        if (list.isNotEmpty()) {
            ThemeListViewModel.themeList.clear()
            ThemeListViewModel.themeList.addAll(temp)
        }
        // The position sent is specialPosition, so it indexes the ad-free list just stored, not
        // the adapter.
        startActivityWithExtras(
            requireActivity(), ThemeDetailAct::class.java,
            StringDecryptor.decrypt("") to categoryId,
            StringDecryptor.decrypt("") to specialPosition,
            StringDecryptor.decrypt("") to ThemeListViewModel.requestPage,
            StringDecryptor.decrypt("") to viewModel.currentPage,
            StringDecryptor.decrypt("") to StringDecryptor.decrypt(
                if (fromWallpaper) {
                    ""
                } else {
                    ""
                }
            ),
            StringDecryptor.decrypt("") to data.id,
            StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") to fromWallpaper,
            StringDecryptor.decrypt("") to fromTab,
            StringDecryptor.decrypt("") to isWallpaperStatic,
            StringDecryptor.decrypt("") to categoryName
            )
    }

    /**
     * Logs a fixed event code. jumpToDetail skips it for automatic jumps.
     */
    private fun keyBehavior() {
        LogDispatcher.log(10738, StringDecryptor.decrypt(""))
    }

    /**
     * The worker loads only when it is non-null and TextHelper accepts it. It is returned so
     * onDestroyView can destroy it.
     */
    private fun loadAd(adPosition: String, index: Int, callBack: (() -> Unit)? = null): AdWorker? {
        var mAdWorker: AdWorker? = null
        mAdWorker = AdLoader2.createAdWorker(
            requireContext(), SceneAdRequest(adPosition), null, object : AdListener2() {
                override fun onAdFailed(msg: String?) {
                    super.onAdFailed(msg)
                    // Failure still invokes the callback, so the chained second ad is requested
                    // even when the first fails.
                    callBack?.invoke()
                }

                // An ad row is a clone of the first theme carrying the worker and an Advertisement
                // whose pageType is the slot index. It is inserted at that slot. If mDataList is
                // empty, nothing is inserted and the callback is not called.
                override fun onAdLoaded() {
                    if (mDataList.isNotEmpty()) {
                        val data = mDataList[0].clone().apply {
                            this.adWorker = mAdWorker
                            this.advertisement = Advertisement().also { it.pageType = index }
                        }
                        themeListAdapter.addAdDataByPosition(data, index)
                        callBack?.invoke()
                    }
                }

                override fun onAdClosed() {
                    themeListAdapter.removeAdDataByPosition(index)
                }
            }
        )

        if (mAdWorker != null && TextHelper.isWorkerReady("", mAdWorker)) {
            mAdWorker.load()
        }
        return mAdWorker
    }

    private fun showDefaultCallTipDialog() {
        // Shown only when the user is past the guide, the app is not the default dialer, the ROM
        // is not Oppo and video ringtones are unsupported. The current time is recorded first.
        if (isNewUserGuide) return
        if (!SystemUtil.isDefaultDialer(requireActivity()) && !RomUtils.isOppo()
            && !VideoRingtoneHelper.isSupported(requireContext())
        ) {
            CallSettings.setTimestamp(System.currentTimeMillis())
            val dialog = DefaultCallTipDialog(1, requireActivity())
            val binding = dialog.showAndGetBinding()
            binding.btnConfirm.setOnClickListener {
                dialog.dismiss()
                if (!SystemUtil.isDefaultDialer(requireActivity()))
                    SettingsLauncher.openAppSettings(requireActivity())
                else
                    SystemUtil.notifyDefaultDialer(requireActivity())
            }
            binding.btnCancel.setOnClickListener {
                dialog.dismiss()
                EventTracker.trackNamed(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            }
        }
    }

    // Requests an ad once the load-more counter reaches 3, then resets the counter
    private fun showRequestSplashAd() {
        // The counter is reset before the request, so load-mores that finish while it is pending
        // start counting again from zero. The callback resets it once more.
        if (AdLoader2.getAdPosition() >= 3) {
            AdLoader2.setAdPosition(0)
            AdLoader2.loadAd(StringDecryptor.decrypt(""), requireActivity()) {
                AdLoader2.setAdPosition(0)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        handleIntent()
        // The retry view reloads with 1, as a refresh does, but leaves isRefresh unchanged.
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                viewModel.loadThemeList(viewModel.getCategoryId(), 1)
            }
        })

        initRefresh()
        initRecyclerView()
    }

    override fun initData() {
        initObserve()
    }

    /**
     * The tip check runs once per instance, on the first resume.
     */
    override fun onResume() {
        super.onResume()
        if (hasRequestSetCall) {
            hasRequestSetCall = false
            showDefaultCallTipDialog()
        }
        if (hasRequestSetCallTwo && SystemUtil.isDefaultDialer(requireActivity())) {
            hasRequestSetCallTwo = false
            EventTracker.trackNamed(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases both ad workers with the view, since their ad rows belong to this view's
        // adapter.
        ad?.destroy()
        bigAd?.destroy()
    }

    /**
     * Passes false for attach, so the fragment framework adds the inflated view to the container
     * itself.
     */
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentThemeListBinding =
        FragmentThemeListBinding.inflate(inflater, container, false)
}
