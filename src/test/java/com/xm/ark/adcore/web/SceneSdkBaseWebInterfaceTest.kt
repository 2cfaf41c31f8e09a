package com.xm.ark.adcore.web

import androidx.fragment.app.FragmentActivity
import host.AppTest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import wendu.dsbridge.CompletionHandler

/** The page's ad bridge; the ad SDK is not started here, so each load of an ad answers "failed" at once. */
@RunWith(RobolectricTestRunner::class)
class SceneSdkBaseWebInterfaceTest : AppTest() {

    private class Answers : CompletionHandler<Any?> {
        val completed = mutableListOf<Any?>()
        override fun complete(retValue: Any?) { completed += retValue }
        override fun setProgressData(value: Any?) {}
    }

    @Test
    fun loadingTheSameAdAgainAnswersTheSecondCall() {
        val bridge = SceneSdkBaseWebInterface(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), null, null)
        val first = Answers()
        val second = Answers()
        // the ad key's name is hidden (empty) on this host
        bridge.loadAdSdk(JSONObject().put("", "1"), first)
        bridge.loadAdSdk(JSONObject().put("", "1"), second)
        assertEquals(1, first.completed.size)
        assertEquals(1, second.completed.size)
    }
}
