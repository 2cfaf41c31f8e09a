/*
 * Covers the subjects tab in two cases. The first points the app at a LocalServer, gets the tab
 * from its route and hosts it in a ViewPager2 through MainPagerAdapter. It then counts the
 * requests reaching the server and waits for the retry view, both before and after tapping retry.
 * The second swaps RequestManager's cached client, by reflection, for one that answers every
 * request at once with an empty JSON object. It adds SubjectListFrag directly, expects the retry
 * view, and restores the original client in finally.
 */
package com.eltaria.callmodule.subject.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.eltaria.callmodule.R
import com.telravik.tool.network.core.Call2
import com.telravik.tool.network.core.RequestManager
import com.telravik.tool.network.request.NetworkRequest2
import com.telravik.tool.network.response.IResponse
import com.telravik.tool.network.volley.VolleyHttpClient
import com.eltaria.callshow.main.MainPagerAdapter
import host.AppHost
import host.AppTest
import host.LocalServer
import host.LottieOnMainLooper
import host.waitFor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The subjects tab: route /callshow/SubjectListFragment, held as MainActivity holds its tabs (MainPagerAdapter). Its
 * list comes from the server the host setting names; on this host every request is turned down (its device header
 * has a hidden, empty name), so the person sees the retry view, and retry asks again.
 */
@RunWith(RobolectricTestRunner::class)
class SubjectListFragTest : AppTest() {

    /**
     * Counts the requests it receives in contacts; useAsAppHost makes it the app's server.
     */
    @get:Rule
    val server = LocalServer()

    @get:Rule
    val lottie = LottieOnMainLooper()

    @Test
    fun theSubjectRequestGoesToTheHostSettingItsFailureShowsRetryAndRetryAsksAgain() {
        server.useAsAppHost()
        // The route yields a fragment instance rather than starting an activity, so it can be
        // handed to the pager.
        val tab = ARouter.getInstance().build("/callshow/SubjectListFragment").navigation() as Fragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pager = ViewPager2(activity)
        activity.setContentView(pager)
        pager.adapter = MainPagerAdapter(activity).apply { setFragments(listOf(tab)) }
        AppHost.settle()
        // A ViewPager2 only creates its pages once it is measured and laid out; without this the
        // tab would never get a view.
        pager.measure(1080, 1920)
        pager.layout(0, 0, 1080, 1920)
        AppHost.settle()

        val loading = tab.requireView().findViewById<View>(R.id.loading_view)
        val fail = tab.requireView().findViewById<View>(R.id.load_fail_view)
        waitFor("the request at the host setting") { server.contacts.get() == 1 }
        waitFor("the retry view") { loading.visibility == View.GONE && fail.visibility == View.VISIBLE }

        // The click hides the retry view and shows loading at once, before the second request
        // arrives.
        fail.findViewById<View>(R.id.btn_refresh).performClick()
        assertEquals(View.GONE, fail.visibility)
        assertEquals(View.VISIBLE, loading.visibility)
        waitFor("the second request") { server.contacts.get() == 2 }
        waitFor("the retry view again") { loading.visibility == View.GONE && fail.visibility == View.VISIBLE }
    }

    /** A successful answer that carries no data (VolleyHttpClient hands the list a null body) shows the retry view. */
    @Test
    fun anAnswerWithoutDataShowsTheRetryView() {
        // RequestManager keeps its client in the private field cachedCall; the old value is read
        // first so the finally block can put it back, since the singleton outlives this case.
        val calls = RequestManager::class.java.getDeclaredField("cachedCall").apply { isAccessible = true }
        val client = calls.get(RequestManager.getInstance())
        calls.set(RequestManager.getInstance(), object : VolleyHttpClient(RuntimeEnvironment.getApplication()) {
            // Each send answers synchronously with an object that holds no data, and returns the
            // client itself as the Call2.
            override fun <T> send(request: NetworkRequest2, response: IResponse<T>): Call2 =
                apply { handleResponse(response, JSONObject("{}")) }
        })
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val tab = SubjectListFrag()
            // commitNow attaches the fragment and creates its view immediately, so requireView
            // works on the next line.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
            val loading = tab.requireView().findViewById<View>(R.id.loading_view)
            val fail = tab.requireView().findViewById<View>(R.id.load_fail_view)
            waitFor("the retry view") { loading.visibility == View.GONE && fail.visibility == View.VISIBLE }
        } finally {
            calls.set(RequestManager.getInstance(), client)
        }
    }
}
