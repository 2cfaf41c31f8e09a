package com.xm.ark.support.views.others

import android.widget.TextView
import com.xm.ark.R
import com.xm.ark.base.services.ISupportService
import com.xm.ark.base.services.ModuleService
import host.AppHost
import host.AppTest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The add-coin dialog, opened through the SDK's support service (ISupportService.openAddCoinDialog). The coin values'
 * keys in the JSON are hidden strings here, so the dialog counts from 0; its banner ad position is hidden too.
 */
@RunWith(RobolectricTestRunner::class)
class AddCoinDialogTest : AppTest() {

    @Test
    fun theSupportServiceOpensTheAddCoinDialogWhichClosesItselfWithNoAd() {
        // the SDK's services start once the person agrees on the first start
        val launch = AppHost.agreeOnFirstStart()

        ModuleService.getService(ISupportService::class.java).openAddCoinDialog(launch, JSONObject())

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AddCoinDialog::class.java.name, started.component!!.className)
        val dialog = Robolectric.buildActivity(AddCoinDialog::class.java, started).setup().get()
        AppHost.settle(Duration.ofSeconds(2))
        assertEquals("0", dialog.findViewById<TextView>(R.id.tv_add_coin_cash).text.toString())
        assertFalse(dialog.isFinishing)

        // no banner ad: the dialog closes by itself (3 s after the ad fails, at the latest 5 s after it opened)
        AppHost.settle(Duration.ofSeconds(3))
        assertTrue(dialog.isFinishing)
    }
}
