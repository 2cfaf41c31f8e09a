package com.eltaria.callmodule.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import host.AppHost
import host.AppTest
import host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AdConfig

/**
 * The reward ad the theme pager shows before it sets a call show (ThemeShowFragment.showSetShowAd, scene 3), through
 * the pager's ad view model (the pager itself stops in its view's creation on this host: ThemeShowFragment.showVoiceTip
 * asks for the audio service under a hidden name).
 */
@RunWith(RobolectricTestRunner::class)
class ThemeShowAdViewModelTest : AppTest() {

    @Test
    fun withNoRewardAdTheSettingGoesOn() {
        AppHost.agreeOnFirstStart()
        assertTrue("ads are on after the consent", AdConfig.isAdEnabled())
        val pager = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val ads = ViewModelProvider(pager)[ThemeShowAdViewModel::class.java]
        val calls = ArrayList<String>()

        // what ThemeShowFragment gives: mute the video when the ad comes, go on setting the call show when it ends
        ads.loadRewardAd(pager, 3, { calls.add("loaded") }, { calls.add("ended") })

        waitFor("the ad worker's answer") { calls.isNotEmpty() }
        AppHost.settle()
        assertEquals(listOf("ended"), calls)
    }
}
