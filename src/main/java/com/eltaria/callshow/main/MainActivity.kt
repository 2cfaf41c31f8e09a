/*
 * Runs the main screen, a pager of tab fragments driven by MainViewModel. initView wires the pager
 * adapter and the retry listener, and initData asks the view model for tabs. Each tab list picks
 * the starting index and requests fragments; the fragment list then fills the adapter, binds the
 * tab view and moves the pager. A load error swaps the tab view for the failure view, whose
 * refresh reloads the tabs. Event-bus messages select tabs, preload ads or restart the guide, and
 * back presses go through MainBackPressed.
 */
package com.eltaria.callshow.main

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.activity.viewModels
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.util.VariantChecker
import callshow.common.util.EventTracker
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.core.bus.EventBus
import com.telravik.tool.utils.AppSystemHelper
import com.eltaria.callmodule.guide.GuideManager
import com.eltaria.callmodule.ui.view.LoadFailView
import com.eltaria.callshow.bean.MainTabBean
import com.eltaria.callshow.databinding.ActivityMainBinding
import com.eltaria.callshow.main.ad.MainAdViewModel
import com.eltaria.callshow.StringDecryptor
import com.google.android.material.tabs.TabLayout
import kotlin.LazyThreadSafetyMode
import unnamed.ViewBackgroundUtils
import unnamed.AnalyticsTracker
import unnamed.AdConfig

@Route(path = "/app/MainActivity")
class MainActivity : AbstractActivity<ActivityMainBinding>(), TabLayout.OnTabSelectedListener {
    /**
     * Set by the generated ARouter injector; it stays null when the launching intent has no such
     * extra, and then the first tab is used.
     */
    @Autowired(name = "shortcut_parcel")
    @JvmField
    var shortcutParcel: ShortcutParcel? = null


    private val adViewModel: MainAdViewModel by viewModels()

    private var guide: GuideManager? = null

    /**
     * -1 means not chosen yet. selectInitialTab sets it only while it is -1, so later tab
     * emissions, such as after a retry, keep the earlier choice.
     */
    private var selectedTabIndex = -1

    /**
     * Lazy without locking, which holds while it is only reached from the main thread, as in
     * initView and the LiveData observers.
     */
    private val fragmentHolder: MainPagerAdapter by lazy(LazyThreadSafetyMode.NONE) { MainPagerAdapter(this) }

    override fun getBinding(layoutInflater: LayoutInflater) =
        ActivityMainBinding.inflate(layoutInflater)

    private val viewModel: MainViewModel by viewModels()

    /**
     * Registered as a lifecycle observer in initView; its first show time is recorded at the end
     * of initData.
     */
    private val backPressed = MainBackPressed()

    override fun initData() {

        EventTracker.trackStringFlag(StringDecryptor.decrypt(""))

        viewModel.loadTabs()

        // The index is picked before createFragments, so it is already set when fragmentsLive
        // reads it to bind the tab view and position the pager.
        viewModel.tabsLive.observe(this) { tabs ->
            selectInitialTab(this, tabs)

            viewModel.createFragments(shortcutParcel, tabs)

            ViewBackgroundUtils.hideView(getViewBinding(this).mainLayoutFail)
            ViewBackgroundUtils.showView(getViewBinding(this).mainLayoutTabView)
        }

        viewModel.errorLive.observe(this) {
            getViewBinding(this).mainLayoutFail.show()
            ViewBackgroundUtils.hideView(getViewBinding(this).mainLayoutTabView)
        }

        viewModel.fragmentsLive.observe(this) { fragments ->
            guide?.startGuide(this, true)
            fragmentHolder.setFragments(fragments)
            // Keeps every page alive, for example a limit of 4 for 4 fragments; an empty list
            // falls back to 1, since the limit cannot be 0.
            getViewBinding(this).mainLayoutVp.offscreenPageLimit = if (fragments.size > 0) fragments.size else 1
            val tabs = viewModel.tabsLive.value
            if (tabs != null) {
                val tab = tabs[selectedTabIndex]
                getViewBinding(this).mainLayoutTabView.bindViewPager(getViewBinding(this).mainLayoutVp, tabs, selectedTabIndex)
                getViewBinding(this).mainLayoutTabView.setOnTabSelectListener(this)
            }
            getViewBinding(this).mainLayoutVp.currentItem = selectedTabIndex
        }

        // These subscriptions take this activity as their owner; each handler gets the activity
        // passed in explicitly.
        EventBus.observeInt(StringDecryptor.decrypt(""), this) { showAdOnEvent(this, it) }

        EventBus.observeString(StringDecryptor.decrypt(""), this) { selectTab(this, it) }

        EventBus.observeString(StringDecryptor.decrypt(""), this) { showTabName(this, it) }

        EventBus.observeString(StringDecryptor.decrypt(""), this) { updateGuide(this, it) }

        backPressed.recordFirstShowTime()
    }

