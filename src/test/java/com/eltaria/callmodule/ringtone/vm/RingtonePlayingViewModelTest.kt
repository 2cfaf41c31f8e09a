package com.eltaria.callmodule.ringtone.vm

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import com.eltaria.callmodule.data.model.Advertisement
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.ringtone.bean.PlayingState
import host.AppHost
import host.AppTest
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/**
 * The ringtone tab's mini player (RingtonePlayingViewModel) on the playlist a list page hands it, as
 * RingtoneCategoryFrag and RingtoneListFrag do. (The tab itself does not inflate on this host: RingtonePlayProgressView
 * parses a hidden colour; and its lists come from the server, whose requests carry a header under a hidden name.)
 */
@RunWith(RobolectricTestRunner::class)
class RingtonePlayingViewModelTest : AppTest() {

    /** A ringtone whose file the host's media player knows (30 s long). */
    private fun song(name: String): ThemeData {
        val url = "file:///sdcard/$name.mp4"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(30_000, 0))
        return ThemeData(id = name, songName = name, videoUrl = url)
    }

    @Test
    fun thePlayerFollowsThePlayingCategorysListSkippingAdSlotsBothWays() {
        val player = RingtonePlayingViewModel(RuntimeEnvironment.getApplication())
        val states = ArrayList<PlayingState>()
        val names = ArrayList<String>()
        player.playingState.observeForever { states.add(it) }
        player.songName.observeForever { names.add(it) }
        fun settle() = AppHost.settle(Duration.ofMillis(50))

        player.setPlayingGroup(31)
        // another category's page does not take over the player
        player.applyPlaylist(32, listOf(song("other")), 0, true)
        player.applyPlaylist(31, listOf(song("a"), ThemeData(id = "ad", advertisement = Advertisement()), song("c")), 0, true)
        settle()
        assertEquals(listOf("a"), names)

        player.play()
        settle()
        assertEquals(PlayingState(31, true, 0), states.last())

        player.skipToNext()
        settle()
        assertEquals(PlayingState(31, true, 2), states.last())
        player.skipToNext()
        settle()
        assertEquals(PlayingState(31, true, 0), states.last())
        player.skipToPrevious()
        settle()
        assertEquals(PlayingState(31, true, 2), states.last())
        assertEquals(listOf("a", "a", "c", "a", "c"), names)

        player.pause2()
        settle()
        assertEquals(PlayingState(31, false, 2), states.last())
        player.viewModelScope.cancel() // its progress loop, as when its screen goes
    }

    @Test
    fun aPlaylistOfOnlyAdSlotsDoesNotHangOnNextOrPrevious() {
        val player = RingtonePlayingViewModel(RuntimeEnvironment.getApplication())
        player.setPlayingGroup(31)
        player.applyPlaylist(31, listOf(ThemeData(id = "ad1", advertisement = Advertisement()), ThemeData(id = "ad2", advertisement = Advertisement())), 0)
        // on a thread of its own, so that a skip that never returns fails the case instead of hanging the run
        val skips = Thread { player.skipToNext(); player.skipToPrevious() }.apply { isDaemon = true; start(); join(5_000) }
        assertFalse(skips.isAlive)
        AppHost.settle(Duration.ofMillis(50))
        assertEquals(PlayingState(0, false, 0), player.playingState.value)
        player.viewModelScope.cancel()
    }

    @Test
    fun leavingTheScreenReleasesThePlayer() {
        val players = ArrayList<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        val store = ViewModelStore()
        ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory(RuntimeEnvironment.getApplication()))[RingtonePlayingViewModel::class.java]
            .loadTheme(31, song("a"))
        store.clear()
        assertEquals(ShadowMediaPlayer.State.END, players.single().state)
    }
}
