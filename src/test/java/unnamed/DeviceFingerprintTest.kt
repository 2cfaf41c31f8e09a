package unnamed

import android.util.Pair
import host.AppHost
import host.AppTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceFingerprintTest : AppTest() {

    @After
    fun forgetId() {
        DeviceFingerprint.primaryResult = null
    }

    /** After consent, once the anti-fraud SDK has answered an id, a request for the device id gets it at once. */
    @Test
    fun aRequestGetsTheIdTheSdkHasAnswered() {
        AppHost.agreeOnFirstStart()
        DeviceFingerprint.primaryResult = Pair("device-id", 0)
        var id: String? = null
        DeviceFingerprint.requestDeviceId { id = it }
        assertEquals("device-id", id)
    }
}
