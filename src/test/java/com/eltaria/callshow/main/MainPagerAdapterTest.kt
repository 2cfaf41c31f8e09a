/*
 * Gives MainPagerAdapter two fragment lists in turn inside a ViewPager2 and checks that each list
 * replaces the last, and that the first page's fragment is added once the pager is laid out.
 */
package com.eltaria.callshow.main

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import host.AppTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainPagerAdapterTest : AppTest() {

    @Test
    fun tabsGivenToThePagerShowTheFirstAndReplaceTheOldOnes() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pager = ViewPager2(activity)
        activity.setContentView(pager)
        val adapter = MainPagerAdapter(activity)
        pager.adapter = adapter

        val first = Fragment()
        adapter.setFragments(listOf(first, Fragment()))
        shadowOf(Looper.getMainLooper()).idle()
        // The pager only binds a page once it is measured and laid out; the idle after it runs the
        // transaction that adds that page's fragment.
        pager.measure(1080, 1920)
        pager.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, adapter.itemCount)
        assertTrue(first.isAdded)

        // Gives 1, not 3.
        adapter.setFragments(listOf(Fragment()))
        assertEquals(1, adapter.itemCount)
    }
}
