/*
 * Loads theme categories on an IO thread, for type 2 when the isFromWallpaper argument is true and
 * type 1 otherwise. It then shows one ThemeListFragment page per category in a ViewPager2, with
 * TabLayout tabs named after the categories. The pager adapter and the tab mediator both read the
 * shared categories list. That list starts empty, so nothing is shown until initData fills it and
 * notifies the adapter.
 */
package com.norvarix.wxshow.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.telravik.tool.base.fragment.AbstractFragment
import com.eltaria.callmodule.databinding.FragmentCallShowTabBinding
import com.eltaria.callmodule.repository.ThemeDataRepository
import com.eltaria.callmodule.ringtone.bean.CategoryBean
import com.eltaria.callmodule.ui.fragment.ThemeListFragment
import com.eltaria.callshow.StringDecryptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 首页的来电秀（或动态壁纸）栏目：按分类分页，每页是一个主题列表
 */
class CallShowTabFragment : AbstractFragment<FragmentCallShowTabBinding>() {

    /**
     * Missing arguments give false.
     */
    private val isFromWallpaper by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean("isFromWallpaper", false) ?: false
    }

    private val categories = mutableListOf<CategoryBean>()

    /**
     * Created once per fragment instance, so the same adapter is reattached when the view is
     * recreated.
     */
    private val pagerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = categories.size

            override fun createFragment(position: Int): Fragment {
                // position is always below categories.size, because getItemCount reports that
                // size.
                val category = categories[position]
                return ThemeListFragment.createFragment(
                    StringDecryptor.decrypt(""),
                    if (isFromWallpaper) 2 else 1,
                    category.id,
                    category.name,
                    dataSourceFromWallpaper = isFromWallpaper,
                    dataSourceFromTab = true,
                    position = position
                )
            }
        }
    }

    override fun getBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentCallShowTabBinding {
        return FragmentCallShowTabBinding.inflate(inflater, parent, false)
    }

    override fun onDestroyView() {
        // Detaching first means the destroyed ViewPager2 no longer references an adapter that
        // outlives it in this fragment.
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

    override fun initView() {
        binding.viewPager.adapter = pagerAdapter
        // The mediator rebuilds the tabs when the adapter reports a data change, so the names
        // follow the list.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = categories[position].name
        }.attach()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        // viewLifecycleOwner's scope is cancelled with the view, so the list update never runs
        // against a destroyed view.
        viewLifecycleOwner.lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) {
                ThemeDataRepository().autoChangeUrlToRequestCategory(if (isFromWallpaper) 2 else 1)
            }
            // The list is changed in place because the adapter and the mediator hold this same
            // list object.
            categories.clear()
            categories.addAll(list)
            pagerAdapter.notifyDataSetChanged()
        }
    }
}
