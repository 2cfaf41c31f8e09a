/*
 * Drives the contact picker against a fake contacts provider. openPicker registers
 * ContactsProvider for the whole contacts authority, grants the read permission, starts the
 * activity with a plain intent and waits until its list holds both rows. The tests then click rows
 * and the confirm button, and read each row's selection mark through rowIsSelected. They settle
 * the host after each click so the rows are rebound before they are read.
 */
package com.eltaria.banlvcallshow

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import host.AppHost
import host.AppTest
import host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The contact picker of the virtual-call tab, opened with the intent the tab starts it with (the tab's own button
 * asks first for permissions named by hidden strings, never granted here): it lists the phone's contacts, and
 * "confirm" hands the chosen one's name and number back to the tab.
 */
@RunWith(RobolectricTestRunner::class)
class BanlvContractSelectActivityTest : AppTest() {

    /** The phone's contacts as the picker reads them: id, name and number of each phone row. */
    class ContactsProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query gets the same answer whatever its uri, selection or order.
         * MatrixCursor.addRow throws unless the projection has exactly three columns, so the
         * picker must ask for three, and the values fill them in the projection's order.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(projection).apply {
                // The spaces in this number show that the picker strips them: confirm returns
                // 13800138000.
                addRow(arrayOf("1", "Lin", "138 0013 8000"))
                addRow(arrayOf("2", "Wang", "13900139000"))
            }
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private fun openPicker(): Pair<BanlvContractSelectActivity, RecyclerView> {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(ContactsProvider::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val activity = Robolectric.buildActivity(BanlvContractSelectActivity::class.java,
            Intent(app, BanlvContractSelectActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rlv_contract)
        // The list may fill after setup returns, so the helper polls until the adapter reports
        // both contacts.
        waitFor("the contacts") { list.adapter!!.itemCount == 2 }
        AppHost.settle()
        return activity to list
    }

    /**
     * The !! throws when the row has no view holder, so this is called only after settling, once
     * the rows are laid out.
     */
    private fun RecyclerView.rowIsSelected(position: Int) =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.iv_select).isSelected

    @Test
    fun thePickerListsTheContactsAndConfirmReturnsTheChosenOnesNameAndNumber() {
        val (activity, list) = openPicker()
        val rows = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("Lin", "Wang"), rows.map { it.findViewById<TextView>(R.id.tv_name).text.toString() })

        activity.findViewById<View>(R.id.tv_confirm).performClick()
        // With no row chosen, confirm must not finish the picker.
        assertFalse("nothing chosen yet", activity.isFinishing)

        rows[0].performClick()
        AppHost.settle()
        assertTrue(list.rowIsSelected(0))
        activity.findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals("Lin", result.getStringExtra("name"))
        assertEquals("13800138000", result.getStringExtra("phoneNumber"))
    }

    @Test
    fun aContactTappedOffStaysOffWhenAnotherIsChosen() {
        val (_, list) = openPicker()
        // The second tap on the first row takes its mark off again. The next step checks that
        // choosing row 1 does not bring the mark back on row 0.
        repeat(2) { list.findViewHolderForAdapterPosition(0)!!.itemView.performClick(); AppHost.settle() }
        assertFalse(list.rowIsSelected(0))
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppHost.settle()
        assertEquals(listOf(false, true), listOf(list.rowIsSelected(0), list.rowIsSelected(1)))
    }
}
