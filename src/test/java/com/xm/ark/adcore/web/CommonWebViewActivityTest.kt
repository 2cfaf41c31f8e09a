package com.xm.ark.adcore.web

import android.content.Intent
import android.view.View
import com.xm.ark.R
import host.AppTest
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.UserIdChangeEvent

@RunWith(RobolectricTestRunner::class)
class CommonWebViewActivityTest : AppTest() {

    @Test
    fun aPageThatAsksToReloadOnLoginReloadsWhenTheUserIdChanges() {
        // the page's extras all have the same hidden (empty) name here: one value is its address and its colours
        val intent = Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity::class.java).putExtra("", "#ffffff")
        // created only: its resume asks for an ad SDK service that is not started here
        val page = Robolectric.buildActivity(CommonWebViewActivity::class.java, intent).create().get()
        page.enableReloadWhenLogin(true)
        page.hideLoadingPage()

        EventBus.getDefault().post(UserIdChangeEvent())

        assertEquals("the page loads again", View.VISIBLE, page.findViewById<View>(R.id.page_loading).visibility)
    }
}
