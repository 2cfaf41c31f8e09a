/*
 * Checks that FakeCustomThemeViewModel registers one content observer on the external video store
 * when it is created through a ViewModelProvider, and removes it when its ViewModelStore is
 * cleared.
 */
package com.eltaria.callmodule.fakepage.vm

import android.provider.MediaStore
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The custom-theme page's video list (BaseFakeCustomThemeFragment's view model) follows the device's video store. */
@RunWith(RobolectricTestRunner::class)
class FakeCustomThemeViewModelTest : AppTest() {

    @Test
    fun thePageClosedStopsFollowingTheVideoStore() {
        val app = RuntimeEnvironment.getApplication()
        val videos = shadowOf(app.contentResolver)
        val store = ViewModelStore()
        ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory(app))[FakeCustomThemeViewModel::class.java]
        assertEquals(1, videos.getContentObservers(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).size)

        // Clearing the store runs the view model's onCleared. No page is shown, so the observer
        // count alone shows the unregistering.
        store.clear()
        assertEquals(0, videos.getContentObservers(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).size)
    }
}
