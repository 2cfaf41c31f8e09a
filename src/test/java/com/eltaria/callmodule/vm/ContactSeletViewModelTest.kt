package com.eltaria.callmodule.vm

import android.media.MediaFormat
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ContactInfo
import com.eltaria.callmodule.data.model.ThemeData
import host.AppTest
import host.LocalServer
import host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import unnamed.StoragePaths

/**
 * Per-contact call show: what ContactSelectActivity does with the contacts picked for a theme (its contact list itself
 * is empty on this host: SystemUtil asks for the contacts permission under a hidden name). The ringtone box is
 * unticked: a contact's ringtone goes through the contacts provider.
 */
@RunWith(RobolectricTestRunner::class)
class ContactSeletViewModelTest : AppTest() {

    @get:Rule
    val server = LocalServer(ByteArray(4096) { it.toByte() })

    private fun contact(id: String, number: String) = ContactInfo(id, "Contact $id", number, "", 0, true, "C", "")

    @Test
    fun eachPickedContactGetsItsOwnCopyOfAStoredThemeReplacingTheirOldOne() {
        ThemeDao.getThemeDataBox().all.forEach { ThemeDao.remove(it) }
        // a theme the user liked in the pager (a row of ThemeDao), and a contact's earlier theme
        val theme = ThemeData(id = "801", title = "Sun", videoUrl = "${server.url}v/801.mp4", isLike = true)
        ThemeDao.put(theme)
        ThemeDao.put(ThemeData(id = "800", title = "Old", phoneNumber = "13800000001", isTheme = true))
        // the host's media extractor reads the downloaded file as a video with its sound track
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(StoragePaths.buildBaseFilePath("801")),
            MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), ByteArray(16))

        val viewModel = ContactSeletViewModel()
        viewModel.themeData = theme
        viewModel.contacts = arrayListOf(contact("1", "13800000001"), contact("2", "13800000002"))
        viewModel.ringtoneEnabled = false
        val results = ArrayList<Boolean>()
        viewModel.getSetThemeLiveData().observeForever { results.add(it) }
        viewModel.downVideo()
        waitFor("the contacts' call show") { results.isNotEmpty() }

        assertEquals(listOf(true), results)
        assertEquals("801", ThemeDao.getSingleContactTheme("13800000001")?.id)
        assertEquals("801", ThemeDao.getSingleContactTheme("13800000002")?.id)
        assertEquals(listOf("13800000001", "13800000002"), ThemeDao.getContactThemeList().map { it.phoneNumber }.sorted())
        assertEquals(1, ThemeDao.getThemeDataBox().all.count { it.id == "801" && it.phoneNumber.isEmpty() && it.isLike })
    }

    private fun setFor(theme: ThemeData, vararg picked: ContactInfo): Boolean {
        val viewModel = ContactSeletViewModel()
        viewModel.themeData = theme
        viewModel.contacts = arrayListOf(*picked)
        viewModel.ringtoneEnabled = false
        val results = ArrayList<Boolean>()
        viewModel.getSetThemeLiveData().observeForever { results.add(it) }
        viewModel.downVideo()
        waitFor("the result for ${theme.id}") { results.isNotEmpty() }
        return results.single()
    }

    @Test
    fun whenTheDownloadFailsNoContactIsChangedAndTheirOldThemeStays() {
        ThemeDao.getThemeDataBox().all.forEach { ThemeDao.remove(it) }
        ThemeDao.put(ThemeData(id = "800", title = "Old", phoneNumber = "13800000001", isTheme = true))

        server.close()
        assertEquals(false, setFor(ThemeData(id = "803", title = "Gone", videoUrl = "${server.url}v/803.mp4"),
            contact("1", "13800000001"), contact("2", "13800000002")))
        assertEquals("800", ThemeDao.getSingleContactTheme("13800000001")?.id)
        assertEquals(listOf("13800000001"), ThemeDao.getContactThemeList().map { it.phoneNumber })
    }
}
