/*
 * Shows WidgetGuideDialog on a plain FragmentActivity and checks that the dialog has a view both
 * after showing and after the activity is recreated, when the fragment manager restores it.
 */
package com.xm.ark.support.functions.widget

import androidx.fragment.app.FragmentActivity
import host.AppHost
import host.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WidgetGuideDialogTest : AppTest() {

    @Test
    fun theGuideShowsAndComesBackWhenItsPageIsRecreated() {
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        WidgetGuideDialog.show(page.get().supportFragmentManager, null, null)
        // Settling lets the fragment transaction commit, so the dialog's view exists before the
        // check.
        AppHost.settle()
        assertTrue(page.get().supportFragmentManager.fragments.any { it is WidgetGuideDialog && it.view != null })

        page.recreate()
        AppHost.settle()
        assertTrue(page.get().supportFragmentManager.fragments.any { it is WidgetGuideDialog && it.view != null })
    }
}
