package com.eltaria.callmodule.ringtone.fragment

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.fragment.AbstractFragment
import com.telravik.tool.core.bus.EventBus
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.FragmentRingtoneListBinding
import com.eltaria.callmodule.ringtone.adapter.RingtoneItemAdapter
import com.eltaria.callmodule.ringtone.bean.PlayingState
import com.eltaria.callmodule.ringtone.bean.RingtoneSettingState
import com.eltaria.callmodule.ringtone.permission.RingtonePermissionImpl
import com.eltaria.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.eltaria.callmodule.ringtone.vm.RingtoneViewModel
import com.eltaria.callmodule.ui.activity.ThemeDetailAct
import com.eltaria.callmodule.ui.dialog.SettingSuccessDialog
import com.eltaria.callmodule.ui.view.CallShowRefreshFooter
import com.eltaria.callmodule.ui.view.CallShowRefreshHeader
import com.eltaria.callmodule.vm.ThemeListViewModel
import com.eltaria.callmodule.vm.ThemeShowAdViewModel
import com.eltaria.callshow.StringDecryptor
import unnamed.ActivityLauncher
import unnamed.AnalyticsTracker
import com.scwang.smart.refresh.layout.api.RefreshLayout

class RingtoneListFrag : AbstractFragment<ViewBinding>() {

