package com.eltaria.callmodule.dialog

import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.eltaria.callmodule.R
import host.AppHost
import host.AppTest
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
 * The in-app push (route /callshow/InsidePushDialog): a banner at the top that closes itself after 10 s. Its style
 * comes under a hidden (empty) extra name, so here it is the default style; its title and text are hidden strings.
 */
@RunWith(RobolectricTestRunner::class)
class InsidePushDialogTest : AppTest() {

    @Test
    fun thePushShowsItsBannerAndClosesItselfAfterTenSeconds() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build("/callshow/InsidePushDialog").navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(InsidePushDialog::class.java.name, intent.component!!.className)
        val push = Robolectric.buildActivity(InsidePushDialog::class.java, intent).setup().get()
        val icon = push.findViewById<ImageView>(R.id.iv_icon).drawable
        assertEquals(R.mipmap.ic_inside_push_style2, shadowOf(icon).createdFromResId)

        AppHost.settle(Duration.ofMillis(9_900))
        assertFalse("still up before its 10 s", push.isFinishing)
        AppHost.settle(Duration.ofMillis(200))
        assertTrue("closed after 10 s", push.isFinishing)
    }
}
