/*
 * Turns one tab, whose url leads to no page, into MainViewModel's fragments and expects an
 * ErrorFragment as the only one. It then attaches that fragment to a bare FragmentActivity and
 * expects its view on screen.
 */
package callshow.common.error

import androidx.fragment.app.FragmentActivity
import com.eltaria.callshow.bean.MainTabBean
import com.eltaria.callshow.main.MainViewModel
import host.AppHost
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The error page MainActivity's pager shows for a tab the app has no page for (MainViewModel.createFragments).
 */
@RunWith(RobolectricTestRunner::class)
class ErrorFragmentTest : AppTest() {

    @Test
    fun aTabWithNoPageShowsTheErrorPage() {
        val tab = MainTabBean().apply { id = 7; type = 2; index = 0; url = "/wxshow/NoSuchPage" }
        val model = MainViewModel()
        model.createFragments(null, listOf(tab))
        // single() fails unless exactly one fragment was created for the one tab.
        val page = model.fragmentsLive.value!!.single()
        assertTrue("$page", page is ErrorFragment)

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment before returning, so requireView below has a view.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        AppHost.settle()
        assertTrue(page.requireView().isShown)
    }
}
