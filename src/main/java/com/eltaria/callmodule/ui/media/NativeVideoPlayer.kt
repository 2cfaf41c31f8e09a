/*
 * Plays video on one MediaPlayer made with the object, reporting to the listeners and flags of
 * BaseVideoPlayer. playVideo sets the source, turns looping on and prepares asynchronously. The
 * prepared callback then sets bCanPlay and starts playback, unless pause was asked for in the
 * meantime. resume, pause and isPlaying check bCanPlay before touching the player, and stopVideo,
 * reset and release clear it. After reset a new playVideo is needed before anything plays, and
 * after release the object cannot play again.
 */
package com.eltaria.callmodule.ui.media

import android.media.MediaPlayer
import android.view.Surface
import android.view.SurfaceHolder
import java.io.IOException

/**
 * 系统 MediaPlayer 的视频播放
 */
class NativeVideoPlayer : BaseVideoPlayer() {
    private val mMediaPlayer = MediaPlayer()

    init {
        mMediaPlayer.apply {
            //播放准备完成监听
            setOnPreparedListener {
                mOnVideoPreparedListener?.onPrepared()
                bCanPlay = true
                // pause() may set bPause while preparing runs; playback then waits for resume().
                if (!bPause) {
                    it.start()
                }
            }
            //设置视频显示大小变化监听
            setOnVideoSizeChangedListener { _, width, height ->
                mOnVideoSizeChangedListener?.onVideoSizeChanged(width, height)
            }
            setOnInfoListener { _, what, _ ->
                when (what) {
                    MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> mOnVideoStateListener?.onRenderingStart()
                    MediaPlayer.MEDIA_INFO_BUFFERING_START -> mOnVideoStateListener?.onBufferingStart()
                    MediaPlayer.MEDIA_INFO_BUFFERING_END -> mOnVideoStateListener?.onBufferingEnd()
                }
                false
            }
            setOnCompletionListener {
                mOnVideoCompleteListener?.onCompletion()
            }
        }
    }

    override fun setDisplay(holder: SurfaceHolder) {
        mMediaPlayer.setDisplay(holder)
    }

    override fun getCurrentPosition(): Long {
        return mMediaPlayer.currentPosition.toLong()
    }

    override fun getDuration(): Long {
        return mMediaPlayer.duration.toLong()
    }

    override fun setSurface(surface: Surface?) {
        mMediaPlayer.setSurface(surface)
    }

    override fun playVideo() {
        // A blank source returns before touching the player, so nothing is prepared and bCanPlay
        // stays false.
        if (mVideoSource.isBlank()) return
        try {
            mMediaPlayer.apply {
                // setDataSource needs the player in its idle state, either new or after reset.
                setDataSource(mVideoSource)
                isLooping = true
                prepareAsync()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // When the source fails to open, reset returns the player to idle so a later playVideo
            // can try again.
            reset()
        }
    }

    override fun canPlay(): Boolean = bCanPlay

    override fun resume() {
        bPause = false
        if (canPlay())
            try {
                mMediaPlayer.start()
            } catch (e: Exception) {
            }
    }

    override fun pause() {
        bPause = true
        if (canPlay()) {
            mMediaPlayer.pause()
        }
    }

    override fun stopVideo() {
        // After stop the player must be prepared again; clearing bCanPlay keeps resume and pause
        // from calling into it until then.
        mMediaPlayer.stop()
        bCanPlay = false
    }

    override fun setVolume(left: Float, right: Float) {
        mMediaPlayer.setVolume(left, right)
    }

    override fun reset() {
        try {
            mMediaPlayer.apply {
                // stop runs only while playing, and reset returns the player to idle either way.
                if (isPlaying) {
                    stop()
                }
                reset()
            }
            bCanPlay = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isPlaying(): Boolean {
        return bCanPlay && mMediaPlayer.isPlaying
    }

    override fun release() {
        // release frees the native player, so this object cannot be used for playback afterwards.
        mMediaPlayer.release()
        bCanPlay = false
    }
}
