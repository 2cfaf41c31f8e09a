package com.eltaria.callmodule.ringtone.vm

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.media.MediaFormat
import android.media.RingtoneManager
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.ringtone.bean.RingtoneSettingState
import host.AppTest
import host.LocalServer
import host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import unnamed.StoragePaths
import java.io.File

/**
 * "Set as ringtone" in the ringtone list (RingtoneListFrag's RingtoneViewModel.downloadRingtone): the ringtone's video
 * from a local server at its own address, its sound into the media store, made the phone's ringtone. (The list page
 * itself does not run on this host: its rows come from the server, whose requests carry a header under a hidden name.)
 */
@RunWith(RobolectricTestRunner::class)
class RingtoneViewModelTest : AppTest() {

    /** The phone's media store, as far as the app uses it: audio rows, their files and their type. */
    class MediaStoreProvider : ContentProvider() {
        val rows = ArrayList<Uri>()
        private val files = HashMap<Long, File>()
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(arrayOf("_id"))
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val row = ContentUris.withAppendedId(uri, rows.size + 1L)
            rows.add(row)
            files[rows.size.toLong()] = File.createTempFile("media", ".m4a")
            return row
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files.getValue(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode))
        override fun getType(uri: Uri) = "audio/mp4"
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private val video = ByteArray(4096) { it.toByte() }

    @get:Rule
    val server = LocalServer(video)

    @Test
    fun theRingtoneIsDownloadedPutInTheMediaStoreAndMadeThePhonesRingtoneUnlessTheDownloadFails() {
        val app = RuntimeEnvironment.getApplication()
        val mediaStore = Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        // the host's media extractor reads the downloaded file as a video with its sound track
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(StoragePaths.getCacheFilePath("r1")),
            MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), ByteArray(16))
        val viewModel = RingtoneViewModel(app)
        val states = ArrayList<RingtoneSettingState>()
        viewModel.settingState.observeForever { states.add(it) }

        viewModel.downloadRingtone(3, ThemeData(id = "r1", songName = "Bell", videoUrl = "${server.url}r/1.mp4"))
        waitFor("the ringtone") { states.isNotEmpty() }

        assertEquals(RingtoneSettingState(true, "", 3), states.single())
        assertEquals(1, mediaStore.rows.size)
        assertEquals(mediaStore.rows[0], RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE))

        server.close()
        viewModel.downloadRingtone(4, ThemeData(id = "r2", songName = "Gone", videoUrl = "${server.url}r/2.mp4"))
        waitFor("the failed download") { states.size == 2 }
        assertEquals(false to 4, states[1].isSuccess to states[1].position)
        assertEquals(1, mediaStore.rows.size)
        assertEquals(mediaStore.rows[0], RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE))
    }
}
