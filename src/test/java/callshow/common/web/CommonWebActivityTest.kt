package callshow.common.web

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.alibaba.android.arouter.launcher.ARouter
import callshow.common.R
import com.eltaria.callshow.StringDecryptor
import host.AppHost
import host.AppTest
import host.LottieOnMainLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The web page (route /common/CommonWebActivity): given a url, it shows FakeFragment, whose web view loads it, and
 * its back arrow closes the page. The page reads the url under a hidden (empty) extra name; the test gives it under
 * that same name. The pull-to-refresh footer's animation file has a hidden (empty) name, which Lottie fails to load:
 * here Lottie loads on the main looper, so the failure comes after the views are built (see host.LottieOnMainLooper).
 */
@RunWith(RobolectricTestRunner::class)
class CommonWebActivityTest : AppTest() {

    @get:Rule
    val lottie = LottieOnMainLooper()

    private fun webViews(v: View): List<WebView> = when (v) {
        is WebView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theWebPageLoadsItsUrlAndItsBackArrowClosesIt() {
        val app = RuntimeEnvironment.getApplication()
        val url = "http://127.0.0.1:1/help/faq.html"
        ARouter.getInstance().build("/common/CommonWebActivity").withString(StringDecryptor.decrypt(""), url).navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(CommonWebActivity::class.java, intent)
        try {
            controller.setup()
        } catch (e: RuntimeException) {
            AppHost.crash(e) // Lottie's failure for the hidden animation file, thrown on the main looper
        }
        AppHost.settle()
        val page = controller.get()

        assertTrue(page.supportFragmentManager.fragments.single() is FakeFragment)
        val loaded = webViews(page.window.decorView).map { shadowOf(it).lastLoadedUrl }
        assertTrue("the web view loads the page: $loaded", loaded.single()!!.startsWith(url))

        page.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(page.isFinishing)
    }
}
