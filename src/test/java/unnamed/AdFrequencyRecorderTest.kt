package unnamed

import com.xm.ark.csjcore.CSJSource
import host.AppHost
import host.AppTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdFrequencyRecorderTest : AppTest() {

    /** The recorder is the SDK's one for the whole process: the cap goes off again, as with a config that names none. */
    @After
    fun capOff() = AdFrequencyRecorder.getInstance().updateConfig(0, 0, 0, null)

    /**
     * The request cap of the global ad config (freqTime seconds, freqAdIdCeil requests), as GlobalAdConfig hands it to
     * the recorder; AdLoader asks AdConfig.checkRequest before a request, tells recordFill when it goes out and
     * AdConfig.reportLoadResult when it ends. Requests still out count towards the cap, as do those ended in the window.
     */
    @Test
    fun requestsStopAtTheCapUntilTheWindowHasPassedBiddingOnesExcepted() {
        val recorder = AdFrequencyRecorder.getInstance()
        recorder.updateConfig(60, 2, 0, null)
        val source = CSJSource().sourceType
        fun check(bidding: Boolean = false) = AdConfig.checkRequest("freq-pos", source, "", bidding, false)

        assertEquals(0, check())
        recorder.recordFill("session-1", "freq-pos", source)
        AdConfig.reportLoadResult("session-1", "freq-pos", source, 200, "")
        assertEquals("one request in the window", 0, check())
        recorder.recordFill("session-2", "freq-pos", source)
        assertEquals("one ended and one still out fill the cap", 6, check())
        AdConfig.reportLoadResult("session-2", "freq-pos", source, -1, "no ad")
        assertEquals(6, check())
        assertEquals("bidding (multi-level) requests are not capped", 0, check(bidding = true))

        AppHost.settle(Duration.ofSeconds(61))
        assertEquals(0, check())
    }
}
