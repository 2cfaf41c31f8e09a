/*
 * A theme-detail list row that shows one video theme with its cover, title, like count, mute,
 * pause and full-screen preview controls, and that may request a banner ad and a plaque ad when
 * stored view counters reach their thresholds. The owner wires it through setVideoAdapter, setData
 * and setPlayerView; setData stores the list position that the player's callbacks are matched
 * against and triggers both ad loads. Preview, mute and duration live in the companion object, so
 * toggling preview on one row changes state every row reads, which is why setShowPreview refreshes
 * the adapter and rebinds the other rows. Like taps are saved through ThemeDao on an IO coroutine,
 * and the icon is updated back on the main thread.
 */
package com.eltaria.callmodule.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView

import com.telravik.tool.utils.KvStore
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.model.ThemeData_
import com.eltaria.callmodule.databinding.ItemThemeDetailBinding
import com.eltaria.callmodule.ui.adapter.ThemeDetailsAdapter
import com.eltaria.callmodule.ui.adstyle.VideoFlowAdStyle
import com.eltaria.callmodule.ui.fragment.ThemeShowFragment
import com.eltaria.callmodule.ui.media.VideoPlayerView
import com.eltaria.callshow.StringDecryptor
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xm.ark.adcore.ad.listener.SimpleAdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

import io.objectbox.query.QueryBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.ActivityPageResolver
import unnamed.AdConfig
import unnamed.AnalyticsTracker
import unnamed.AppSettings
import unnamed.AppUtils2
import unnamed.StoragePaths

class VideoItemView : BaseConstraintLayout<ItemThemeDetailBinding> {
    
    /**
     * Shared by every VideoItemView instance, so a change made from one row is seen by all rows
     * when they next read it.
     */
    companion object {
        // 用来记录是否是预览状态。 false 不是预览  true:是预览
        var isPreview: Boolean = false
        
        // 用来记录当前视频时长
        var duration: Long = 0
        
        // 用来判断视频的声音是开或关闭。默认打开  false: 开 true:关
        var isMute: Boolean = false
        
        var isPlayerNoVisible: Boolean = false
    }

    /**
     * Built once on first use and reused by startAnim and cancelAnimation; it repeats
     * Int.MAX_VALUE times in REVERSE mode, so the guide view moves back and forth until it is
     * cancelled.
     */
    private val animation by lazy {
        val translateAnimation = TranslateAnimation(0f, 0f, StringDecryptor.decrypt("old2:1VFlkMXjLo3RHdFWb30fkwVecF").toFloat(), 0f)
        translateAnimation.duration = StringDecryptor.decrypt("old2:YzJrY0MXY0M=").toLong()
        translateAnimation.repeatCount = Int.MAX_VALUE
        translateAnimation.repeatMode = Animation.REVERSE

        translateAnimation
    }

    /**
     * Set only by setData; getData guards it, but clickLike and the two query methods read it
     * directly and so need setData to have run first.
     */
    private lateinit var data: ThemeData
    /**
     * Compared with the position passed to each player callback so that only the matching row
     * reacts, and used by refreshListView to skip this row.
     */
    private var currentIndex: Int = 0
    /**
     * Created on the first load that passes the threshold and reused by later loads.
     */
    private var mAdWorker: AdWorker? = null
    /**
     * Kept separately from mAdWorker so the plaque ad has its own worker and listener.
     */
    private var mPlaqueAdWorker: AdWorker? = null
    /**
     * True means the user paused by tapping the pause area; the owner can reset it through
     * setClickPauseStatus.
     */
    private var isClickPause: Boolean = false

    private var isFromTab: Boolean = false
    private var homeName = StringDecryptor.decrypt("")
    private lateinit var playerView: VideoPlayerView
    private var classifyTitle = ""
    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter
    private val viewScope = unnamed.AdConfig.createScope(Dispatchers.IO) 
    /**
     * Like state is kept only in this view; currentLike starts from a random number and is never
     * read back from storage.
     */
    private var isClickLike = false
    private var currentLike = 0
    private var isRecommendStyle = false

