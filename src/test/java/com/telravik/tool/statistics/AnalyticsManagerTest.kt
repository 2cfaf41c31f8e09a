package com.telravik.tool.statistics

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener
import com.xm.ark.adcore.web.SceneWebFragment
import host.AppHost
import host.AppTest
import host.LottieOnMainLooper
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Statistics: the app's start (BucketSdk.init) sets up SensorsData with page views on; a page that comes into view,
 * here the web tab's page (route /common/CommonWebViewFragment), is recorded as a page view with its name. Lottie
 * loads on the main looper (see host.LottieOnMainLooper).
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsManagerTest : AppTest() {

    @get:Rule
    val lottie = LottieOnMainLooper()

    @Test
    fun aPageThatComesIntoViewIsRecordedAsAPageView() {
        val events = ArrayList<JSONObject>()
        SensorsDataAPI.sharedInstance().addEventListener(object : SAEventListener {
            override fun trackEvent(event: JSONObject) {
                events += event
            }
            override fun resetAnonymousId() {}
            override fun login() {}
            override fun identify() {}
            override fun logout() {}
        })
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = ARouter.getInstance().build("/common/CommonWebViewFragment").navigation() as Fragment
        try {
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        } catch (e: RuntimeException) {
            AppHost.crash(e) // Lottie's failure for the hidden animation file, thrown on the main looper
        }
        AppHost.settle()

        assertTrue("$events", events.any {
            it.getString("event") == "\$AppViewScreen" &&
                it.getJSONObject("properties").getString("\$screen_name") == SceneWebFragment::class.java.name
        })
    }
}
