/*
 * Plays one audio Uri at a time. Each play call releases the previous MediaPlayer and builds a new
 * one. That player starts itself once asynchronous preparation finishes, with an optional
 * completion callback.
 */
package callshow.common.function.player

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri

class AudioPlayer {

    private var iPlayer: MediaPlayer? = null

    /**
     * Starts the player held in the field rather than the argument.
     */
    private fun onPrepared(player: MediaPlayer?) {
        iPlayer?.start()
    }

    fun play(
        context: Context,
        audio: Uri,
        isLooping: Boolean,
        onComplete: (() -> Unit)? = null
    ) {
        try {
            iPlayer?.release()
            iPlayer = MediaPlayer()
            iPlayer?.stop()
            iPlayer?.reset()
            iPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            iPlayer?.setDataSource(context, audio)
            iPlayer?.isLooping = isLooping
            iPlayer?.setOnPreparedListener(::onPrepared)
            iPlayer?.setOnCompletionListener(CompletionCallback(onComplete))
            iPlayer?.prepareAsync()
        } catch (e: Exception) {
            // Setup failures are only printed, so the caller gets no signal.
            e.printStackTrace()
        }
    }

    /**
     * The field keeps the released player, and the next play releases it again before replacing
     * it.
     */
    fun release() {
        iPlayer?.release()
    }

}
