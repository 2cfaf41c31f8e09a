package com.eltaria.callmodule.ui.media

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView

import callshow.common.util.AudioFocusListener

import com.blankj.utilcode.util.Utils
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.ViewVideoPlayerBinding
import com.eltaria.callmodule.ui.view.BaseConstraintLayout
import com.eltaria.callmodule.ui.view.VideoItemView
import com.eltaria.callmodule.util.VideoCacheManager
import com.eltaria.callshow.StringDecryptor

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

import kotlin.math.max

/**
 * Hosts a TextureView-backed video player inside a bound layout. It forwards the player's
 * buffering and rendering events to registered listeners, tagged with the current item position.
 * Two flags track pause state: isPause records any requested pause, and isUserPause blocks
 * automatic pause and resume until it is cleared.
 */
class VideoPlayerView : BaseConstraintLayout<ViewVideoPlayerBinding> {

    /**
     * Created in init as an IjkVideoPlayer; since it is lateinit, calling any playback method
     * before init throws.
     */
    private lateinit var player: BaseVideoPlayer
    private lateinit var mPlayBtnAnimator: ObjectAnimator

    private lateinit var onVideoPrepared: OnVideoPrepared

    /**
     * Set by every pause path, so a pause that arrives before the video is prepared is applied
     * once preparation completes.
     */
    private var isPause: Boolean = false
    /**
     * While true, pause() and the no-argument onResume() return immediately; only pause(Boolean)
     * and onResume(Boolean) change it.
     */
    private var isUserPause: Boolean = false

    private var loadCompleteListener: Runnable? = null

    /**
     * Kept so that start and reset can reattach the same surface after player.reset() detaches it.
     */
    private var mSurface: Surface? = null
    private var data: ThemeData? = null
    /**
     * Passed to every buffering and rendering callback; only the two-argument start updates it,
     * otherwise it stays 0.
     */
    private var position: Int = 0

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    private fun getSurfaceTextureListener(): TextureView.SurfaceTextureListener {
        return object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }

