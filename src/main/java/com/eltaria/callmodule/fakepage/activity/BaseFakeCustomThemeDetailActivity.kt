/*
 * Base for theme detail screens that play a video on a CallTextureView and switch between a video
 * layout and an image layout. initView attaches the surface listener and builds a
 * NativeVideoPlayer from videoSource, so videoSource must be set before initView runs. Playback
 * starts only once the texture's surface becomes available. A lifecycle-observing
 * CallShowSettingHelper reports setting changes, and its callback chooses which layout to show.
 * Pause, resume and destroy are forwarded to the player.
 */
package com.eltaria.callmodule.fakepage.activity

import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.utils.AppSystemHelper
import com.eltaria.callmodule.helper.CallShowSettingHelper
import com.eltaria.callmodule.ui.media.BaseVideoPlayer
import com.eltaria.callmodule.ui.media.CallTextureView
import com.eltaria.callmodule.ui.media.NativeVideoPlayer
import androidx.viewbinding.ViewBinding
import kotlin.jvm.JvmField

abstract class BaseFakeCustomThemeDetailActivity<VB : ViewBinding> : AbstractActivity<VB>() {

    // video data source
    @JvmField
    var videoSource = ""

    private var settingHelper: CallShowSettingHelper? = null

    abstract fun getTextureView(): CallTextureView

    abstract fun showVideoLayout()

    abstract fun showImageLayout()

    abstract fun resetLayout()

    /**
     * Null until initView runs, and every use goes through ?., so calls made before then do
     * nothing.
     */
    private var videoPlayer: BaseVideoPlayer? = null

    private val surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(
            surfaceTexture: SurfaceTexture,
            width: Int,
            height: Int
        ) {
            // Each time a surface becomes available, the player is reset, bound to a new Surface
            // over that texture and started again.
            videoPlayer?.reset()
            videoPlayer?.setSurface(Surface(surfaceTexture))
            videoPlayer?.playVideo()
        }

        override fun onSurfaceTextureSizeChanged(
            surfaceTexture: SurfaceTexture,
            width: Int,
            height: Int
        ) {

        }

        override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
            // Returning true tells the TextureView to release the SurfaceTexture itself after this
            // callback.
            return true
        }

        override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {

        }
    }

    override fun initView() {
        getTextureView().surfaceTextureListener = surfaceTextureListener
        videoPlayer = NativeVideoPlayer().apply {
            setVideoSource(videoSource)
        }
        // Video size changes go through VideoSizeChangedAdapter, which posts the resize to the
        // texture view.
        videoPlayer?.setOnVideoSizeChangedListener(VideoSizeChangedAdapter(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppSystemHelper.setImmersiveStatusBar(this, true)
        settingHelper = CallShowSettingHelper()
        // The helper was assigned on the line above, so the !! cannot fail here.
        lifecycle.addObserver(settingHelper!!)
        // switch layouts on the UI thread whenever the setting reports a change
        settingHelper?.setSettingChangeListener {
            // runOnUiThread keeps the view changes on the main thread whichever thread calls the
            // listener. resetLayout runs before either show call, and true selects the video
            // layout.
            runOnUiThread {
                if (it) {
                    resetLayout()
                    showVideoLayout()
                } else {
                    resetLayout()
                    showImageLayout()
                }
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released after the base class's onDestroy has run.
        videoPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        // Comparing against true or false also skips the call when videoPlayer is still null.
        if (videoPlayer?.isPlaying() == true) {
            videoPlayer?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (videoPlayer?.isPlaying() == false) {
            videoPlayer?.resume()
        }
    }

}
