/*
 * Plays raw resources through one shared MediaPlayer created on first use, so each new sound stops
 * and resets the current one.
 */
package callshow.common.function.player

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer

import androidx.annotation.RawRes

object XPlayer {

    private val mediaPlayerLazy = lazy { MediaPlayer() }

    @JvmStatic
    fun playRawResource(context: Context, @RawRes resId: Int) {
        mediaPlayer.stop()
        mediaPlayer.reset()
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        val fd = context.resources.openRawResourceFd(resId)
        // Offset and declared length select the resource's bytes within the packaged file.
        mediaPlayer.setDataSource(fd.fileDescriptor, fd.startOffset, fd.declaredLength)
        mediaPlayer.isLooping = false
        // Playback begins only after prepareAsync completes.
        mediaPlayer.setOnPreparedListener {
            mediaPlayer.start()
        }
        mediaPlayer.prepareAsync()
    }

    /**
     * Being lazy, declaring this after its use still works.
     */
    private val mediaPlayer by mediaPlayerLazy
}
