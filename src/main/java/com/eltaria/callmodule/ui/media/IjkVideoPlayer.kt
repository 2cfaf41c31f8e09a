/*
 * Wraps an ijkplayer IjkMediaPlayer behind BaseVideoPlayer and forwards its callbacks to the base
 * class listeners. Playback runs in a fixed order: playVideo sets the source, turns on looping and
 * starts asynchronous preparation, and the prepared callback sets bCanPlay and starts the player
 * unless bPause is set. The shared flags bPause and bCanPlay let pause or resume calls made before
 * preparation finishes still decide whether playback begins. reset returns the player to a
 * reusable state with the same options reapplied, and release clears bCanPlay.
 */
package com.eltaria.callmodule.ui.media

import android.content.Context
import android.view.Surface
import android.view.SurfaceHolder
import com.blankj.utilcode.util.LogUtils
import com.eltaria.callshow.StringDecoder
import java.io.IOException
import tv.danmaku.ijk.media.player.AbstractMediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class IjkVideoPlayer(context: Context) : BaseVideoPlayer() {
    /**
     * Assigned only in init, so reset works on this same instance. Only the IjkMediaPlayer subtype
     * receives the options from setOption.
     */
    private var mIjkPlayer: AbstractMediaPlayer

    private val mOnPreparedListener: IMediaPlayer.OnPreparedListener

    init {
        val ijkPlayer = IjkMediaPlayer()
        // Options are applied before any data source is set, the same order reset repeats after
        // clearing the player.
        setOption(ijkPlayer)
        mIjkPlayer = ijkPlayer
        //播放准备完成监听
        mOnPreparedListener = IMediaPlayer.OnPreparedListener {
            mOnVideoPreparedListener?.onPrepared()
            bCanPlay = true
            if (!bPause) {
                mIjkPlayer.start()
            }
        }
        mIjkPlayer.apply {
            setOnPreparedListener(mOnPreparedListener)
            //设置视频显示大小变化监听
            setOnVideoSizeChangedListener { _, width, height, _, _ ->
                mOnVideoSizeChangedListener?.onVideoSizeChanged(width, height)
            }
            //设置缓存变化监听
            setOnInfoListener { _, what, _ ->
                when (what) {
                    IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> mOnVideoStateListener?.onRenderingStart()
                    IMediaPlayer.MEDIA_INFO_BUFFERING_START -> mOnVideoStateListener?.onBufferingStart()
                    IMediaPlayer.MEDIA_INFO_BUFFERING_END -> mOnVideoStateListener?.onBufferingEnd()
                }
                // Only the three info codes above reach the state listener. Every other code is
                // ignored, and false is returned in all cases.
                false
            }
            //SeekComplete 也就是快进完成的监听
            setOnSeekCompleteListener {
                mOnVideoCompleteListener?.onCompletion()
            }
        }
    }

    override fun setDisplay(holder: SurfaceHolder) {
        mIjkPlayer.setDisplay(holder)
    }

    override fun getCurrentPosition(): Long {
        return mIjkPlayer.currentPosition
    }

    override fun getDuration(): Long {
        return mIjkPlayer.duration
    }

    override fun setSurface(surface: Surface?) {
        mIjkPlayer.setSurface(surface)
    }

    override fun playVideo() {
        // A blank source returns before the player is touched, so no preparation starts and
        // bCanPlay keeps its value.
        if (mVideoSource.isBlank()) return
        try {
            mIjkPlayer.apply {
                setDataSource(mVideoSource)
                // Looping is turned on for every play request, so the clip restarts at its end
                // until it is stopped or paused.
                isLooping = true
                prepareAsync()
            }

        } catch (e: IOException) {
            e.printStackTrace()
            // If setDataSource throws, the player is reset and its options are reapplied, so a
            // later playVideo can try again.
            reset()
        }
    }

    override fun canPlay(): Boolean = bCanPlay

    override fun resume() {
        bPause = false
        // Before the prepared callback fires, this only clears bPause. The callback then starts
        // playback itself.
        if (canPlay())
            try {
                mIjkPlayer.start()
            } catch (e: Exception) {
            }
    }

    override fun pause() {
        // bPause is recorded even while preparation is pending, which stops the prepared callback
        // from starting playback on its own.
        bPause = true
        mIjkPlayer.pause()
    }

    override fun stopVideo() {
        mIjkPlayer.stop()
    }

    override fun setVolume(left: Float, right: Float) {
        mIjkPlayer.setVolume(left, right)
    }

    /**
     * Stops the player only if it is playing, resets it, then reapplies the options so the next
     * playVideo runs with the same configuration.
     */
    override fun reset() {
        try {
            mIjkPlayer.apply {
                if (isPlaying) {
                    stop()
                }
                reset()
                setOption(mIjkPlayer)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(StringDecoder.decode(""))
        }

    }

    override fun isPlaying(): Boolean {
        return mIjkPlayer.isPlaying
    }


    /**
     * Clearing bCanPlay keeps resume from calling start on the released player.
     */
    override fun release() {
        mIjkPlayer.release()
        bCanPlay = false
    }

    /**
     * Only an IjkMediaPlayer takes these category-keyed options, and any other AbstractMediaPlayer
     * is left unchanged. There are seventeen calls: six in the format category, ten in the player
     * category and one in the codec category. Each call pairs a decoded key with a numeric value,
     * and the values are passed as written.
     */
    private fun setOption(ijkPlayer: AbstractMediaPlayer) {
        if (ijkPlayer is IjkMediaPlayer) {
            ijkPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                StringDecoder.decode(""),
                1L
            )
            ijkPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                StringDecoder.decode(""),
                1024 * 10L
            )
            ijkPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                StringDecoder.decode(""),
                1L
            )

            ijkPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                5L
            )

            ijkPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                512 * 1000L
            )
            ijkPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                60L
            )
            ijkPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                7L
            )

            ijkPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                1L
            )

            ijkPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                1L
            )
            ijkPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                842225234L
            )
            ijkPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                1L
            )
            ijkPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                0L
            )
            ijkPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                StringDecoder.decode(""),
                0L
            )
            // This is the only codec-category option. Every other call targets the format or
            // player category.
            ijkPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_CODEC,
                StringDecoder.decode(""),
                8L
            )
            ijkPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                StringDecoder.decode(""),
                100L
            )

            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 0L)

            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 1L)
        }
    }

}
