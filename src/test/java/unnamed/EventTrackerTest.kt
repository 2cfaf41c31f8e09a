package unnamed

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import host.AppHost
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import java.time.Duration

/**
 * The flash on a ringing call: CallReceiver's call-state listener calls EventTracker.start("call") when it rings (on
 * this host the listener is never registered: CallReceiver gets no telephony service). The torch blinks as the flash
 * settings saved for "call" say, for the times the settings pages show.
 */
@RunWith(RobolectricTestRunner::class)
class EventTrackerTest : AppTest() {

    private val torch = ArrayList<Boolean>()

    /** Lets the host's clock run [millis] (the flash thread's delays run on it), then sees the torch has turned [turns]. */
    private fun after(millis: Long, vararg turns: Boolean) {
        AppHost.settle(Duration.ofMillis(millis))
        val end = System.currentTimeMillis() + 3000
        while (synchronized(torch) { torch.size } < turns.size && System.currentTimeMillis() < end) Thread.sleep(5)
        Thread.sleep(50)
        assertEquals(turns.toList(), synchronized(torch) { torch.toList() })
    }

    @Test
    fun aRingingCallBlinksAsTheSavedSettingsSay() {
        val camera = RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(camera).addCamera("0", characteristics)
        camera.registerTorchCallback(object : CameraManager.TorchCallback() {
            override fun onTorchModeChanged(cameraId: String, enabled: Boolean) {
                synchronized(torch) { if ((torch.lastOrNull() ?: false) != enabled) torch += enabled }
            }
        }, null)
        // saved as the flash parameters page saves them: 2 blinks, shown as 300 ms on and 200 ms off
        FlashSettings.saveTimes("call", 2)
        FlashSettings.saveDuration("call", 3)
        FlashSettings.saveInterval("call", 2)

        EventTracker.start("call")
        after(0, true)
        after(299, true) // on for 300 ms
        after(1, true, false)
        after(199, true, false) // off for 200 ms
        after(1, true, false, true)
        after(300, true, false, true, false)
        after(5000, true, false, true, false) // and no more than 2 blinks
    }
}
