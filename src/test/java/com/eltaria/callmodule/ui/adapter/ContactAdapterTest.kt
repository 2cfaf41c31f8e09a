/*
 * Makes a MODIFY adapter for one screen and then a SELECT adapter for a second one, and checks
 * that the first adapter still binds its contact and that its modify button finishes its own
 * screen.
 */
package com.eltaria.callmodule.ui.adapter

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ContactInfo
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The contacts' list, as the screen that changes the contacts' themes and the contact picker each make it. */
@RunWith(RobolectricTestRunner::class)
class ContactAdapterTest : AppTest() {

    @Test
    fun aModifyListKeepsItsRowsAndItsScreenWhenAPickerListIsMadeAfterIt() {
        val modifyScreen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pickerScreen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val modify = ContactAdapter.newInstance(listOf(ContactInfo("1", "Ann", "10086", "", 0, false, "", "")),
            ContactAdapter.Type.MODIFY, modifyScreen)
        // This later adapter is never used again; it only has to leave the earlier one's rows and
        // screen as they were.
        ContactAdapter.newInstance(listOf(), ContactAdapter.Type.SELECT, pickerScreen)

        // The RecyclerView, with its layout manager, serves only as the parent for creating the
        // row.
        val list = RecyclerView(modifyScreen).apply { layoutManager = LinearLayoutManager(modifyScreen) }
        val row = modify.createViewHolder(list, modify.getItemViewType(0))
        modify.bindViewHolder(row, 0)
        assertEquals("Ann", row.getView<TextView>(R.id.tv_name).text.toString())
        row.getView<TextView>(R.id.btn_modify).performClick()
        assertTrue(modifyScreen.isFinishing)
        // The picker's screen must stay open, so the click must finish only the screen given to
        // the modify adapter.
        assertFalse(pickerScreen.isFinishing)
    }
}
