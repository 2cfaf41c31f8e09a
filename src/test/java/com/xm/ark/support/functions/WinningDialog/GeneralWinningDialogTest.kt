package com.xm.ark.support.functions.WinningDialog

import android.content.Intent
import android.view.View
import com.robinhood.ticker.TickerView
import com.xm.ark.R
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

@RunWith(RobolectricTestRunner::class)
class GeneralWinningDialogTest : AppTest() {

    @Test
    fun webPageOpensTheWinningDialog() {
        // the SDK's services start once the person agrees on the first start
        val launch = AppHost.agreeOnFirstStart()

        SceneSdkBaseWebInterface(launch, null, null)
            .showGeneralWinningDialog(JSONObject().put("reward", 100))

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
        assertEquals("100", dialog.findViewById<TickerView>(R.id.sceneAdSdk_ticker_view).text)
    }
}
