/*
 * Plays the same ringtone twice on one AudioPlayer and checks that the first MediaPlayer has been
 * released.
 */
package callshow.common.function.player

import android.net.Uri
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The ringtone player of the virtual incoming call (FakeVirtualInCallFragment plays it each time its view is made). */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerTest : AppTest() {

    @Test
    fun playingAgainReleasesThePlayerOfTheLastPlay() {
        val app = RuntimeEnvironment.getApplication()
        val ringtone = Uri.parse("file:///sdcard/ring.mp3")
        // ShadowMediaPlayer needs media info for a data source before it accepts it; this one is
        // 30 000 ms long and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ringtone), ShadowMediaPlayer.MediaInfo(30_000, 0))
        val players = ArrayList<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }

        val player = AudioPlayer()
        player.play(app, ringtone, true)
        player.play(app, ringtone, true)
        // Players are recorded in creation order, so first() is the one from the first play; END
        // is the state after release.
        assertEquals(ShadowMediaPlayer.State.END, players.first().state)
    }
}
