/*
 * Attaches FixToolAdapter to an ExpandableListView, then checks the list's count before and after
 * setData.
 */
package com.eltaria.callmodule.ui.adapter

import android.widget.ExpandableListView
import com.eltaria.callmodule.data.model.PermissionItemInfo
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The repair tool's permission list: new permission groups given to the shown list reach it. */
@RunWith(RobolectricTestRunner::class)
class FixToolAdapterTest : AppTest() {

    @Test
    fun newGroupsReachTheListThatShowsThem() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = FixToolAdapter(context)
        val list = ExpandableListView(context)
        list.setAdapter(adapter)
        assertEquals(0, list.count)

        adapter.setData(listOf("off", "on"), listOf(listOf(PermissionItemInfo()), listOf(PermissionItemInfo())))
        // With no group expanded the list counts only group rows, so 2 is the two group titles,
        // not their children.
        assertEquals(2, list.count)
    }
}
