package com.eltaria.push

import android.app.NotificationManager
import android.content.Context
import host.AppHost
import host.AppTest
import host.LocalServer
import host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The local push (LocalPushManager.startLocalPush, which LaunchActivity calls on a start with no user flag): it asks
 * the server for the push list (PushConfigLoader) and posts the first-priority one as a notification. On this host
 * the server turns every request down (the device header has a hidden, empty name), and a refused list posts nothing.
 * The push switch (setPushEnabled) is not tried here: its key is a hidden (empty) string, the same as the host
 * setting's, so switching it overwrites the server address.
 */
@RunWith(RobolectricTestRunner::class)
class LocalPushManagerTest : AppTest() {

    @get:Rule
    val server = LocalServer()

    @Test
    fun thePushAsksTheServerForItsListAndARefusedListPostsNothing() {
        server.useAsAppHost()
        val app = RuntimeEnvironment.getApplication()
        LocalPushManager.startLocalPush(app, true)
        waitFor("the push list request to reach the server the host setting names") { server.contacts.get() > 0 }
        AppHost.settle()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(0, notifications.size)
    }
}
