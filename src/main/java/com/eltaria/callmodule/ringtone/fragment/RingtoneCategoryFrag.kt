/*
 * Shows the ringtone category screen: a tab strip bound to a non-swipeable ViewPager2 of
 * per-category lists, plus a mini player whose state lives in an activity-scoped
 * RingtonePlayingViewModel. The categories observer reads the lateinit pagerAdapter that initView
 * assigns, so initView must run before any category list arrives. Playback state, song name and
 * progress flow from the shared view model into the views, and a bus event toggles a loading
 * overlay. Button clicks call back into the same view model and send analytics events.
 */
package com.eltaria.callmodule.ringtone.fragment

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.fragment.AbstractFragment
import com.telravik.tool.core.bus.EventBus
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.FragmentRingtoneCategoryBinding
import com.eltaria.callmodule.ringtone.adapter.RingtoneListPagerAdapter
import com.eltaria.callmodule.ringtone.bean.PlayingState
import com.eltaria.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.eltaria.callmodule.ringtone.vm.RingtoneViewModel
import com.eltaria.callshow.StringDecryptor
import unnamed.AnalyticsTracker
import unnamed.AppUtils2

/**
 * 铃声主页分类Fragment
 * 用于显示铃声分类的TabView和ViewPager，同时包含播放控制功能
 */
@Route(path = "/callshow/RingtoneClassifyFragment")
class RingtoneCategoryFrag : AbstractFragment<FragmentRingtoneCategoryBinding>() {
    // 使用ViewModel
    private val ringtoneViewModel: RingtoneViewModel by viewModels()

    /**
     * Scoped to the host activity rather than this fragment, so other users of that activity's
     * provider share the same playing state. The result is null if first read while the fragment
     * has no activity, and the lazy keeps that first result.
     */
    private val playingViewModel: RingtonePlayingViewModel? by lazy(LazyThreadSafetyMode.NONE) {
        if (activity != null)
            ViewModelProvider(requireActivity()).get(RingtonePlayingViewModel::class.java) else
            null
    }

    /**
     * Created on the first switch into playing and then reused; pausing instead of recreating
     * keeps the disc at its current angle.
     */
    private var rotationAnimator: ObjectAnimator? = null

    // 保存上一次的状态，用于检测状态变化
    private var wasPlaying = false

    // ViewPager2适配器
    private lateinit var pagerAdapter: RingtoneListPagerAdapter

    /**
     * Inflated without the container, so the root is neither attached here nor given parent layout
     * params.
     */
    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRingtoneCategoryBinding {
        return FragmentRingtoneCategoryBinding.inflate(inflater)
    }

    override fun initData() {
        // 观察分类状态
        ringtoneViewModel.categories.observe(viewLifecycleOwner) { categories ->
            if (categories.isNotEmpty()) {
                // The first category becomes the playing group and tab 0 is selected, so the
                // player and the pager start on the same category; an empty list changes nothing.
                playingViewModel?.setPlayingGroup(categories[0].id)
                pagerAdapter.setData(categories)
                binding.tabView.bindPager(binding.viewPager, categories, 0)
            }
        }

        // 获取分类
        ringtoneViewModel.getRingtoneCategory()

        // 观察播放状态
        playingViewModel?.playingState?.observe(viewLifecycleOwner) { updatePlayingState(it) }

        // 观察歌曲名称
        playingViewModel?.songName?.observe(viewLifecycleOwner){
            binding.titleText.text = it
        }

        // 观察播放进度
        playingViewModel?.progress?.observe(viewLifecycleOwner){
            binding.progressView.progress = it
        }

        // 观察加载状态
        EventBus.observe<Int?>(StringDecryptor.decrypt(""),viewLifecycleOwner){
            // updateLoadingAnimation treats only the value 1 as loading; any other value, null
            // included, hides the overlay.
            updateLoadingAnimation(it)
        }

    }

    override fun initView() {
        lifecycle.addObserver(binding.tabView)

        // childFragmentManager and the fragment lifecycle are passed so the page fragments are
        // nested in this fragment.
        pagerAdapter = RingtoneListPagerAdapter(childFragmentManager, lifecycle)

        // The type check also fails on null, which keeps the !! from throwing when there is no
        // activity.
        if (playingViewModel is LifecycleObserver) {
            lifecycle.addObserver(playingViewModel!!)
        }
        // Swiping is disabled, so the tab view is the only way to change pages.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = pagerAdapter

        binding.playPauseButton.setOnClickListener { onPlayPauseClick() }

        binding.retryButton.setOnClickListener { onRetryClick() }

        binding.stopButton.setOnClickListener { onStopClick() }

        binding.categoryButton.setOnClickListener(RingtoneCategoryButtonListener)

        binding.firstCategoryButton.setOnClickListener { openFirstCategory() }
    }