            /**
             * The player is detached before the texture goes away. Returning true lets the
             * TextureView release the SurfaceTexture itself.
             */
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                player.setSurface(null)
                return true
            }

            /**
             * Wraps the new SurfaceTexture in a Surface, stores it in mSurface and hands it to the
             * player; any failure is only logged.
             */
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                try {
                    mSurface = Surface(surface)
                    player.setSurface(mSurface)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun initPlayBtnAnimator() {
        // Animates three float properties of the play button over 150 ms: the first two go 4 → 0.8
        // → 1 and the third goes 0 → 1. It is started only from pause(Boolean).
        mPlayBtnAnimator = ObjectAnimator.ofPropertyValuesHolder(
            binding.ivPlayBtn,
            PropertyValuesHolder.ofFloat(StringDecryptor.decrypt(""), 4f, 0.8f, 1f),
            PropertyValuesHolder.ofFloat(StringDecryptor.decrypt(""), 4f, 0.8f, 1f),
            PropertyValuesHolder.ofFloat(StringDecryptor.decrypt(""), 0f, 1f)
        ).apply {
            duration = 150
            interpolator = AccelerateInterpolator()
        }
    }

    /**
     * Notified in registration order. A listener added twice is called twice.
     */
    private val mOnVideoStateListeners = ArrayList<OnVideoStateListener>()

    fun addOnVideoStateListener(listener: OnVideoStateListener) {
        this.mOnVideoStateListeners.add(listener)
    }

    private fun notifyPause() {
        for (listener in mOnVideoStateListeners) {
            listener.onUserPause()
        }
    }

    private fun notifyResume() {
        for (listener in mOnVideoStateListeners) {
            listener.onUserResume()
        }
    }

    interface OnVideoStateListener {
        fun onUserPause()
        fun onUserResume()
        fun onBufferingStart(position: Int)
        fun onBufferingEnd(position: Int)
        fun onRenderingStart(position: Int)
    }

    fun forcePause() {
        player.pause()
    }

    fun getDuration(): Long {
        return player.getDuration()
    }

    override fun getLayoutId() = R.layout.view_video_player

    interface OnVideoPrepared {
        fun onPrepared()
    }

    /**
     * Runs the stored callback if one is set. It is reached when the player is prepared and also
     * when start fails to set the source, so a waiting caller hears back in both cases.
     */
    internal fun onLoadCompleteListener() {
        loadCompleteListener?.run()
    }

    /**
     * The player must exist before the surface listener and the callbacks are attached, because
     * they all call it.
     */
    override fun init(context: Context, attrs: AttributeSet?) {
        player = IjkVideoPlayer(context);
        initPlayBtnAnimator()
        player.setOnVideoSizeChangedListener(object : BaseVideoPlayer.OnVideoSizeChangedListener {
            override fun onVideoSizeChanged(width: Int, height: Int) {
                binding.videoTexture.onVideoSizeChanged(width, height)
            }
        })

        binding.videoTexture.surfaceTextureListener = getSurfaceTextureListener()

        // If a pause was requested while loading, it is re-applied here through pause(). That call
        // does nothing when isUserPause is set or the player is not playing.
        player.setOnVideoPreparedListener(object : BaseVideoPlayer.OnVideoPreparedListener {
            override fun onPrepared() {
                onLoadCompleteListener()
                if (isPause) {
                    pause()
                }
            }
        })

        // Each player event is fanned out with the position last given to start(data, position).
        player.setOnVideoStateListener(object : BaseVideoPlayer.OnVideoStateListener {
            override fun onBufferingStart() {
                for (listener in mOnVideoStateListeners) {
                    listener.onBufferingStart(position)
                }
            }

            override fun onBufferingEnd() {
                for (listener in mOnVideoStateListeners) {
                    listener.onBufferingEnd(position)
                }
            }

            override fun onRenderingStart() {
                for (listener in mOnVideoStateListeners) {
                    listener.onRenderingStart(position)
                }
            }
        })
    }

    override fun initBinding() {
        super.initBinding()
        // Replaces the binding with a fresh inflation of the layout using no parent.
        binding = ViewVideoPlayerBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
    }

    /**
     * Reports false until start has stored a ThemeData.
     */
    fun isPlaying(): Boolean {
        if (data == null) {
            return false
        }
        return player.isPlaying()
    }

    /**
     * True only if the argument equals the current data (by equals) and the player is playing.
     */
    fun isPlaying(data: ThemeData): Boolean {
        if (this.data == null) {
            return false
        }
        return if (data == this.data) {
            player.isPlaying()
        } else {
            false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Unlike pause(), this ignores isUserPause and notifies listeners even if nothing is playing.
     */
    fun onPause() {
        isPause = true
        notifyPause()
        player.pause()
    }

    /**
     * Resumes only when the player is not already playing. It also re-applies the shared mute
     * setting, requests audio focus and hides the play button.
     */
    fun onResume() {
        if (isUserPause) return
        isPause = false
        if (!player.isPlaying()) {
            notifyResume()
            player.resume()
            setIsMute(VideoItemView.isMute)
            requestAudioFocus()
            binding.ivPlayBtn.visibility = View.GONE
        }
    }

    /**
     * Notifies listeners only if playback was actually running. It does not show the play button.
     */
    fun pause() {
        if (isUserPause) return
        isPause = true
        if (player.isPlaying()) {
            notifyPause()
            player.pause()
        }
    }

    /**
     * Releases the player and gives up audio focus held by the shared AudioFocusListener.
     */
    fun release() {
        player.release()
        (Utils.getApp().getSystemService(StringDecryptor.decrypt("")) as AudioManager).abandonAudioFocus(
            AudioFocusListener.INSTANCE
        )
    }

    fun removeAllVideoStateListener() {
        mOnVideoStateListeners.clear()
    }

    fun removeVideoStateListener(listener: OnVideoStateListener) {
        mOnVideoStateListeners.remove(listener)
    }

    fun reset() {
        // reset detaches the output, so the stored surface is set again right away.
        player.reset()
        player.setSurface(mSurface)
    }

    /**
     * Both channels get the same gain: 0 when muted, 1 otherwise.
     */
    fun setIsMute(isMute: Boolean) {
        if (isMute) {
            player.setVolume(0f, 0f)
        } else {
            player.setVolume(1f, 1f)
        }
    }

    /**
     * True clears the user pause so the resume proceeds. False sets it, which makes the following
     * onResume() return at once.
     */
    fun onResume(isCancelUserPause: Boolean) {
        isUserPause = !isCancelUserPause
        onResume()
    }

    fun setLoadCompleteListener(preparedListener: Runnable) {
        this.loadCompleteListener = preparedListener
    }

    fun setLoadCompleteListener(preparedListener: Runnable, coverImg: ImageView) {
        this.loadCompleteListener = preparedListener
    }

    fun setOnVideoPrepared(onVideoPrepared: OnVideoPrepared) {
        this.onVideoPrepared = onVideoPrepared
    }

    /**
     * Requests permanent focus on the music stream with the shared focus listener.
     */
    private fun requestAudioFocus() {
        val audioManager =
            Utils.getApp().getSystemService(StringDecryptor.decrypt("")) as AudioManager
        val requestType = AudioManager.AUDIOFOCUS_GAIN
        audioManager.requestAudioFocus(
            AudioFocusListener.INSTANCE,
            AudioManager.STREAM_MUSIC,
            requestType
        )
    }

    // Scales the texture so the video fills the view, centred on the view's middle
    private fun updateTextureViewSize(videoWidth: Double, videoHeight: Double) {
        // Example: a 1080x1920 view showing a 1920x1080 video gives sx = 0.5625 and sy ≈ 1.778, so
        // max ≈ 1.778. The x scale becomes ≈ 3.16 and the y scale 1, both about the pivot (540,
        // 960), so the video fills the view height and its sides are cropped.
        val viewWidth = binding.videoTexture.width
        val viewHeight = binding.videoTexture.height
        val px = viewWidth / 2
        val py = viewHeight / 2
        val matrix = Matrix()
        val sx = viewWidth * 1f / videoWidth
        val sy = viewHeight * 1f / videoHeight
        val max = max(sx, sy)
        matrix.setScale((max / sx).toFloat(), (max / sy).toFloat(), px.toFloat(), py.toFloat())
        binding.videoTexture.setTransform(matrix)
    }

    /**
     * An empty URL stores the data but starts nothing. Otherwise focus is requested first, and
     * loading runs on an IO coroutine.
     */
    fun start(data: ThemeData) {
        this.data = data
        var videoUrl = data.videoUrl
        if (!TextUtils.isEmpty(videoUrl)) {
            requestAudioFocus()
            GlobalScope.launch(Dispatchers.IO) {
                // Replaces the URL with the cache manager's proxy URL before the player is reset
                // and given the source.
                videoUrl = VideoCacheManager.getProxyUrl(videoUrl)
                player.reset()
                player.setSurface(mSurface)

                setIsMute(VideoItemView.isMute)
                try {
                    player.setVideoSource(videoUrl)
                    player.playVideo()
                    // View changes are posted to the view's thread because this code runs on an IO
                    // thread.
                    post { binding.ivPlayBtn.visibility = View.GONE }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onLoadCompleteListener()
                }
            }
        }
    }

    /**
     * Same flow as start(data), but it also records position for the listener callbacks.
     */
    fun start(data: ThemeData, position: Int) {
        this.data = data
        this.position = position
        var videoUrl = data.videoUrl
        if (!videoUrl.isEmpty()) {
            requestAudioFocus()
            GlobalScope.launch(Dispatchers.IO) {
                videoUrl = VideoCacheManager.getProxyUrl(videoUrl)
                player.reset()
                player.setSurface(mSurface)

                setIsMute(VideoItemView.isMute)
                try {
                    player.setVideoSource(videoUrl)
                    player.playVideo()
                    post { binding.ivPlayBtn.visibility = View.GONE }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onLoadCompleteListener()
                }
            }
        }
    }

    /**
     * Shows and animates the play button only when playback was actually running. Listeners are
     * not notified on this path.
     */
    fun pause(isUserPause: Boolean) {
        this.isUserPause = isUserPause
        this.isPause = true
        if (player.isPlaying()) {
            player.pause()
            binding.ivPlayBtn.visibility = View.VISIBLE
            mPlayBtnAnimator.start()
        }
    }
}
