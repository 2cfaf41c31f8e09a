/*
 * Covers four parts of the general winning dialogs: the web interface starting
 * GeneralWinningDialog, the dialog showing its reward from the CONFIG_STRING JSON,
 * GeneralWinningDialog2 revealing its more button after a delay, and the dialog finishing when its
 * close ad fails to show. Each dialog is built by Robolectric from an intent rather than launched
 * by the system.
 */
package com.xm.ark.support.functions.WinningDialog

import android.content.Intent
import android.view.View
import com.robinhood.ticker.TickerView
import com.xm.ark.R
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.adcore.web.SceneSdkBaseWebInterface
import host.AppHost
import host.AppTest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GeneralWinningDialogTest : AppTest() {

    @Test
    fun webPageOpensTheWinningDialog() {
        // the SDK's services start once the person agrees on the first start
        val launch = AppHost.agreeOnFirstStart()

        SceneSdkBaseWebInterface(launch, null, null)
            .showGeneralWinningDialog(JSONObject().put("reward", 100))

        // Robolectric records started activities instead of launching them, so the intent is read
        // back from the application's shadow and the activity is built from it by hand.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(GeneralWinningDialog::class.java.name, started.component!!.className)
        val dialog = Robolectric.buildActivity(GeneralWinningDialog::class.java, started).create().get()
        assertTrue(dialog.findViewById<View>(R.id.sceneAdSdk_ticker_view) is TickerView)
    }

    @Test
    fun theDialogShowsTheRewardCount() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GeneralWinningDialog::class.java)
            .putExtra(GeneralWinningDialog.CONFIG_STRING, JSONObject().put("reward", 100).toString())
        val dialog = Robolectric.buildActivity(GeneralWinningDialog::class.java, intent).create().get()
        // The reward 100 put in the JSON must come out as the ticker's text "100".
        assertEquals("100", dialog.findViewById<TickerView>(R.id.sceneAdSdk_ticker_view).text)
    }

    @Test
    fun theSecondDialogShowsItsMoreButtonAfterTheDelay() {
        AppHost.agreeOnFirstStart()
        val intent = Intent(RuntimeEnvironment.getApplication(), GeneralWinningDialog2::class.java)
            .putExtra(GeneralWinningDialog2.CONFIG_STRING, JSONObject().put("delayDisplayMoreBtnTime", 1000).toString())
        val dialog = Robolectric.buildActivity(GeneralWinningDialog2::class.java, intent)
        // onCreate ends with a user-info request, which needs the SDK's native signing that the JVM lacks
        runCatching { dialog.create() }
        val more = dialog.get().findViewById<View>(R.id.sceneAdSd_more_btn)
        assertEquals(View.GONE, more.visibility)
        AppHost.settle(Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, more.visibility)
    }

    @Test
    fun aCloseAdThatFailsToShowClosesTheDialog() {
        AppHost.agreeOnFirstStart()
        val intent = Intent(RuntimeEnvironment.getApplication(), GeneralWinningDialog::class.java)
            .putExtra(GeneralWinningDialog.CONFIG_STRING, JSONObject().put("closeDialogPosition", "1").toString())
        val dialog = Robolectric.buildActivity(GeneralWinningDialog::class.java, intent).create().get()
        // closeAdWorker is private, so reflection reads it and the test drives its ad listener
        // directly instead of a real ad load.
        val closeAd = GeneralWinningDialog::class.java.getDeclaredField("closeAdWorker")
            .apply { isAccessible = true }.get(dialog) as AdWorker
        // The order is load, close click, then show failure: the close click on a loaded ad is
        // expected to try showing it, and that failure must finish the dialog.
        closeAd.getADListener().onAdLoaded()
        AppHost.settle()
        dialog.findViewById<View>(R.id.sceneAdSdk_close).performClick()
        closeAd.getADListener().onAdShowFailed(ErrorInfo())
        AppHost.settle()
        assertTrue(dialog.isFinishing)
    }
}
