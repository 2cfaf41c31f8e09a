/*
 * Plays an audio path with MediaPlayer and runs most control calls on a private HandlerThread, so
 * changes to the player's state happen one at a time and off the caller's thread. The playAudio,
 * pause, resume, stop, stopAudio, reset and release methods only post a message code, and
 * MediaHandler does the work. Preparation is asynchronous: PLAY sets the data source and calls
 * prepareAsync, the prepared callback sets bCanPlay and posts START, and START begins playback.
 * Listener callbacks are posted to the main thread through ThreadUtils2. After RELEASE the player
 * reference is null, so later messages do nothing.
 */
package com.eltaria.callmodule.ui.media

import android.media.MediaPlayer
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.telravik.tool.utils.ThreadUtils2
import com.eltaria.callshow.StringDecryptor
import java.io.IOException
import unnamed.TextHelper

/**
 * 本地的音频播放
 */
class NativeAudioPlayer : BaseAudioPlayer() {
    companion object {
        /**
         * Message codes for MediaHandler. They are only compared for equality and are never
         * combined as bits.
         */
        private const val PLAY = 0x02
        private const val STOP = 0x04
        private const val START = 0x08
        private const val PAUSE = 0x10
        private const val RELEASE = 0x20
        private const val REPLAY = 0x40
        private const val RESET = 0x80
    }

    private var mMediaPlayer: MediaPlayer? = null
    private var mHandler: MediaHandler? = null
    private var mHandlerThread: HandlerThread? = null
    private var mOnCompletedListener: OnCompletedListener? = null
    private var mOnErrorListener: OnErrorListener? = null

    interface OnCompletedListener {
        fun onPlayCompleted()
    }

    interface OnErrorListener {
        fun onError(msg: String?)
    }

    interface OnStartListener {
        fun onStart(duration: Int)
    }

    private var mOnStartListener: OnStartListener? = null

    /*********************************** 媒体事件的监听 **************************************** */
    private val mPreparedListener: MediaPlayer.OnPreparedListener = MediaPlayer.OnPreparedListener {
        bCanPlay = true
        mHandler?.sendEmptyMessage(START)
    }
    private val mCompletedListener: MediaPlayer.OnCompletionListener =
        MediaPlayer.OnCompletionListener {
            // With looping on, REPLAY restarts the track from zero on the handler thread, and the
            // completion listeners are still called on every pass.
            if (bLooping) {
                mHandler?.sendEmptyMessage(REPLAY)
            }
            ThreadUtils2.runOnMain(Runnable {
                if (mOnCompletedListener != null) {
                    mOnCompletedListener!!.onPlayCompleted()
                }
                if (mPlayStateListener != null) {
                    mPlayStateListener!!.onComplete()
                }
            })
        }

    private val mErrorListener: MediaPlayer.OnErrorListener =
        MediaPlayer.OnErrorListener { mp, what, extra ->
            ThreadUtils2.runOnMain(Runnable {
                if (mOnErrorListener != null) {
                    mOnErrorListener!!.onError(
                        TextHelper.newBuilderInt(what).append(StringDecryptor.decrypt("")).append(extra).toString()
                    )
                }
            })

            // Returning false tells MediaPlayer the error was not handled, so it also calls the
            // completion listener, which can trigger REPLAY when looping is on.
            false
        }
    private val mOnSeekCompleteListener: MediaPlayer.OnSeekCompleteListener =
        MediaPlayer.OnSeekCompleteListener {
            // A finished seek posts START, so any seekTo also resumes a paused player as long as
            // bCanPlay is still true.
            mHandler?.sendEmptyMessage(START)
        }

    init {
        // The thread is started before its looper is read, because getLooper returns null for a
        // thread that has not started.
        mHandlerThread = HandlerThread(StringDecryptor.decrypt(""))
        mHandlerThread!!.start()
        mHandler = MediaHandler(mHandlerThread!!.looper)
        // Listeners are attached only here. RESET keeps this same MediaPlayer, while RELEASE drops
        // it for good.
        mMediaPlayer = MediaPlayer()
        mMediaPlayer?.setOnPreparedListener(mPreparedListener)
        mMediaPlayer?.setOnCompletionListener(mCompletedListener)
        mMediaPlayer?.setOnErrorListener(mErrorListener)
        mMediaPlayer?.setOnSeekCompleteListener(mOnSeekCompleteListener)
    }

    override fun canPlay(): Boolean {
        return bCanPlay
    }

    /**
     * Returns the remaining time in milliseconds, not the total. For example, 30000 total and
     * 12000 played give 18000. Returns 0 after release, and runs on the caller's thread.
     */
    fun getDurationNoFormat(): Int {
        mMediaPlayer?.let {
            val totalDuration = it.duration
            val currentpos: Int = it.currentPosition
            return totalDuration - currentpos
        }
        return 0
    }

