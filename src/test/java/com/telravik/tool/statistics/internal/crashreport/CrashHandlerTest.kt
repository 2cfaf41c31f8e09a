package com.telravik.tool.statistics.internal.crashreport

import com.telravik.tool.statistics.R
import host.AppTest
import host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * On this host the report's lines stay empty: CrashHandler.writeProperties asks System.getProperty for the line
 * separator under a hidden (empty) name, which throws, and saveCrashInfo keeps the report file it had opened.
 */
@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest : AppTest() {

    @Test
    fun anUncaughtExceptionLeavesAReportThatTheNextStartHandles() {
        val app = RuntimeEnvironment.getApplication()
        // The start sets the handler up on a worker thread; until then it is the one (of this JVM) an earlier test's
        // start set up, writing to that test's files.
        waitFor("the crash handler of this start") {
            (Thread.getDefaultUncaughtExceptionHandler() as? CrashHandler)?.context == app
        }
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        assertTrue("the app's start puts its crash handler in place: $handler", handler is CrashHandler)
        val files = app.filesDir
        // what reportPendingCrashes lists at a start
        fun pending() = files.list(LogFileFilter(handler as CrashHandler))!!.toSet()
        val before = pending()

        // What CrashHandler.uncaughtException does before it ends the process (which would end this test's JVM too).
        (handler as CrashHandler).saveCrashInfo(IllegalStateException("the player broke"))

        assertEquals("the next start finds one new report", 1, (pending() - before).size)
        // the next start hands each report to a reader, which tells the person after reading it
        handler.reportPendingCrashes()
        val tip = RuntimeEnvironment.getApplication().getString(R.string.crash_tip)
        waitFor("the report handled") { ShadowToast.getTextOfLatestToast() == tip }
    }
}
