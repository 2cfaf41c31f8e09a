package com.eltaria.callmodule.vm

import android.media.MediaFormat
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ContactInfo
import com.eltaria.callmodule.data.model.ThemeData
import host.AppTest
import host.LocalServer
import host.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import unnamed.StoragePaths
import java.io.File

/**
 * "Set as call show" in the theme pager, through ThemeShowFragment's view model (the pager itself stops at its
 * resume on this host: VideoPlayerView asks for the audio service under a hidden name). The theme's video comes
 * from a local server at the theme's own address.
 */
@RunWith(RobolectricTestRunner::class)
class ThemeShowViewModelTest : AppTest() {

    private val video = ByteArray(4096) { it.toByte() }

    @get:Rule
    val server = LocalServer(video)

    private fun setCallShow(theme: ThemeData): Boolean {
        val viewModel = ThemeShowViewModel()
        viewModel.theme = theme
        val results = ArrayList<Boolean>()
        viewModel.setThemeLiveData.observeForever { results.add(it) }
        viewModel.setCallShow(RuntimeEnvironment.getApplication())
        waitFor("the result of setting ${theme.id}") { results.isNotEmpty() }
        return results.single()
    }

    @Test
    fun theVideoIsDownloadedAndTheThemeReplacesTheCurrentOneUnlessTheDownloadFails() {
        ThemeDao.getThemeDataBox().all.forEach { ThemeDao.remove(it) }
        ThemeDao.put(ThemeData(id = "700", title = "Old", isCurrentTheme = true))
        // the host's media extractor reads the downloaded file as a video with its sound track
        val download = StoragePaths.getCacheFilePath("777")
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(download),
            MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), ByteArray(16))

        assertEquals(true, setCallShow(ThemeData(id = "777", title = "Wind", videoUrl = "${server.url}v/777.mp4")))
        assertArrayEquals(video, File(download).readBytes())
        val current = ThemeDao.getCurrentSettingTheme()!!
        assertEquals("777", current.id)
        assertEquals(StoragePaths.getTempOutputPath("777"), current.ringtone)
        assertEquals(listOf("777"), ThemeDao.getThemeDataBox().all.filter { it.isCurrentTheme }.map { it.id })

        server.close()
        assertEquals(false, setCallShow(ThemeData(id = "778", title = "Gone", videoUrl = "${server.url}v/778.mp4")))
        assertEquals("777", ThemeDao.getCurrentSettingTheme()?.id)
    }

    private fun setWallpaper(theme: ThemeData): Boolean {
        val viewModel = ThemeShowViewModel()
        viewModel.theme = theme
        val results = ArrayList<Boolean>()
        viewModel.wallpaperLiveData.observeForever { results.add(it) }
        viewModel.setWallpaper()
        waitFor("the wallpaper video of ${theme.id}") { results.isNotEmpty() }
        return results.single()
    }

    /** The pager's "set as wallpaper" (also its download button): the video is kept under the theme's title, and reused. */
    @Test
    fun theWallpaperVideoIsKeptUnderItsTitleAndReusedWithoutTheServerButAFailedDownloadIsReported() {
        val sea = ThemeData(id = "790", title = "Sea", videoUrl = "${server.url}v/790.mp4")
        assertEquals(true, setWallpaper(sea))
        assertArrayEquals(video, File(StoragePaths.buildSubDirFile("Sea")).readBytes())

        server.close()
        assertEquals("the kept video is used again", true, setWallpaper(sea))
        assertEquals(false, setWallpaper(ThemeData(id = "791", title = "Storm", videoUrl = "${server.url}v/791.mp4")))
        assertEquals(false, File(StoragePaths.buildSubDirFile("Storm")).exists())
    }

    /** An image theme set for the chosen contacts: each contact gets its own copy, and the theme's row stays. */
    @Test
    fun anImageThemeForTwoContactsKeepsTheThemeAndGivesEachContactItsCopy() = runBlocking {
        ThemeDao.getThemeDataBox().all.forEach { ThemeDao.remove(it) }
        val viewModel = ThemeShowViewModel()
        viewModel.theme = ThemeData(id = "780", title = "Leaf", isLike = true).also { ThemeDao.put(it) }
        viewModel.contacts = arrayListOf(ContactInfo("1", "Ann", "10086", "", 0, false, "", ""),
            ContactInfo("2", "Bob", "10010", "", 0, false, "", ""))
        DownVideoParcelCollector(viewModel).emit(File("leaf.jpg"))
        assertEquals(listOf("", "10010", "10086"), ThemeDao.getThemeDataBox().all.map { it.phoneNumber }.sorted())
    }

    /** The chat theme applied is marked as the call show too when its own video is the call show's. */
    @Test
    fun aChatThemeIsMarkedCurrentByItsOwnVideo() {
        ThemeDao.getThemeDataBox().all.forEach { ThemeDao.remove(it) }
        ThemeDao.put(ThemeData(id = "760", videoUrl = "v/760.mp4", isCurrentTheme = true))
        val viewModel = ThemeShowViewModel()
        viewModel.theme = ThemeData(id = "761", videoUrl = "v/761.mp4")
        val chat = ThemeData(id = "760", videoUrl = "v/760.mp4")
        StoragePaths.currentTheme = chat
        viewModel.applyWechatTheme(true)
        assertTrue(chat.isCurrentWechatTheme)
        assertTrue(chat.isCurrentTheme)
    }

    /** A theme that is both the call show and the chat theme keeps both marks when it is set again as either. */
    @Test
    fun aThemeThatIsCallShowAndChatThemeKeepsBothWhenSetAgain() {
        ThemeDao.getThemeDataBox().all.forEach { ThemeDao.remove(it) }
        val theme = ThemeData(id = "765", videoUrl = "v/765.mp4", isCurrentTheme = true, isCurrentWechatTheme = true)
        ThemeDao.put(theme)
        val viewModel = ThemeShowViewModel()
        viewModel.theme = theme
        viewModel.saveCurrentTheme()
        assertTrue(ThemeDao.getCurrentSettingTheme()!!.isCurrentWechatTheme)

        StoragePaths.currentTheme = theme
        viewModel.applyWechatTheme(true)
        assertEquals("765", ThemeDao.getCurrentSettingTheme()?.id)
    }
}
