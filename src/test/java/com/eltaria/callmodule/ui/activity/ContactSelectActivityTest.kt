package com.eltaria.callmodule.ui.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.callmodule.R
import host.AppTest
import host.waitFor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The contact picker for a theme opens on its layout and loads the phone's contacts into it. (On this host the list
 * stays empty: the contacts permission and the query's columns are hidden names, and a row's colours are hidden too.)
 */
@RunWith(RobolectricTestRunner::class)
class ContactSelectActivityTest : AppTest() {

    @Test
    fun thePickerOpensLoadsTheContactsAndConfirmWaitsForAChoice() {
        val activity = Robolectric.buildActivity(ContactSelectActivity::class.java).setup().get()
        assertNotNull(activity.findViewById<RecyclerView>(R.id.rv_contact_list).adapter)
        // the loaded list comes back to the screen: with no contacts, the header row goes
        waitFor("the contacts") { activity.findViewById<View>(R.id.ll_top).visibility == View.GONE }

        activity.findViewById<View>(R.id.tv_confirm).performClick()
        assertFalse("nothing chosen yet", activity.isFinishing)
    }
}
