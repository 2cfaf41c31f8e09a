/*
 * Builds an anonymous IScenePageOnChangeListener whose page item is a new SceneWebFragment and
 * checks only that selecting a page completes without throwing.
 */
package com.xm.ark.statistics.support

import com.xm.ark.adcore.web.SceneWebFragment
import com.xm.ark.base.common.ad.SceneAdPath
import host.AppTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IScenePageOnChangeListenerTest : AppTest() {

    @Test
    fun selectingAWebPageInThePagerGoesOn() {
        val listener = object : IScenePageOnChangeListener() {
            override fun getPageItem(position: Int) = SceneWebFragment()
            override fun getSceneAdPath() = SceneAdPath("tab", "home")
        }

        // getPageItem ignores the position, so position 1 still yields the fresh SceneWebFragment.
        listener.onPageSelected(1)
    }
}
