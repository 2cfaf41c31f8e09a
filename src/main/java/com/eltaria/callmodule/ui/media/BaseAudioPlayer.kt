/*
 * Subclasses supply every playback call. The protected fields hold the state they share: whether
 * playback is ready, whether it loops, the source path, and the listener told of play, pause and
 * completion.
 */
package com.eltaria.callmodule.ui.media

/**
 * 音频播放的基类
 */
abstract class BaseAudioPlayer {
    protected var bCanPlay = false
    protected var bLooping = false
    protected var mAudioSource: String = ""
    protected var mPlayStateListener: OnPlayStateListener? = null

    interface OnPlayStateListener {
        fun onPlay()
        fun onPause()
        fun onComplete()
    }

    abstract fun canPlay(): Boolean

    abstract fun isPlaying(): Boolean

    abstract fun pause()

    abstract fun playAudio(path: String?)

    abstract fun release()

    abstract fun reset()

    abstract fun resume()

    abstract fun seekTo(pos: Int)

    abstract fun setLooping(looping: Boolean)

    abstract fun setVolume(left: Float, right: Float)

    abstract fun stopAudio()
}
