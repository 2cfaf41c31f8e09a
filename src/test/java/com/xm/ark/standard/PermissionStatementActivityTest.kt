/*
 * Checks that PermissionStatementActivity shows the text from its EXTRA_TEXT extra, finishes once
 * a PermissionEvent is posted on the default EventBus, and is off that bus after its controller
 * destroys it.
 */
package com.xm.ark.standard

import android.content.Intent
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.xm.ark.R
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import host.AppTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PermissionStatementActivityTest : AppTest() {

    @Test
    fun statementShowsItsTextAndClosesWhenThePermissionIsAnswered() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PermissionStatementActivity::class.java)
            .putExtra(PermissionStatementActivity.EXTRA_TEXT, "statement")
        val controller = Robolectric.buildActivity(PermissionStatementActivity::class.java, intent).setup()
        val activity = controller.get()

        assertEquals("statement", activity.findViewById<TextView>(R.id.text).text.toString())
        assertFalse(activity.isFinishing)

        // No looper is idled between the post and the next assertion, so the activity must handle
        // the event before post returns.
        EventBus.getDefault().post(PermissionStatementActivity.PermissionEvent())
        assertTrue(activity.isFinishing)

        controller.destroy()
        assertFalse(EventBus.getDefault().isRegistered(activity))
    }
}
