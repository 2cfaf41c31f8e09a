/*
 * Stores the top tab list in ObjectBox. The box is taken from ObjectBox.store the first time
 * TabDao is used.
 */
package com.eltaria.callmodule.data.local.dao

import androidx.annotation.WorkerThread
import com.eltaria.callmodule.data.local.ObjectBox
import com.eltaria.callmodule.data.model.TopTab
import io.objectbox.Box

object TabDao {
    private val tabBox: Box<TopTab> = ObjectBox.store.boxFor(TopTab::class.java)

    @WorkerThread
    fun putAll(listTab: List<TopTab>) {
        // Writes only while the box is empty, so a later call with a different list is ignored
        // rather than merged.
        if(getTabList().isNotEmpty()) return
        listTab.forEach {
         tabBox.put(it)
        }
    }

    @WorkerThread
    fun getTabList(): List<TopTab> {
        return tabBox.all
    }
}
