/*
 * Defines what a video player backend must provide: playback control, surface and display output,
 * volume, and position and duration queries. The base class itself only holds the source path, the
 * ready and paused flags and four optional listeners, for completion, preparation, size changes
 * and buffering or rendering events. Its setters just store these values. Subclasses read the
 * protected fields and decide when each listener fires.
 */
package com.eltaria.callmodule.ui.media

import android.view.Surface
import android.view.SurfaceHolder

/**
 * 视频播放的基类
 */
abstract class BaseVideoPlayer {
    /**
     * Starts false and is changed only by subclasses; the base class never reads it.
     */
    protected var bCanPlay = false
    protected var bPause = false
    /**
     * Empty until setVideoSource is called, and the base class never checks it before use.
     */
    protected var mVideoSource: String = ""
    protected var mOnVideoCompleteListener: OnVideoCompleteListener? = null
    protected var mOnVideoPreparedListener: OnVideoPreparedListener? = null
    protected var mOnVideoSizeChangedListener: OnVideoSizeChangedListener? = null
    protected var mOnVideoStateListener: OnVideoStateListener? = null

    interface OnVideoCompleteListener {
        fun onCompletion()
    }

    interface OnVideoSizeChangedListener {
        /**
         * Has the same signature as CallTextureView.onVideoSizeChanged, so the frame size in
         * pixels can be passed straight to it.
         */
        fun onVideoSizeChanged(width: Int, height: Int)
    }

    interface OnVideoStateListener {
        fun onBufferingEnd()
        fun onBufferingStart()
        fun onRenderingStart()
    }

    interface OnVideoPreparedListener {
        fun onPrepared()
    }

    abstract fun canPlay(): Boolean

    abstract fun getCurrentPosition():Long

    abstract fun getDuration():Long

    abstract fun isPlaying(): Boolean

    abstract fun pause()

    abstract fun resume()

    open fun setOnVideoCompleteListener(videoCompleteListener: OnVideoCompleteListener) {
        mOnVideoCompleteListener = videoCompleteListener
    }

    open fun setOnVideoPreparedListener(videoPreparedListener: OnVideoPreparedListener) {
        mOnVideoPreparedListener = videoPreparedListener
    }

    open fun setOnVideoSizeChangedListener(videoSizeChangedListener: OnVideoSizeChangedListener) {
        mOnVideoSizeChangedListener = videoSizeChangedListener
    }

    open fun setOnVideoStateListener(videoStateListener: OnVideoStateListener) {
        mOnVideoStateListener = videoStateListener
    }

    abstract fun setSurface(surface: Surface?)

    abstract fun setVolume(left: Float, right: Float)

    open fun setVideoSource(path: String) {
        mVideoSource = path
    }

    abstract fun playVideo()

    abstract fun stopVideo()

    abstract fun setDisplay(holder: SurfaceHolder)
    abstract fun release()
    abstract fun reset()
}
