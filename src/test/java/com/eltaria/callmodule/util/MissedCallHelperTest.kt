package com.eltaria.callmodule.util

import com.eltaria.callmodule.data.local.ObjectBox
import com.eltaria.callmodule.data.model.CallLogEntity
import host.AppTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Missed calls are notified once: each notified call is stored as a CallLogEntity, and a call already stored is
 * passed over. (The check itself stops on this host before reading the call log: MissedCallSubscriber asks for the
 * call-log permission under a hidden name, never granted.)
 */
@RunWith(RobolectricTestRunner::class)
class MissedCallHelperTest : AppTest() {

    @Test
    fun aCallNotifiedBeforeTheAppRestartedCountsAsNotifiedAndAnotherDoesNot() {
        // stored by an earlier run of the app; this run has notified nothing yet
        val box = ObjectBox.store.boxFor(CallLogEntity::class.java)
        box.put(CallLogEntity(callId = 4101, number = "13800138000", type = 3))

        assertTrue(MissedCallHelper.isCallLogged(4101))
        assertFalse(MissedCallHelper.isCallLogged(4102))
    }
}