    override fun initView() {
        val hasUpdate = AdConfig.hasUpdate()
        // Immersive when an update is flagged, or when neither variant check matches; with no
        // update and isMatchC true, false is passed.
        AppSystemHelper.setImmersiveStatusBar(this, hasUpdate || (!VariantChecker.isMatchC() && !VariantChecker.isMatchI()))
        EventTracker.trackActivityVisit(StringDecryptor.decrypt(""), this)
        guide = GuideManager()
        lifecycle.addObserver(backPressed)

        // Swiping is off, so pages change only through the tab view and currentItem.
        getViewBinding(this).mainLayoutVp.isUserInputEnabled = false
        getViewBinding(this).mainLayoutVp.adapter = fragmentHolder

        // A retry goes through the same tabsLive and errorLive observers as the first load.
        getViewBinding(this).mainLayoutFail.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                viewModel.loadTabs()
            }
        })
    }

    companion object {
        private fun showAdOnEvent(activity: MainActivity, from: Int?) {
            activity.adViewModel.preloadAd(activity)
        }

        private fun updateGuide(activity: MainActivity, event: String) {
            activity.guide?.startGuide(activity, false)
        }


        private fun selectInitialTab(activity: MainActivity, tabs: List<MainTabBean>) {
            if (activity.selectedTabIndex == -1) {
                val parcel = activity.shortcutParcel
                if (parcel != null) {
                    if (!TextUtils.isEmpty(parcel.tabPath)) {
                        try {
                            val path = Uri.parse(parcel.tabPath).path
                            if (path != null) {
                                // the last tab whose url contains the shortcut's path is selected
                                tabs.forEachIndexed { index, tab ->
                                    if (tab.url?.contains(path) == true) {
                                        activity.selectedTabIndex = index
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                // No parcel, no path or no matching url all end on the first tab.
                if (activity.selectedTabIndex == -1) {
                    activity.selectedTabIndex = 0
                }
            }
        }

        private fun selectTab(activity: MainActivity, from: String) {
            getViewBinding(activity).mainLayoutTabView.selectTabByName(StringDecryptor.decrypt(""))
        }

        private fun showTabName(activity: MainActivity, tabName: String) {
            getViewBinding(activity).mainLayoutTabView.selectTabByName(tabName)
        }

        private fun getViewBinding(activity: MainActivity): ActivityMainBinding {
            // The base class holds the binding under a wider type, so it is cast back here.
            return activity.binding as ActivityMainBinding
        }
    }

    fun trackCurrentTab() {
        // Sends the name of the tab currently shown, plus a fixed second string.
        AnalyticsTracker.trackEventWithTwoStrings(getViewBinding(this).mainLayoutTabView.mCurrentTabName, StringDecryptor.decrypt(""))
    }

    override fun onBackPressed() {
        trackCurrentTab()
        // The default back behaviour runs only when MainBackPressed returns true.
        if (backPressed.handleBackPressed(this)) {
            super.onBackPressed()
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.apply {
            // Each tab's tag is cast to MainTabBean, so a tab without one throws.
            val data = tag as MainTabBean
            // An ad is loaded unless the tab url contains the decrypted marker; a null url also
            // loads one.
            if (data.url?.contains(StringDecryptor.decrypt("")) != true) {
                adViewModel.loadAd(this@MainActivity)
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
