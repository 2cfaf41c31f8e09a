package com.norvarix.wxshow.activity

import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.norvarix.wxshow.R
import host.AppTest
import host.LocalServer
import host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The WeChat call-show page (route /wxshow/commonTabPageActivity, pageContent 1): its title, and its category tabs
 * asked from the server. On this host the server turns the request down (the device header has a hidden, empty
 * name): the page says so in a toast and shows no tabs.
 */
@RunWith(RobolectricTestRunner::class)
class CommonTabPageActivityTest : AppTest() {

    @get:Rule
    val server = LocalServer()

    @Test
    fun theWeChatPageShowsItsTitleAndSaysWhenItsTabsCannotLoad() {
        server.useAsAppHost()
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build("/wxshow/commonTabPageActivity").withInt("pageContent", 1).navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CommonTabPageActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(CommonTabPageActivity::class.java, intent).setup().get()
        assertEquals(app.getString(R.string.cool_wx), page.findViewById<TextView>(R.id.tv_title).text.toString())

        val toast = { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        waitFor("the refusal to reach the page") { toast() != null }
        assertEquals("网络开小差，请重新加载", toast())
        assertEquals(0, page.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).tabCount)
    }
}
