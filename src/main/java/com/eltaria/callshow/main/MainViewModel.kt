/*
 * Fetches the main screen's tab list and turns it into one page fragment per tab. loadTabs sends
 * the request with a TabListResponse, whose callbacks publish the tabs to tabsLive or raise
 * errorLive. createFragments then orders given tabs by index and publishes the matching fragments
 * to fragmentsLive. Every tab yields exactly one fragment, with ErrorFragment standing in for tabs
 * that cannot be resolved, so fragment positions match the sorted tab order.
 */
package com.eltaria.callshow.main

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import callshow.common.error.ErrorFragment
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.web.FakeFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.telravik.tool.base.live.Live
import com.telravik.tool.base.viewmodel.AbstractViewModel
import com.telravik.tool.network.DeviceInfo
import com.telravik.tool.network.request.RequestBuilder
import com.telravik.tool.utils.NetworkGate
import com.eltaria.callshow.StringDecryptor
import com.eltaria.callshow.bean.MainTabBean
import com.norvarix.wxshow.fragment.CallShowTabFragment
import com.eltaria.callmodule.ui.fragment.ThemeListFragment
import com.xm.ark.adcore.web.SceneWebFragment

class MainViewModel : AbstractViewModel() {

    private val loadLock = TabLoadLock()
    val tabsLive = Live<List<MainTabBean>>()
    val errorLive= Live<Boolean>()
    val fragmentsLive = Live<List<Fragment>>()

    fun loadTabs() {
        // A null list is ignored, an empty one counts as an error, and a non-empty one is posted
        // as a copy.
        val onSuccess: (List<MainTabBean>?) -> Unit = { tabs ->
            tabs?.let {
                if (tabs.isEmpty()) {
                    errorLive.setValue(true)
                } else {
                    tabsLive.postValue(tabs.toMutableList())
                }
            }
        }
        val onFailure: (String) -> Unit = {
            errorLive.setValue(true)
        }
        // The base URL depends on whether NetworkGate is enabled, and the decrypted path suffix is
        // appended to it.
        val baseUrl = DeviceInfo.getBaseUrl(NetworkGate.isEnabled()) + StringDecryptor.decrypt("")
        (DeviceInfo.createRequest(baseUrl) as RequestBuilder).execute(TabListResponse(onSuccess, onFailure))
    }


    fun createFragments(parcel: ShortcutParcel?, list: List<MainTabBean>) {
        val fragments = mutableListOf<Fragment>()
        // sortedWith is stable, so tabs that share an index keep their received order. Indexes 2,
        // 0, 1 give pages in the order 0, 1, 2.
        for (tab in list.sortedWith(TabIndexComparator())) {
            val fragment: Fragment? = when (tab.type) {
                // Type 1 resolves only id 31, into a SceneWebFragment given the tab URL; any other
                // id falls back to ErrorFragment.
                1 -> when (tab.id) {
                    31 -> SceneWebFragment().apply { setUrl(tab.url) }

                    else -> null
                }

                // Type 2 compares the URL with the decrypted constants in order, so the first
                // equal branch wins. The two ThemeListFragment calls differ only in their fifth
                // and sixth arguments.
                2 -> when (tab.url) {
                    StringDecryptor.decrypt("") -> ARouter.getInstance()
                        .build(StringDecryptor.decrypt(""))
                        .navigation() as Fragment?

                    StringDecryptor.decrypt("") -> CallShowTabFragment().apply {
                        arguments = Bundle().apply { putBoolean("isFromWallpaper", false) }
                    }

                    StringDecryptor.decrypt("") -> ARouter.getInstance()
                        .build(StringDecryptor.decrypt(""))
                        .navigation() as Fragment?

                    StringDecryptor.decrypt("") -> ARouter.getInstance()
                        .build(StringDecryptor.decrypt(""))
                        .navigation() as Fragment?

                    StringDecryptor.decrypt("") -> CallShowTabFragment().apply {
                        arguments = Bundle().apply { putBoolean("isFromWallpaper", true) }
                    }

                    StringDecryptor.decrypt("") -> ThemeListFragment.createFragment(
                        StringDecryptor.decrypt(""), 2, 56,
                        StringDecryptor.decrypt(""), 3, false, true
                    )

                    StringDecryptor.decrypt("") -> ThemeListFragment.createFragment(
                        StringDecryptor.decrypt(""), 2, 56,
                        StringDecryptor.decrypt(""), 2, true, true
                    )

                    else -> when {
                        tab.url?.startsWith(StringDecryptor.decrypt("")) == true ->
                            try {
                                // A failed route lookup, including a null or non-Fragment result
                                // hitting the cast, is caught and yields null, which later becomes
                                // ErrorFragment.
                                ARouter.getInstance().build(Uri.parse(tab.url)).navigation() as Fragment
                            } catch (ex: Exception) {
                                null
                            }

                        // Either of two other prefixes passes the URL to a FakeFragment.
                        tab.url?.startsWith(StringDecryptor.decrypt("")) == true
                                || tab.url?.startsWith(StringDecryptor.decrypt("")) == true -> {
                            FakeFragment().apply { setUrl(tab.url) }
                        }

                        else -> ErrorFragment()
                    }
                }

                else -> null
            }
            // Existing arguments are reused, so flags such as isFromWallpaper are kept. The tab
            // path from the shortcut parcel, or an empty string, is added. Substituted
            // ErrorFragments skip this step.
            if (fragment != null) {
                val arguments = fragment.arguments ?: Bundle().also { fragment.arguments = it }
                arguments.putString(StringDecryptor.decrypt(""), parcel?.tabPath ?: "")
                fragments.add(fragment)
            } else {
                fragments.add(ErrorFragment())
            }
        }
        fragmentsLive.setValue(fragments)
    }

    private class TabIndexComparator : Comparator<MainTabBean> {
        /**
         * Orders tabs by ascending index.
         */
        override fun compare(o1: MainTabBean, o2: MainTabBean): Int = compareValues(o1.index, o2.index)
    }
}
