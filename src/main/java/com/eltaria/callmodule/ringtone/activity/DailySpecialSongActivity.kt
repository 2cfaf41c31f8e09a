/*
 * Shows one ringtone category's daily song list with a mini player and a flow for setting a song
 * as the ringtone. initData asks DailySpecialSongViewModel for the songs of categoryId and
 * observes the setting result plus the player's state, song name and progress. Loaded songs fill
 * the adapter and become the player's playlist from position 0. List taps and the bottom controls
 * then drive RingtonePlayingViewModel, and its playingState updates flow back to the button icon,
 * the disc rotation and the list highlight. Setting a ringtone covers the page with an animation,
 * then goes through a reward-ad step and a permission check before downloading.
 */
package com.eltaria.callmodule.ringtone.activity

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.utils.AppSystemHelper
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.ActivityDailySpecialSongBinding
import com.eltaria.callmodule.ringtone.adapter.RingtoneItemAdapter
import com.eltaria.callmodule.ringtone.bean.PlayingState
import com.eltaria.callmodule.ringtone.bean.RingtoneSettingState
import com.eltaria.callmodule.ringtone.permission.RingtonePermissionImpl
import com.eltaria.callmodule.ringtone.vm.DailySpecialSongViewModel
import com.eltaria.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.eltaria.callmodule.ringtone.vm.RingtoneViewModel
import com.eltaria.callmodule.ui.dialog.SettingSuccessDialog
import com.eltaria.callmodule.ui.view.LoadFailView
import com.eltaria.callmodule.vm.ThemeShowAdViewModel
import com.eltaria.callshow.StringDecryptor
import callshow.common.util.ext.toDisplayText
import unnamed.AnalyticsTracker
import java.util.Calendar

@Route(path = "/callshow/DailySpecialSongActivity")
class DailySpecialSongActivity : AbstractActivity<ViewBinding>() {

    companion object {
        /**
         * Index used both to seed the playlist after loading and by the play-all button; 0 is the
         * first song.
         */
        const val INITIAL_POSITION = 0
    }

    /**
     * Filled by router injection and stays -1 if nothing is injected; the same value is used for
     * loading, playlist calls and matching player state.
     */
    @Autowired
    @JvmField
    var categoryId: Int = -1  // 铃声分类 ID，由路由传入

    /**
     * Last isPlaying seen by onPlayingStateChanged, so start-of-play work runs only on a change
     * from not playing to playing, not on repeated playing emissions.
     */
    private var wasPlaying = false
    /**
     * Created on the first play and reused afterwards; while still null, a pause state leaves it
     * untouched through the safe call.
     */
    private var rotateAnimator: ObjectAnimator? = null

    private val playingViewModel: RingtonePlayingViewModel by viewModels()
    private val dailySongViewModel: DailySpecialSongViewModel by viewModels()
    private val ringtoneViewModel: RingtoneViewModel by viewModels()
    private val themeShowAdViewModel: ThemeShowAdViewModel by viewModels()

    /**
     * The cast holds because getBinding returns an ActivityDailySpecialSongBinding.
     */
    private val viewBinding: ActivityDailySpecialSongBinding
        get() = binding as ActivityDailySpecialSongBinding

