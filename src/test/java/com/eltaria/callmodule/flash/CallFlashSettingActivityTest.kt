package com.eltaria.callmodule.flash

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.view.View
import com.eltaria.callmodule.R
import host.AppHost
import host.AppTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics

/**
 * The call flash settings screen: its bars and buttons have room on the screen; its preview blinks the camera torch;
 * leaving the screen puts the torch out.
 */
@RunWith(RobolectricTestRunner::class)
class CallFlashSettingActivityTest : AppTest() {

    private val camera by lazy {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE) as CameraManager)
    }

    /** Waits (in real time: the flash runs on its own thread) until the torch is [on] (the camera has no torch mode until it is first set). */
    private fun torchTurns(on: Boolean): Boolean {
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end) {
            if (try { camera.getTorchMode("0") } catch (e: NullPointerException) { false } == on) return true
            Thread.sleep(5)
        }
        return false
    }

    @Test
    fun thePreviewBlinksTheTorchAndLeavingTheScreenPutsItOut() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        camera.addCamera("0", characteristics)

        // Started, not resumed: on resume the fragment asks PermissionX for permissions named by hidden strings, which throws.
        val controller = Robolectric.buildActivity(CallFlashSettingActivity::class.java).create().start()
        AppHost.settle()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<CallFlashSettingFragment>().single()
        fragment.requireView().findViewById<View>(R.id.tv_preview).performClick()
        assertTrue("the torch lights", torchTurns(true))

        controller.stop().destroy()
        assertTrue("the torch goes out", torchTurns(false))
        Thread.sleep(1500)
        assertFalse("and stays out", camera.getTorchMode("0"))
    }

    @Test
    fun theBarsAndButtonsHaveASize() {
        // Started, not resumed (see below), and shown.
        val activity = Robolectric.buildActivity(CallFlashSettingActivity::class.java).create().start().visible().get()
        AppHost.settle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<CallFlashSettingFragment>().single().requireView()
        listOf(R.id.seekbar_count, R.id.seekbar_duration, R.id.seekbar_interval, R.id.tv_preview, R.id.tv_save).forEach {
            assertTrue(page.resources.getResourceEntryName(it), page.findViewById<View>(it).height > 0)
        }
    }
}
