package callshow.common.web

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.xm.ark.adcore.web.SceneSdkWebView
import com.xm.ark.adcore.web.SceneWebFragment
import host.AppHost
import host.AppTest
import host.LottieOnMainLooper
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.UserIdChangeEvent

/**
 * The web tab (route /common/CommonWebViewFragment): it holds a SceneWebFragment with its web view. Its url comes in
 * its arguments under a hidden (empty) name, so here it has none. Lottie loads on the main looper (see
 * host.LottieOnMainLooper).
 */
@RunWith(RobolectricTestRunner::class)
class CommonWebFragmentTest : AppTest() {

    @get:Rule
    val lottie = LottieOnMainLooper()

    @Test
    fun theWebTabHoldsTheWebPage() {
        val web = openWebTab()
        assertTrue("$web", web is SceneWebFragment)
        assertNotNull(web.requireView().findViewById<SceneSdkWebView>(com.xm.ark.R.id.sign_fuli_webview))
    }

    @Test
    fun aWebPageThatAsksToReloadOnLoginReloadsWhenTheUserIdChanges() {
        val page = openWebTab().requireView().findViewById<SceneSdkWebView>(com.xm.ark.R.id.sign_fuli_webview)
        page.enableReloadWhenLogin(true)
        page.hideLoadingPage()

        EventBus.getDefault().post(UserIdChangeEvent())

        assertEquals("the page loads again", View.VISIBLE, page.findViewById<View>(com.xm.ark.R.id.page_loading).visibility)
    }

    private fun openWebTab(): Fragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = ARouter.getInstance().build("/common/CommonWebViewFragment").navigation() as Fragment
        try {
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        } catch (e: RuntimeException) {
            AppHost.crash(e) // Lottie's failure for the hidden animation file, thrown on the main looper
        }
        AppHost.settle()
        return tab.childFragmentManager.fragments.single()
    }
}