    // ==================== 列表适配器 ====================
    private val adapter: RingtoneItemAdapter by lazy(LazyThreadSafetyMode.NONE) {
        RingtoneItemAdapter(this).apply {
            setOnClickListener { pos, type, item ->
                when (type) {
                    RingtoneItemAdapter.RingtoneItemClickType.ITEM_CLICK -> {
                        AnalyticsTracker.trackEventWithThreeStrings(item.songName,
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""))
                    }
                    RingtoneItemAdapter.RingtoneItemClickType.PLAY_BUTTON_CLICK -> {
                        AnalyticsTracker.trackEventWithThreeStrings(item.songName,
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""))
                        playSong(pos, item)
                    }
                    RingtoneItemAdapter.RingtoneItemClickType.PAUSE_BUTTON_CLICK -> {
                        playingViewModel.pause2()
                    }
                    RingtoneItemAdapter.RingtoneItemClickType.SETTING_BUTTON_CLICK -> {
                        AnalyticsTracker.trackEventWithThreeStrings(item.songName,
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""))
                        startRingtoneSetting(pos, item)
                    }
                }
            }
        }
    }

    public override fun getBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityDailySpecialSongBinding.inflate(inflater)
    }

    override fun initData() {
        // 加载提示动画
        viewBinding.loadingView.show(StringDecryptor.decrypt(""))

        // Every load result, empty or not, ends in onSongsLoaded, which clears the loading view;
        // the retry button reuses this same observer.
        dailySongViewModel.themeList.observe(this) { result -> onSongsLoaded(result) }
        dailySongViewModel.getDataList(categoryId)

        // 观察 ViewModel 数据变化
        ringtoneViewModel.settingState.observe(this) { state -> onRingtoneSettingResult(state) }
        // Player LiveData drives the icon, disc animation and row highlight, plus the title and
        // progress bar.
        playingViewModel.playingState.observe(this) { st -> onPlayingStateChanged(st) }
        playingViewModel.songName.observe(this) { name -> setSongName(name) }
        playingViewModel.progress.observe(this) { prog -> onProgressChanged(prog) }
    }

    override fun initView() {
        // 先设置状态栏
        AppSystemHelper.setImmersiveStatusBar(this, true)
        // 页面埋点
        AnalyticsTracker.trackEventWithName(StringDecryptor.decrypt(""))
        // Lets the player ViewModel receive this activity's lifecycle events.
        lifecycle.addObserver(playingViewModel)  // 播放器跟随页面生命周期
        viewBinding.playAllButton.setOnClickListener { onPlayFirstClick() }
        viewBinding.backButton.setOnClickListener(FinishOnClickListener(this))

        // recycler view
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@DailySpecialSongActivity)
            // Only the row at the adapter's last index gets the extra bottom space, so the final
            // song is not flush against the bottom. The index is read from adapter.data on each
            // layout pass, so with 5 songs it is position 4, and after more data arrives the new
            // last row gets it.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // 设置最后一个 item 与下面的间距
                    val lastPosition = this@DailySpecialSongActivity.adapter.data.size - 1
                    if (parent.getChildAdapterPosition(view) == lastPosition) {
                        outRect.bottom = resources.getDimensionPixelOffset(R.dimen.base_dp_62)
                    } else {
                        outRect.bottom = 0
                    }
                }
            })
            adapter = this@DailySpecialSongActivity.adapter
        }
        // load failed view
        viewBinding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            // Retry swaps the failure view for the loading view and requests the same category
            // again.
            override fun onRefresh() {
                viewBinding.loadingView.show(StringDecryptor.decrypt(""))
                viewBinding.loadFailView.hide()
                dailySongViewModel.getDataList(categoryId)
            }
        })
        viewBinding.playPauseButton.setOnClickListener { togglePlayback() }
        viewBinding.nextButton.setOnClickListener { onNextClick() }
        // The previous button is wired to onPlayClick, which skips to the previous song.
        viewBinding.previousButton.setOnClickListener { onPlayClick() }

        viewBinding.actionButton.setOnClickListener(DailySpecialSongButtonListener)
        // 日期：日、年.月
        Calendar.getInstance().run {
            val day = get(Calendar.DAY_OF_MONTH)
            viewBinding.dayText.text = if (day < 10) StringDecryptor.decrypt("") + day else day.toString()
            val time = "${get(Calendar.YEAR)}.${get(Calendar.MONTH) + 1}\n${toDisplayText()}"
            viewBinding.dateText.text = time
        }
    }

    // 播放特定歌曲
    private fun playSong(pos: Int, item: ThemeData) {
        // 1. 更新列表图标状态
        adapter.updatePlayingState(PlayingState(categoryId, true, pos))
        // 2. 更新播放列表并加载当前歌曲
        val curPlaylist = adapter.data
        playingViewModel.applyPlaylist(categoryId, curPlaylist, pos)
        playingViewModel.loadTheme(categoryId, item)
    }

    /**
     * Both overlays are hidden first, so exactly one of list or failure view remains. An empty
     * result shows the failure view and leaves the player alone. Otherwise the songs go to the
     * adapter, and the player is pointed at this category with the playlist at index 0.
     */
    private fun onSongsLoaded(result: List<ThemeData>) {
        viewBinding.loadingView.hide()
        viewBinding.loadFailView.hide()
        if (result.isEmpty()) {
            viewBinding.loadFailView.show()
        } else {
            adapter.addData(result.toMutableList())
            playingViewModel.setPlayingGroup(categoryId)
            playingViewModel.applyPlaylist(categoryId, adapter.data, INITIAL_POSITION, true)
        }
    }

    // 隐藏加载动画
    private fun hideLoadingAnimation() {
        // Acts only while the Lottie view is visible, so a second call after the overlay is gone
        // does nothing.
        if (viewBinding.settingLottie.visibility == View.VISIBLE) {
            viewBinding.settingLottie.cancelAnimation()
            viewBinding.loadingMask.visibility = View.GONE
            viewBinding.settingLottie.visibility = View.GONE
        }
    }

    /**
     * Ends the overlay started in startRingtoneSetting. On success, every row is redrawn and a
     * dialog opens whose callback loads an interstitial ad. On failure, the state's message is
     * shown as a toast.
     */
    private fun onRingtoneSettingResult(state: RingtoneSettingState) {
        hideLoadingAnimation()
        if (state.isSuccess) {
            adapter.notifyDataSetChanged()
            // 设置成功
            SettingSuccessDialog(this, StringDecryptor.decrypt(""), {
                themeShowAdViewModel.loadInterstitialAd(this)
            }).show()
        } else ToastUtils.showLong(state.message)
    }

    private fun onPlayFirstClick() {
        // The empty check keeps the index-0 lookup in range before the list has loaded.
        if (adapter.data.isNotEmpty()) playSong(INITIAL_POSITION, adapter.data[INITIAL_POSITION])
    }

    /**
     * The overlay and mask are shown before the ad step and stay up until one of the branches
     * below or onRingtoneSettingResult hides them. If the ad callback reports false, the overlay
     * is simply removed. If permission is granted, downloadRingtone runs and its outcome arrives
     * through settingState. A refusal is tracked, loads an interstitial and removes the overlay.
     */
    private fun startRingtoneSetting(pos: Int, item: ThemeData) {
        AnalyticsTracker.trackEventWithOptionalDefaults(StringDecryptor.decrypt(""), item.songName,
            StringDecryptor.decrypt(""))
        viewBinding.settingLottie.setImageAssetsFolder(StringDecryptor.decrypt(""))
        viewBinding.settingLottie.setAnimation(StringDecryptor.decrypt(""))
        viewBinding.settingLottie.visibility = View.VISIBLE
        viewBinding.loadingMask.visibility = View.VISIBLE
        viewBinding.loadingMask.setOnClickListener(DailySpecialSongClickListener)
        viewBinding.settingLottie.playAnimation()

        ringtoneViewModel.handleShowSettingRewardAd(this) { isAdShown ->
            if (isAdShown) {
                // 检查铃声设置权限
                val ringtonePermission = RingtonePermissionImpl()
                ringtonePermission.checkAndRequestPermission(this) { granted ->
                    if (granted) {
                        ringtoneViewModel.downloadRingtone(pos, item)
                    } else {
                        AnalyticsTracker.trackEventWithOptionalDefaults(StringDecryptor.decrypt(""), item.songName,
                            StringDecryptor.decrypt(""))
                        // 未授权，隐藏加载动画
                        themeShowAdViewModel.loadInterstitialAd(this)
                        hideLoadingAnimation()
                    }
                }
            } else {
                // 隐藏加载动画
                hideLoadingAnimation()
            }
        }
    }

    private fun setSongName(it: String?) {
        viewBinding.songNameText.text = it
    }

    private fun onProgressChanged(it: Float) {
        viewBinding.progressView.progress = it
    }

    private fun onPlayingStateChanged(st: PlayingState) {
        // Trace for states playing, playing, paused, playing: the first starts the animator, the
        // second changes nothing because wasPlaying is already true, the third pauses it, and the
        // fourth resumes it.
        if (st.isPlaying) {
            if (st.isPlaying != wasPlaying) {
                AnalyticsTracker.trackEventWithOptionalDefaults(StringDecryptor.decrypt(""), null,
                    StringDecryptor.decrypt(""))
                viewBinding.playPauseButton.setImageResource(R.mipmap.ic_ringtone_playing)

                // The elvis creates the animator only once, and apply stores it in rotateAnimator.
                // It turns the disc through 360 degrees every 3000 ms at constant speed,
                // restarting from 0 forever.
                val animator = rotateAnimator ?: ObjectAnimator.ofFloat(
                    viewBinding.discImage, StringDecryptor.decrypt(""), 0f, 360f
                ).apply {
                    duration = 3000
                    interpolator = LinearInterpolator()
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ObjectAnimator.RESTART
                    rotateAnimator = this
                }

                // A paused animator resumes from its current angle instead of jumping back to 0.
                if (animator.isPaused) animator.resume() else animator.start()
            }
        } else {
            // 暂停：切换图标并暂停旋转动画
            viewBinding.playPauseButton.setImageResource(R.mipmap.ic_ringtone_pause)
            rotateAnimator?.pause()
        }
        wasPlaying = st.isPlaying

        // A state from another category clears every highlight. A state for this category updates
        // the row only when its position is 0 or above, so a negative position leaves the list as
        // it is.
        if (categoryId != st.categoryId) {
            adapter.clearPlayingState()
        } else if (st.position >= 0) {
            adapter.updatePlayingState(st)
        }
    }

    private fun onNextClick() {
        // 播放下一首
        AnalyticsTracker.trackEventWithOptionalDefaults(StringDecryptor.decrypt(""), null, StringDecryptor.decrypt(""))
        playingViewModel.skipToNext()
    }

    private fun onPlayClick() {
        // 播放上一首
        AnalyticsTracker.trackEventWithOptionalDefaults(StringDecryptor.decrypt(""), null, StringDecryptor.decrypt(""))
        playingViewModel.skipToPrevious()
    }

    private fun togglePlayback() {
        // Acts only once the player has published a state; before that, the button does nothing.
        val st = playingViewModel.playingState.value
        if (st != null) {
            if (st.isPlaying) {
                AnalyticsTracker.trackEventWithOptionalDefaults(StringDecryptor.decrypt(""), null, StringDecryptor.decrypt(""))
                playingViewModel.pause2()
            } else {
                AnalyticsTracker.trackEventWithOptionalDefaults(StringDecryptor.decrypt(""), null, StringDecryptor.decrypt(""))
                playingViewModel.play()
            }
        }
    }
}
