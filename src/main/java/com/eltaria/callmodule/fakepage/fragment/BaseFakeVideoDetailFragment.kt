/*
 * Base fragment for a theme's video detail page, which plays the video from the ThemeData in its
 * arguments over a cover image loaded with Glide. Each view creation builds a new VideoPlayerView,
 * which the first resume after that adds to the subclass container and starts. Later resumes
 * resume it, pause pauses it and destroy releases it. showPermissionTips shows a dialog while it
 * requests permission, and on grant gives the theme to ThemeShowViewModel to download into the
 * album. applySetting hands the theme to CallShowSettingHelper, whose result listener dismisses
 * the tips and then calls onPermissionGranted or shows a toast.
 */
package com.eltaria.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import callshow.common.util.PermissionRequester
import callshow.common.util.RandomColors
import callshow.common.util.ext.withArgument
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.fragment.AbstractFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.helper.CallShowSettingHelper
import com.eltaria.callmodule.ui.media.VideoPlayerView
import com.eltaria.callmodule.ui.permission.PermissionTipsDialog
import com.eltaria.callmodule.vm.ThemeShowViewModel
import com.eltaria.callshow.StringDecryptor

/**
 * 视频详细界面
 */
abstract class BaseFakeVideoDetailFragment<VB : ViewBinding> : AbstractFragment<VB>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Kept so the permission callbacks can dismiss the dialog that showPermissionTips added.
     */
    private var permissionDialog: PermissionTipsDialog? = null
    private var videoPlayerView: VideoPlayerView? = null
    /**
     * Set back to true on each onViewCreated, so only the first resume after it attaches and
     * starts the new player.
     */
    private var isFirstResume = true;
    /**
     * Read from the arguments on first access and then cached for the fragment's lifetime.
     */
    protected val themeData: ThemeData? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecryptor.decrypt("")) as ThemeData
    }
    protected val themeViewModel: ThemeShowViewModel by viewModels()
    private var settingHelper: CallShowSettingHelper? = null

    /** 视频容器 */
    abstract fun getVideoContainer(): ViewGroup?

    abstract fun getCoverView(): ImageView?

    abstract fun onVideoUrlReady(url: String)

    abstract fun onPermissionGranted()

    abstract fun onSettingStart(setting: String)

    abstract fun onSettingApplied(setting: String)

    abstract fun onVideoReady()

    abstract fun onVideoError()

    abstract fun dismissPermissionTips()

    /**
     * The player is released before the fragment finishes destroying.
     */
    override fun onDestroy() {
        videoPlayerView?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        videoPlayerView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Without theme data a resume does nothing to the player.
        themeData?.let {
            if (isFirstResume) {
                isFirstResume = false
                onVideoUrlReady(StringDecryptor.decrypt(""))
                // The container receives the player built in onViewCreated before it starts
                // playing the theme.
                getVideoContainer()?.addView(videoPlayerView)
                videoPlayerView?.start(it)

            } else {
                videoPlayerView?.onResume()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        settingHelper = CallShowSettingHelper()
        // The helper receives this fragment's lifecycle events.
        lifecycle.addObserver(settingHelper!!)
        super.onViewCreated(view, savedInstanceState)
        settingHelper?.setOnSettingResultListener { result ->
            requireActivity().runOnUiThread {
                if (result) {
                    dismissPermissionTips()
                    onPermissionGranted()

                } else {
                    dismissPermissionTips()
                    ToastUtils.showLong(StringDecryptor.decrypt(""))
                }
            }
        }
        // a view made anew (back from the back stack) gets a new player, added and started at the next resume
        videoPlayerView?.release()
        isFirstResume = true
        val playerView = VideoPlayerView(requireContext())
        videoPlayerView = playerView
        // Both listeners are bound to this fragment so player events reach the subclass callbacks.
        playerView.setLoadCompleteListener(VideoDetailHideRunnable(this))
        videoPlayerView?.addOnVideoStateListener(VideoDetailPlayerStateListener(this))
        // The cover is sized to the view's current width and height and shows a random color until
        // the bitmap fades in. Glide caches the source data on disk and encodes at quality 80.
        getCoverView()?.let { coverView ->
            Glide.with(this)
                .asBitmap()
                .placeholder(RandomColors.randomDrawable())
                .override(coverView.width, coverView.height)
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .apply(RequestOptions().encodeQuality(80))
                .load(themeData?.detailCoverUrl)
                .into(coverView)
        }
        // Observed with the view lifecycle, so each new view gets its own observer.
        themeViewModel.downloadLiveData.observe(viewLifecycleOwner, FakeVideoDetailObserver(this))
    }

    /** 动态申请权限 */
    fun showPermissionTips() {
        val dialog = PermissionTipsDialog()
        withArgument(dialog, StringDecryptor.decrypt("") to StringDecryptor.decrypt(""))
        with(childFragmentManager.beginTransaction()) {
            add(dialog, PermissionTipsDialog::class.java.simpleName)
            // The dialog is added at once, even after state has been saved, so it shows before the
            // permission request runs.
            commitNowAllowingStateLoss()
        }
        permissionDialog = dialog
        PermissionRequester.requestPermissionsNoTip(requireContext(), StringDecryptor.decrypt(""), object : PermissionRequester.PermissionCallback2() {
            override fun onGranted() {
                permissionDialog?.dismissAllowingStateLoss()
                themeData?.let {
                    // The theme must be set on the view model before the download, which works
                    // from it.
                    themeViewModel.theme = it
                    onSettingApplied(StringDecryptor.decrypt(""))
                    themeViewModel.downloadVideoInAlbum(requireActivity())
                }
            }

            // Denial only removes the dialog and does not download anything.
            override fun onDenied() {
                super.onDenied()
                permissionDialog?.dismissAllowingStateLoss()
            }
        })

    }

    /** 应用到设置 */
    fun applySetting() {
        // Without theme data nothing starts. Otherwise onSettingStart runs first, and the outcome
        // arrives later through the listener set in onViewCreated.
        themeData?.let {
            onSettingStart(StringDecryptor.decrypt(""))
            settingHelper?.setCallShow(
                requireActivity(),
                "",
                it
            )
        }
    }

}