    override fun isPlaying(): Boolean {
        // Requires bCanPlay because querying a player in the wrong state can throw. Any exception
        // is logged and reported as not playing.
        if (mMediaPlayer != null && canPlay()) {
            try {
                return mMediaPlayer!!.isPlaying
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }
        return false
    }

    override fun pause() {
        mHandler?.sendEmptyMessage(PAUSE)
    }

    override fun playAudio(path: String?) {
        // Null or empty paths are dropped without posting anything, so the current source stays
        // unchanged.
        if (TextUtils.isEmpty(path)) {
            return
        }
        mAudioSource = path!!
        mHandler?.sendEmptyMessage(PLAY)
    }

    override fun release() {
        mHandler?.sendEmptyMessage(RELEASE)
    }

    override fun reset() {
        mHandler?.sendEmptyMessage(RESET)
    }

    /**
     * Posts START, which does nothing until preparation has set bCanPlay.
     */
    override fun resume() {
        mHandler?.sendEmptyMessage(START)
    }

    override fun seekTo(pos: Int) {
        // Runs directly on the caller's thread instead of being queued. When the seek finishes,
        // the seek listener posts START.
        if (mMediaPlayer != null && canPlay()) {
            try {
                mMediaPlayer!!.seekTo(pos)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun setLooping(looping: Boolean) {
        // Read only when playback completes, so a change made mid-track takes effect at the next
        // completion.
        bLooping = looping
    }

    fun setOnCompletedListener(listener: OnCompletedListener?) {
        mOnCompletedListener = listener
    }

    fun setOnErrorListener(mOnErrorListener: OnErrorListener?) {
        this.mOnErrorListener = mOnErrorListener
    }

    /**
     * Stores the listener that START calls with the duration each time playback begins, not when
     * preparation ends.
     */
    fun setOnPrepareListener(mOnPrepareListener: OnStartListener?) {
        this.mOnStartListener = mOnPrepareListener
    }

    /**
     * Applied at once rather than through the handler, and does nothing after RELEASE.
     */
    override fun setVolume(left: Float, right: Float) {
        mMediaPlayer?.setVolume(left, right)
    }

    override fun stopAudio() {
        mHandler?.sendEmptyMessage(STOP)
    }

    /**
     * Has the same effect as stopAudio.
     */
    fun stop() {
        mHandler?.sendEmptyMessage(STOP)
    }

    /**
     * Handles each message on the HandlerThread's looper, so player calls run in the order they
     * were posted.
     */
    inner class MediaHandler(looper: Looper?) : Handler(looper!!) {
        override fun handleMessage(msg: Message) {
            when(msg.what) {
                PLAY -> {
                    if (mMediaPlayer != null) {
                        try {
                            // MediaPlayer accepts a data source only in its idle state, so a
                            // second PLAY needs a RESET in between. Only IOException is caught
                            // here.
                            mMediaPlayer?.setDataSource(mAudioSource)
                            mMediaPlayer?.prepareAsync()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
                STOP -> {
                    if (mMediaPlayer != null) {
                        // Stops only while playing, and bCanPlay is left unchanged.
                        if (mMediaPlayer!!.isPlaying) {
                            mMediaPlayer!!.stop()
                        }
                    }
                }
                START -> {
                    if (mMediaPlayer != null && canPlay()) {
                        mMediaPlayer!!.start()
                        // The duration is read on the main thread when the runnable runs, after
                        // start has already been called.
                        ThreadUtils2.runOnMain(Runnable {
                            if (mOnStartListener != null) {
                                mOnStartListener!!.onStart(mMediaPlayer!!.duration)
                            }
                            if (mPlayStateListener != null) {
                                mPlayStateListener!!.onPlay()
                            }
                        })
                    }
                }
                PAUSE -> {
                    if (mMediaPlayer != null) {
                        if (mMediaPlayer!!.isPlaying) {
                            mMediaPlayer!!.pause()
                            if (mPlayStateListener != null) {
                                ThreadUtils2.runOnMain(Runnable {
                                    // Checked again because the listener may be cleared before the
                                    // posted runnable runs.
                                    if (mPlayStateListener != null) {
                                        mPlayStateListener!!.onPause()
                                    }
                                })
                            }
                        }
                    }
                }
                RELEASE -> {
                    if (mMediaPlayer != null) {
                        mMediaPlayer!!.release()
                        // Clearing both the flag and the reference makes every later message and
                        // query a no-op.
                        bCanPlay = false
                        mMediaPlayer = null
                    }
                }
                REPLAY -> {
                    if (mMediaPlayer != null) {
                        try {
                            // Restarts from the beginning for looping. The seek also posts START
                            // through the seek listener.
                            mMediaPlayer!!.seekTo(0)
                            mMediaPlayer!!.start()
                            if (mPlayStateListener != null) {
                                ThreadUtils2.runOnMain(Runnable {
                                    if (mPlayStateListener != null) {
                                        mPlayStateListener!!.onPlay()
                                    }
                                })
                            }
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                    }
                }
                RESET -> {
                    if (mMediaPlayer != null) {
                        try {
                            // isPlaying guards the stop call because it returns false, instead of
                            // throwing, when bCanPlay is false.
                            if (isPlaying()) {
                                mMediaPlayer!!.stop()
                            }
                            mMediaPlayer!!.reset()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        // Cleared even if reset threw, so START, seekTo and isPlaying do nothing
                        // until a new source is prepared.
                        bCanPlay = false
                    }
                }
            }
        }
    }
}
