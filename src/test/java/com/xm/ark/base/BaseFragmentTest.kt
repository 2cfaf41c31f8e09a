/*
 * Checks that a BaseFragment hidden by a pager's user visible hint defers initData and
 * statisticsPageShow until the hint turns true, then runs each of them once. The Page subclass
 * counts those two calls.
 */
package com.xm.ark.base

import androidx.fragment.app.FragmentActivity
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest : AppTest() {

    class Page : BaseFragment() {
        var loads = 0
        var shows = 0
        override fun getLayoutId() = android.R.layout.simple_list_item_1
        override fun initView() {}
        override fun initData() { loads++ }
        override fun statisticsPageShow() { shows++ }
    }

    @Test
    fun anOffScreenPagerPageLoadsAndReportsItsShowWhenSelected() {
        val page = Page().apply { userVisibleHint = false }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the page at once, so its lifecycle has already run before the hints
        // change.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        page.userVisibleHint = false // the pager keeps the page off screen
        assertEquals(0, page.loads)
        page.userVisibleHint = true // the person swipes to it
        assertEquals(1, page.loads)
        assertEquals(1, page.shows)
    }
}
