package com.eltaria.callmodule.ui.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.eltaria.callmodule.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import host.AppHost
import host.AppTest
import host.LottieOnMainLooper
import host.waitFor
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A theme category's list (ThemeListFragment, as the tabs make it with createFragment). On this host its requests
 * fail (the first load's tip flag and the host setting share one hidden, empty key), so each load gives an empty page.
 */
@RunWith(RobolectricTestRunner::class)
class ThemeListFragmentTest : AppTest() {

    @get:Rule
    val lottie = LottieOnMainLooper()

    @Test
    fun anEmptyPageHidesTheLoadingViewAndStopsTheRefreshSpinner() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = ThemeListFragment.createFragment("tab", 1, 5, "Hot", position = 1)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        list.requireView().measure(1080, 1920)
        list.requireView().layout(0, 0, 1080, 1920)
        AppHost.settle()

        val loading = list.requireView().findViewById<View>(R.id.loading_view)
        waitFor("the loading view to go on the empty page") { loading.visibility == View.GONE }

        val refresh = list.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // The failed request may end the refresh between two looks, so each state is recorded as it comes.
        val states = mutableListOf<RefreshState>()
        refresh.setOnMultiListener(object : SimpleMultiListener() {
            override fun onStateChanged(layout: RefreshLayout, old: RefreshState, new: RefreshState) {
                states += new
            }
        })
        refresh.autoRefresh()
        waitFor("the refresh to start") { RefreshState.Refreshing in states }
        waitFor("the spinner to stop on the empty page") { refresh.state == RefreshState.None }
    }
}
