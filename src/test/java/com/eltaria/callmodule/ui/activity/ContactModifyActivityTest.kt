package com.eltaria.callmodule.ui.activity

import android.widget.CheckBox
import com.eltaria.callmodule.R
import host.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The screen for changing the contacts' themes opens with the ring setting on. */
@RunWith(RobolectricTestRunner::class)
class ContactModifyActivityTest : AppTest() {

    @Test
    fun theScreenOpensWithTheRingSettingOn() {
        val activity = Robolectric.buildActivity(ContactModifyActivity::class.java).setup().get()
        assertTrue(activity.findViewById<CheckBox>(R.id.btn_ring_setting).isChecked)
    }
}
