package com.eltaria.callmodule.ui.activity

import android.app.WallpaperManager
import android.content.ComponentName
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.eltaria.callmodule.R
import com.eltaria.wallpapersdk.service.VideoWallpaperService
import host.AppHost
import host.AppTest
import host.LocalServer
import host.waitFor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.StoragePaths
import java.io.File

/**
 * The wallpaper page, opened by its route with the wallpaper's parameters: "set wallpaper" on a live wallpaper
 * downloads its video and hands it to the system's live-wallpaper chooser for the app's video wallpaper.
 * (A still wallpaper stops on this host: its preview goes through Glide, whose module asks for the activity
 * service under a hidden name.)
 */
@RunWith(RobolectricTestRunner::class)
class WallpaperDetailActivityTest : AppTest() {

    private val app by lazy { RuntimeEnvironment.getApplication() }
    private val video = ByteArray(4096) { it.toByte() }

    @get:Rule
    val server = LocalServer(video)

    /** Opens the page of the live wallpaper [title] by its route and taps "set wallpaper". */
    private fun setLiveWallpaper(title: String): WallpaperDetailActivity {
        ARouter.getInstance().build("/fakepage/WallpaperDetailActivity")
            .withBoolean("isDynamicWallpaper", true)
            .withLong("id", 9)
            .withString("title", title)
            .withString("sourceUrl", "${server.url}w/$title.mp4")
            .navigation()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WallpaperDetailActivity::class.java.name, started?.component?.className)
        val activity = Robolectric.buildActivity(WallpaperDetailActivity::class.java, started).setup().get()
        AppHost.settle()
        activity.findViewById<View>(R.id.set_wallpaper_button).performClick()
        return activity
    }

    @Test
    fun aLiveWallpapersVideoIsDownloadedAndOfferedToTheSystemsChooserAndAFailedDownloadOffersNothing() {
        setLiveWallpaper("Sea")
        waitFor("the live-wallpaper chooser") { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.action)
        assertEquals(ComponentName(app, VideoWallpaperService::class.java),
            chooser.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        assertArrayEquals(video, File(StoragePaths.buildSubDirFile("Sea")).readBytes())

        server.close()
        val activity = setLiveWallpaper("Gone")
        val loading = activity.findViewById<View>(R.id.loading_view)
        waitFor("the end of the failed download") { loading.visibility == View.GONE }
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