    /**
     * 更新播放状态
     */
    private fun updatePlayingState(state: PlayingState) {
        // 更新播放/暂停按钮状态
        if (state.isPlaying) {
            // 播放中状态
            if (state.isPlaying != wasPlaying) {
                // Runs only on a change from not playing to playing, because wasPlaying holds the
                // previous state; repeated playing states do not log again or restart the
                // animation.
                buriedPoint(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                // 切换到播放中图标
                binding.playPauseButton.setImageResource(R.mipmap.ic_ringtone_playing)
                // 开始或恢复旋转动画
                if (rotationAnimator == null) {
                    // One full turn every 3000 ms at constant speed, repeated forever; for
                    // example, 750 ms after starting, the disc is at 90 degrees.
                    rotationAnimator = ObjectAnimator.ofFloat(binding.discImage, StringDecryptor.decrypt(""), 0f, 360f).apply {
                        duration = 3000
                        interpolator = LinearInterpolator()
                        repeatCount = ObjectAnimator.INFINITE
                        repeatMode = ObjectAnimator.RESTART
                    }
                }
                // Resuming continues from the paused angle, while start begins again at 0 degrees
                // for a new animator.
                if (rotationAnimator?.isPaused == true) {
                    rotationAnimator?.resume()
                } else {
                    rotationAnimator?.start()
                }
            }
        } else {
            // 暂停状态
            binding.playPauseButton.setImageResource(R.mipmap.ic_ringtone_pause)
            // 暂停旋转动画
            rotationAnimator?.pause()
        }
        // Stored after handling, so the next call compares against this state.
        wasPlaying = state.isPlaying
    }

    /**
     * 更新加载动画
     */
    private fun updateLoadingAnimation(isLoading: Int?) {
        if (isLoading == 1) {
            binding.loadingAnimation.apply {
                // The asset folder and animation are set each time loading begins, before it is
                // shown and played.
                imageAssetsFolder = StringDecryptor.decrypt("")
                setAnimation(StringDecryptor.decrypt(""))
                visibility = View.VISIBLE
            }
            binding.retryLayout.visibility = View.VISIBLE
            // 设置点击监听，使加载层可点击，点击不会穿透到下层
            binding.retryLayout.setOnClickListener { }
            binding.loadingAnimation.playAnimation()
        } else {
            // Teardown happens only while the animation is visible, so repeated non-loading events
            // do nothing.
            if (binding.loadingAnimation.visibility == View.VISIBLE) {
                binding.loadingAnimation.cancelAnimation()
                binding.retryLayout.visibility = View.GONE
                binding.loadingAnimation.visibility = View.GONE
            }
        }
    }

    /**
     * 播放/暂停点击事件处理
     */
    private fun onPlayPauseClick() {
        // Nothing happens until a playing state exists; after that, the click toggles between
        // pause2 and play based on the current state.
        playingViewModel?.playingState?.value?.let {
            if (it.isPlaying) {
                buriedPoint(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                // 当前是播放状态，点击后暂停
                playingViewModel?.pause2()
            } else {
                buriedPoint(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                // 当前是暂停状态，点击后播放
                playingViewModel?.play()
            }
        }
    }

    /**
     * 重试按钮点击事件处理
     */
    private fun onRetryClick() {
        buriedPoint(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        playingViewModel?.skipToNext()
    }

    /**
     * 上一首点击事件处理
     */
    private fun onStopClick() {
        buriedPoint(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        playingViewModel?.skipToPrevious()
    }

    private  fun openFirstCategory(){
        AnalyticsTracker.trackEventWithOptionalDefaults(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        if (pagerAdapter.getData().isNotEmpty()) {
            // The navigation argument is the id of the first loaded category; with no data, a
            // toast is shown instead.
            AppUtils2.navigate(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") to pagerAdapter.getData()[0].id)
        } else {
            ToastUtils.showShort(StringDecryptor.decrypt(""))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the infinitely repeating animator so it stops driving the disc image after the
        // view is destroyed.
        rotationAnimator?.cancel()
    }

    private fun buriedPoint(name: String, position: String) {
        // Only the name and button_position are passed; the tracker's other parameters keep their
        // defaults.
        AnalyticsTracker.trackEventWithOptionalDefaults(name, button_position = position)
    }

    companion object{
        const val FLAG_NONE = 0
    }
}
