/*
 * Installs CrashReportConfigurator with a known default handler in place and checks that
 * CrashHandler takes over, then turns the crash-report setting off in the default preferences and
 * checks that the earlier handler is back.
 */
package com.telravik.tool.statistics

import android.preference.PreferenceManager
import com.telravik.tool.statistics.internal.crashreport.CrashHandler
import host.AppHost
import host.AppTest
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CrashReportConfiguratorTest : AppTest() {

    @Test
    fun turningCrashReportsOffLaterRestoresTheSystemHandler() {
        val app = RuntimeEnvironment.getApplication()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        val system = Thread.UncaughtExceptionHandler { _, _ -> }
        try {
            Thread.setDefaultUncaughtExceptionHandler(system)
            CrashReportConfigurator.initialize(app)
            assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler())
            // The collections run before the setting changes, so the switch back must still work
            // after them.
            repeat(3) { System.gc() }
            // the setting's key is hidden (empty) on this host
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("", false).commit()
            AppHost.settle()
            assertSame(system, Thread.getDefaultUncaughtExceptionHandler())
        } finally {
            // The default handler is JVM-wide, so later tests get back the one they had.
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }
}