    /**
     * Each callback checks position against currentIndex before acting, so the player can report
     * events for other positions without affecting this row.
     */
    private val mOnVideoStateListener = object :
        VideoPlayerView.OnVideoStateListener {
        override fun onRenderingStart(position: Int) {
            if (position == currentIndex) {
                // Records the length in the shared companion field once frames start rendering,
                // then hides the cover so the video shows through.
                VideoItemView.duration = playerView.getDuration()
                AppUtils2.hide(binding.coverImage)
            }
        }

        override fun onBufferingStart(position: Int) {
            if (position == currentIndex) {
                binding.loadingView.show(StringDecryptor.decrypt(""))
            }
        }

        override fun onBufferingEnd(position: Int) {
            if (position == currentIndex) {
                binding.loadingView.hide()
            }
        }

        override fun onUserPause() {
            // 用户暂停
        }

        override fun onUserResume() {
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Returns null until setData has been called, so callers can check without hitting the
     * lateinit exception.
     */
    fun getData(): ThemeData? {
        return if (::data.isInitialized) data else null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun init(context: Context, attrs: AttributeSet?) {

        // Making the root clickable and focusable lets it take touches itself rather than passing
        // them to views behind it.
        val parent: View = findViewById(R.id.view_video_item_video_parent)
        parent.isClickable = true
        parent.isFocusable = true

        binding.previewButton.setOnClickListener {
            // 全屏预览按钮
            setShowPreview()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.themeButton.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.muteButton.setOnClickListener {
            AnalyticsTracker.trackEventWithTwoStrings(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )
            // Without a player the tap is only tracked and the mute flag stays as it was.
            if (!::playerView.isInitialized) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            // The flag is shared, so the new mute state carries over to rows that read it later;
            // the icon is updated before the player is told.
            VideoItemView.isMute = !VideoItemView.isMute
            setMuteIcon()
            playerView.setIsMute(isMute)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Each tap flips isClickPause: true pauses the player, false resumes it.
        binding.pauseArea.setOnClickListener {
            isClickPause = !isClickPause
            val first = isClickPause
            if (!::playerView.isInitialized) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }

            if (first) {
                playerView.pause(true)
            } else {
                playerView.onResume(true)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // In custom mode the entry button is hidden here and the three custom-mode views are
        // shown.
        if (unnamed.AdConfig.isCustomMode()) {
            binding.entryButton.visibility = View.GONE
            binding.customModeLayout.visibility = View.VISIBLE
            binding.customModeHolder.visibility = View.VISIBLE
            binding.customModeOverlay.visibility = View.VISIBLE
        }

        val imgUrl = binding.pageTagText
        // The page tag is shown only on the host page whose name ActivityPageResolver matches; on
        // every other page it is hidden.
        if (StringDecryptor.decrypt("") == ActivityPageResolver.getPageName(context)) {
            AppUtils2.show(imgUrl)
        } else {
            AppUtils2.hide(imgUrl)
        }

        binding.muteButton.visibility = View.VISIBLE
        binding.previewButton.visibility = View.VISIBLE

        binding.entryButton.visibility = if (unnamed.AppSettings.isRestrictedMode()) View.GONE else View.VISIBLE
        binding.outsideTabView.visibility = if (isFromTab) View.GONE else View.VISIBLE

        // The starting count is a random number from 938 to 98755 inclusive, chosen again each
        // time init runs.
        currentLike = (938..98755).random()
        binding.likeText.text = currentLike.toString()

        // Each tap flips the like flag and moves the count by one, so two taps return the count to
        // its starting value, e.g. 500 goes to 501 and back to 500.
        binding.likeText.setOnClickListener {
            isClickLike = !isClickLike

            if (isClickLike) {
                currentLike++
            } else {
                currentLike--
            }

            clickLike()

            binding.likeText.text = currentLike.toString()

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Saves the like on the IO scope, then switches to the main thread to pick the icon from
     * data.isLike as it stands after addLike, and plays the animation only when the theme is
     * liked.
     */
    private fun clickLike() {
        viewScope.launch {
            ThemeDao.addLike(data)
            withContext(Dispatchers.Main) {
                val likeButton: TextView = findViewById(R.id.view_video_item_like)
                likeButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                    if (data.isLike) R.mipmap.ic_video_like_sel else R.mipmap.ic_video_like_nor, 0, 0)

                if (data.isLike) {
                    playLikeAnim()
                }
            }
        }

    }

    override fun initBinding() {
        super.initBinding()
        // Inflates without a parent and without attaching, replacing whatever binding
        // super.initBinding set.
        binding = ItemThemeDetailBinding.inflate(LayoutInflater.from(context), null, false)
    }


    override fun getLayoutId(): Int {
        return R.layout.item_theme_detail
    }

    /**
     * Clears and hides the ad container on every call, so when no ad is loaded the row shows no
     * leftover ad. It stops in restricted or ad-free mode and when the context is not an Activity.
     */
    fun loadAd() {
        // 清理广告
        binding.adContainer.removeAllViews()
        binding.adContainer.visibility = View.GONE

        if (AppSettings.isRestrictedMode()
            || AppSettings.isAdFreeMode()
        ) {
            return
        }

        val activity = context as? Activity ?: return

        val interval = KvStore.getInt(
            StringDecryptor.decrypt(""), 6
        )
        val viewTotalCount = KvStore.getInt(ThemeShowFragment.KEY_VIEW_ITEM_COUNT, 0)

        // With the default interval of 6, a stored count of 5 returns here; a count of 6 or more
        // goes on to load.
        if (viewTotalCount < interval) {
            return
        }

        StringDecryptor.decrypt("")
        StringDecryptor.decrypt("")
        StringDecryptor.decrypt("")
        StringDecryptor.decrypt("")

        // The counter is reset before loading, so the next banner waits for another full interval
        // of viewed items.
        KvStore.putInteger(ThemeShowFragment.KEY_VIEW_ITEM_COUNT, 0)

        // The worker draws into adContainer using VideoFlowAdStyle, and is built once so later
        // loads reuse it.
        if (null == mAdWorker) {
            val sceneAdRequest = SceneAdRequest(StringDecryptor.decrypt(""))
            val adWorkerParams = AdWorkerParams()

            adWorkerParams.bannerContainer = binding.adContainer

            // 指定自己的渲染样式
            adWorkerParams.setCusStyleRenderFactory { _, ctx, container, _ ->
                VideoFlowAdStyle(ctx, container)
            }

            mAdWorker = AdWorker(
                activity, sceneAdRequest, adWorkerParams, object : SimpleAdListener() {

                    override fun onAdLoaded() {
                        // Skips showing if the Activity was destroyed while the ad loaded;
                        // otherwise the container is made visible before the ad is shown into it.
                        if (activity.isDestroyed) return

                        StringDecryptor.decrypt("")
                        StringDecryptor.decrypt("")

                        binding.adContainer.visibility = View.VISIBLE

                        mAdWorker?.show(activity)
                    }

                    override fun onAdFailed(msg: String) {
                        StringDecryptor.decrypt("")
                        StringDecryptor.decrypt("")
                    }

                    override fun onAdShowFailed() {

                    }

                    override fun onAdShowed() {

                    }


                    override fun onAdClosed() {

                    }

                    override fun onAdClicked() {

                    }

                })
        }

        // A load is started every time the threshold is passed, whether the worker is new or
        // reused.
        mAdWorker?.load()
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The cover is shown again whenever the row is attached, so a recycled row shows its cover
        // until rendering starts and the listener hides it.
        binding.coverImage.visibility = View.VISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Stops the preview guide animation when the row leaves the window.
        cancelAnimation()
    }

    fun setVideoAdapter(mThemeDetailsAdapter: ThemeDetailsAdapter) {
        this.themeDetailsAdapter = mThemeDetailsAdapter
    }

    /**
     * The like state is taken from whether StoragePaths.themeList contains this theme, which
     * depends on how ThemeData defines equality; both ad loads run on every call.
     */
    fun setData(data: ThemeData, currentIndex: Int) {
        this.currentIndex = currentIndex
        this.data = data

        val find = StoragePaths.themeList
            .contains(data)
        data.isLike = find

        // 加载广告
        loadAd()
        loadPlaqueAd()

        binding.titleText.text = data.title
    }

    /**
     * Reads the shared isMute flag, so the icon matches the state last set by any row.
     */
    fun setMuteIcon() {
        binding.muteButton
            .setImageResource(if (isMute) R.mipmap.ic_view_video_item_voice_close else R.mipmap.ic_view_video_item_voice_open)
    }

    /**
     * Hides the cover after 200 ms, using INVISIBLE so the layout keeps its space; nothing happens
     * if the cover is already not visible.
     */
    fun hideCoverImg() {
        if (binding.coverImage.visibility == View.VISIBLE) {
            binding.coverImage.postDelayed({
                binding.coverImage.visibility = View.INVISIBLE
            }, 200)
        }
    }

    private fun setPreviewState() {
        // Returns early when infoLayout already has the target value; because preview sets it to
        // INVISIBLE rather than GONE, entering preview always goes on, while leaving preview stops
        // here if the layout is already VISIBLE.
        if (binding.infoLayout.visibility == if (VideoItemView.isPreview) View.GONE else View.VISIBLE) {
            return
        }

        binding.adContainer.visibility = if (isPreview) View.GONE else View.VISIBLE
        binding.titleText.visibility = if (isPreview) View.GONE else View.VISIBLE
        if (!isFromTab) {
            binding.outsideTabView.visibility = if (isPreview) View.GONE else View.VISIBLE
        }

        binding.muteButton.visibility = if (isPreview) View.GONE else View.VISIBLE
        binding.likeText.visibility = if (isPreview) View.GONE else View.VISIBLE
        binding.infoLayout.visibility = if (isPreview) View.INVISIBLE else View.VISIBLE

        // The custom-mode views are visible only outside preview and only in custom mode;
        // otherwise the layout becomes GONE and the holder and overlay INVISIBLE.
        binding.customModeLayout.visibility =
            if (isPreview || !unnamed.AdConfig.isCustomMode()) {
                View.GONE
            } else {
                View.VISIBLE
            }

        binding.customModeHolder
            .visibility = if (isPreview || !unnamed.AdConfig.isCustomMode()) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        binding.customModeOverlay
            .visibility = if (!isPreview && unnamed.AdConfig.isCustomMode()) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        // The four preview frame views and the guide view appear only while previewing.
        binding.previewTopView.visibility = if (isPreview) View.VISIBLE else View.GONE

        binding.previewBottomView.visibility = if (isPreview) View.VISIBLE else View.GONE
        binding.previewStartView.visibility = if (isPreview) View.VISIBLE else View.GONE
        binding.previewEndView.visibility = if (isPreview) View.VISIBLE else View.GONE
        binding.previewGuideView.visibility = if (isPreview) View.VISIBLE else View.GONE

        // The guide animation runs only in preview and is cancelled as soon as preview ends.
        if (isPreview) {
            startAnim()
        } else {
            cancelAnimation()
        }
    }

    fun setClickPauseStatus(mClickPause: Boolean) {
        this.isClickPause = mClickPause
    }

    /**
     * Both cancel the animation and clear it from the view so the guide view stops and drops it.
     */
    private fun cancelAnimation() {
        animation.cancel()
        binding.previewGuideView.clearAnimation()
    }

    private fun startAnim() {
        binding.previewGuideView.startAnimation(animation)
    }

    /**
     * Hides the thumbnail and registers the state listener; this must run before
     * removeStateListener, which reads the lateinit playerView.
     */
    fun setPlayerView(videoPlayerView: VideoPlayerView) {
        binding.thumbnailView.visibility = View.GONE

        playerView = videoPlayerView
        videoPlayerView.addOnVideoStateListener(mOnVideoStateListener)
    }


    /**
     * Throws if setPlayerView was never called, because playerView is lateinit.
     */
    fun removeStateListener() {
        playerView.removeVideoStateListener(mOnVideoStateListener)
    }

    /**
     * Counts, on the calling thread, the stored themes flagged isCurrentWechatTheme whose videoUrl
     * equals this theme's ignoring case; returns at once in restricted mode.
     */
    fun resetWxShowBtnText() {
        if (AppSettings.isRestrictedMode()) {
            return
        }

        val videoData = ThemeDao.getThemeDataBox()
            .query()
            .equal(
                ThemeData_.isCurrentWechatTheme, true
            )
            .and()
            .equal(
                ThemeData_.videoUrl, data.videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .build()
            .count()

        return
    }

    /**
     * Rows opened from a tab hide outsideTabView; others show it.
     */
    fun setFromTabPage(it: Boolean) {
        isFromTab = it
        binding.outsideTabView.visibility = if (isFromTab) View.GONE else View.VISIBLE
    }

    /**
     * Runs the same kind of count with isCurrentTheme instead, also synchronously and needing
     * setData first.
     */
    fun resetSetShowBtnText() {
        ThemeDao.getThemeDataBox()
            .query()
            .equal(
                ThemeData_.isCurrentTheme, true
            )
            .and()
            .equal(
                ThemeData_.videoUrl, data.videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .build()
            .count()
    }

    fun setClassifyTitle(text: String) {
        classifyTitle = text
    }

    /**
     * Toggles the shared preview flag, asks the adapter to refresh, rebinds every other row, then
     * applies the new state to this row. Entering preview also hides the thumbnail and resumes the
     * player if one is set.
     */
    private fun setShowPreview() {

        if (isPreview) {
            isPreview = false

            themeDetailsAdapter.refreshData()

            refreshListView()
            setPreviewState()
            setShowRecommendTab(true)
        } else {
            binding.thumbnailView.visibility = View.GONE
            if (::playerView.isInitialized) {
                playerView.onResume(true)
            }
            VideoItemView.isPreview = true

            themeDetailsAdapter.refreshData()


            refreshListView()
            setPreviewState()
            setShowRecommendTab(false)
        }

        // 最后设置
        if (unnamed.AppSettings.isRestrictedMode()) {
            binding.entryButton.visibility = View.GONE
        } else {
            binding.entryButton.visibility = if (isPreview) View.GONE else View.VISIBLE
        }
    }

    private fun setShowRecommendTab(isShow: Boolean) {
        if (!isRecommendStyle) return
    }

    /**
     * In recommend style the mute button is hidden.
     */
    fun setRecommendStyle(isRecommend: Boolean) {
        homeName = StringDecryptor.decrypt("")
        isRecommendStyle = isRecommend
        binding.muteButton.visibility = if (isRecommend) View.GONE else View.VISIBLE
    }

    /**
     * Removing old listeners and cancelling first keeps repeated likes from stacking listeners or
     * overlapping playback; the view is shown while playing and set to GONE when the animation
     * ends.
     */
    private fun playLikeAnim() {
        binding.likeAnimView.removeAllAnimatorListeners()
        binding.likeAnimView.cancelAnimation()
        binding.likeAnimView.setAnimation(StringDecryptor.decrypt(""))
        binding.likeAnimView.imageAssetsFolder = StringDecryptor.decrypt("")
        binding.likeAnimView.visibility = View.VISIBLE
        binding.likeAnimView.playAnimation()
        binding.likeAnimView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.likeAnimView.visibility = View.GONE
            }
        })
    }


    /**
     * Notifies every row except currentIndex, so this row keeps its player while the others
     * rebind. With 5 items and currentIndex 2, rows 0–1 and 3–4 are notified; with currentIndex 0
     * the first range is skipped.
     */
    private fun refreshListView() {
        var count = themeDetailsAdapter.itemCount

        var i = currentIndex - 0
        if (i > 0) {
            themeDetailsAdapter.notifyItemRangeChanged(0, i)
        }

        i = count - (currentIndex + 1)
        if (i > 0) {
            themeDetailsAdapter.notifyItemRangeChanged(currentIndex + 1, i)
        }
    }

    /**
     * Follows the same steps as loadAd but with its own counter, a default interval of 3, no
     * container and default worker params, so the plaque ad is shown by the worker itself.
     */
    private fun loadPlaqueAd() {
        if (AppSettings.isRestrictedMode()
            || AppSettings.isAdFreeMode()
        ) {
            return
        }

        val activity = context as? Activity ?: return

        val interval = KvStore.getInt(
            StringDecryptor.decrypt(""), 3
        )
        val viewTotalCount = KvStore.getInt(ThemeShowFragment.KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0)

        if (viewTotalCount < interval) {
            return
        }

        StringDecryptor.decrypt("")
        StringDecryptor.decrypt("")
        StringDecryptor.decrypt("")
        StringDecryptor.decrypt("")

        KvStore.putInteger(ThemeShowFragment.KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0)

        if (null == mPlaqueAdWorker) {
            mPlaqueAdWorker = AdWorker(
                activity,
                SceneAdRequest(StringDecryptor.decrypt("")), AdWorkerParams(), object : SimpleAdListener() {

                    override fun onAdLoaded() {
                        if (activity.isDestroyed) return

                        StringDecryptor.decrypt("")
                        StringDecryptor.decrypt("")

                        mPlaqueAdWorker?.show(activity)
                    }

                    override fun onAdFailed(msg: String) {
                        StringDecryptor.decrypt("")
                        StringDecryptor.decrypt("")
                    }

                    override fun onAdShowFailed() {

                    }

                    override fun onAdShowed() {

                    }

                    override fun onAdClosed() {

                    }

                    override fun onAdClicked() {

                    }
                })
        }

        mPlaqueAdWorker?.load()
    }
}