    private val categoryId by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getInt(KEY_CATEGORY_ID, 0)
    }

    private val ringtoneViewModel: RingtoneViewModel by viewModels()
    private val themeShowAdViewModel by viewModels<ThemeShowAdViewModel>()
    private val playingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        activity?.let { ViewModelProvider(it)[RingtonePlayingViewModel::class.java] }
    }

    private val layoutManager by lazy(LazyThreadSafetyMode.NONE) {
        LinearLayoutManager(requireContext())
    }

    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        RingtoneItemAdapter(requireActivity()).apply {
            setOnItemClick { position, clickType, itemData ->
                when (clickType) {
                    RingtoneItemAdapter.RingtoneItemClickType.ITEM_CLICK -> {
                        AnalyticsTracker.trackEventWithThreeStrings(itemData.songName, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                        openThemeDetail(position, itemData)
                    }

                    RingtoneItemAdapter.RingtoneItemClickType.PLAY_BTN_CLICK -> {
                        AnalyticsTracker.trackEventWithThreeStrings(itemData.songName, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                        playRingtone(position, itemData)
                    }

                    RingtoneItemAdapter.RingtoneItemClickType.PAUSE_BTN_CLICK -> {
                        stopPlaying()
                    }

                    RingtoneItemAdapter.RingtoneItemClickType.SET_RINGTONE_CLICK -> {
                        AnalyticsTracker.trackEventWithThreeStrings(itemData.songName, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                        startSetRingtone(position, itemData)
                    }
                }
            }
        }
    }

    private var isRefreshing = false
    private var isLoadingMore = false

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentRingtoneListBinding.inflate(inflater)
    }

    override fun initData() {
        // 监听数据变化
        ringtoneViewModel.themes.observe(viewLifecycleOwner, ::onRingtonesLoaded)

        // 监听播放状态
        playingViewModel?.playingState?.observe(viewLifecycleOwner, ::onPlayingStateChanged)

        // 监听设置结果
        ringtoneViewModel.settingState.observe(viewLifecycleOwner, ::onSettingResult)

        // 首次加载
        ringtoneViewModel.loadRingtoneItems(categoryId, -1)
    }

    override fun initView() {
        (binding as FragmentRingtoneListBinding).recyclerView.apply {
            layoutManager = this@RingtoneListFrag.layoutManager
            adapter = this@RingtoneListFrag.adapter
            (itemAnimator as SimpleItemAnimator).apply {
                supportsChangeAnimations = false
            }
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    val adapterItemCount = this@RingtoneListFrag.adapter.data.size - 1
                    if (position == adapterItemCount) {
                        outRect.bottom = this@RingtoneListFrag.resources.getDimensionPixelOffset(R.dimen.base_dp_62)
                    } else {
                        outRect.bottom = 0
                    }
                }
            })
        }

        // 下拉刷新和上拉加载
        (binding as FragmentRingtoneListBinding).refreshLayout.apply {
            setRefreshHeader(CallShowRefreshHeader(requireContext()))
            setRefreshFooter(CallShowRefreshFooter(requireContext()))
            setOnRefreshListener { onPullRefresh(it) }
            setOnLoadMoreListener { onLoadMore(it) }
        }
    }

    private fun onRingtonesLoaded(ringtones: List<ThemeData>) {
        if (isRefreshing) {
            adapter.setData(ringtones.toMutableList())
            playingViewModel?.applyPlaylist(categoryId, adapter.data, -1, false)
            (binding as FragmentRingtoneListBinding).refreshLayout.finishRefresh()
            isRefreshing = false
        } else if (isLoadingMore) {
            playingViewModel?.updatePlaylist(categoryId, adapter.data)
            adapter.addData(ringtones.toMutableList())
            (binding as FragmentRingtoneListBinding).refreshLayout.finishLoadMore()
            isLoadingMore = false
        } else {
            adapter.setData(ringtones.toMutableList())
            playingViewModel?.applyPlaylist(categoryId, adapter.data, 0, true)
        }
    }

    private fun onPlayingStateChanged(state: PlayingState) {
        if (categoryId == state.categoryId) {
            if (state.position >= 0) {
                adapter.updatePlayingState(state)
            }
        } else {
            adapter.clearPlayingState()
        }
    }

    private fun onSettingResult(state: RingtoneSettingState) {
        EventBus.post(StringDecryptor.decrypt(""), 2)
        if (state.isSuccess) {
            adapter.notifyDataSetChanged()
            val settingDialog = SettingSuccessDialog(requireActivity(), StringDecryptor.decrypt(""), {
                themeShowAdViewModel.loadRewardAd(requireActivity())
            })
            settingDialog.show()
        } else {
            ToastUtils.showLong(state.message)
        }
    }

    private fun onPullRefresh(p: RefreshLayout) {
        isRefreshing = true
        ringtoneViewModel.loadRingtoneItems(categoryId, 1)
    }

    private fun onLoadMore(p: RefreshLayout) {
        isLoadingMore = true
        ringtoneViewModel.loadRingtoneItems(categoryId, -1)
    }

    private fun openThemeDetail(position: Int, itemData: ThemeData) {
        ThemeListViewModel.getThemeList().clear()
        var currentPosition = position
        val tempList = ArrayList<ThemeData>()
        var adCount = 0
        adapter.data.forEachIndexed { index, themeData ->
            if (index == position) {
                currentPosition -= adCount
            }
            if (themeData.advertisement == null) {
                tempList.add(themeData)
            } else {
                adCount += 1
            }
        }
        ThemeListViewModel.getThemeList().addAll(tempList)
        ThemeListViewModel.setRequestPage(ringtoneViewModel.currentPage)
        ActivityLauncher.startActivityWithExtras(
            requireActivity(),
            ThemeDetailAct::class.java,
            arrayOf(
                StringDecryptor.decrypt("") to categoryId,
                StringDecryptor.decrypt("") to currentPosition,
                StringDecryptor.decrypt("") to ringtoneViewModel.currentPage,
                StringDecryptor.decrypt("") to 2,
                StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") to itemData.id,
                StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") to false,
                StringDecryptor.decrypt("") to false,
                StringDecryptor.decrypt("") to false,
            )
        )
    }

    private fun playRingtone(position: Int, itemData: ThemeData) {
        // 播放当前点击的铃声
        adapter.updatePlayingState(PlayingState(categoryId, true, position))
        val themes = adapter.data
        playingViewModel?.applyPlaylist(categoryId, themes, position, false)
        playingViewModel?.loadTheme(categoryId, itemData)
    }

    private fun startSetRingtone(position: Int, itemData: ThemeData) {
        AnalyticsTracker.trackEventWithOptionalDefaults(StringDecryptor.decrypt(""), itemData.songName, StringDecryptor.decrypt(""))
        EventBus.post(StringDecryptor.decrypt(""), 1)
        ringtoneViewModel.showSettingRewardAd(requireActivity()) {
            if (it) {
                RingtonePermissionImpl().checkAndRequestPermission(
                    requireActivity(),
                ) {
                    if (it) {
                        ringtoneViewModel.downloadRingtone(position, itemData)
                    } else {
                        AnalyticsTracker.trackEventWithOptionalDefaults(StringDecryptor.decrypt(""), itemData.songName, StringDecryptor.decrypt(""))
                        themeShowAdViewModel.loadRewardAd(requireActivity())
                        EventBus.post(StringDecryptor.decrypt(""), 2)
                    }
                }
            }else{
                EventBus.post(StringDecryptor.decrypt(""), 2)
            }
        }
    }

    private fun stopPlaying() {
        playingViewModel?.pausePlaying()
    }

    companion object {
        private val KEY_CATEGORY_ID = StringDecryptor.decrypt("")
    }
}
