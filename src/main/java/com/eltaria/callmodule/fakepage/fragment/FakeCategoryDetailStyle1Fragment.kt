/*
 * Ties a category detail fragment to the style 1 layout for any BaseFakeCategoryDetailListAdapter
 * subclass. getBinding delegates to inflateBinding, which subclasses may override, and
 * refreshLayout reads the SmartRefreshLayout from that binding.
 */
package com.eltaria.callmodule.fakepage.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.eltaria.callmodule.databinding.FragmentFakeCategoryDetailStyle1Binding
import com.eltaria.callmodule.fakepage.adapter.BaseFakeCategoryDetailListAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

abstract class FakeCategoryDetailStyle1Fragment<A : BaseFakeCategoryDetailListAdapter> :
    BaseFakeCategoryDetailFragment<ViewBinding, A>() {


    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding =
        inflateBinding(inflater)

    protected open fun inflateBinding(inflater: LayoutInflater): FragmentFakeCategoryDetailStyle1Binding =
        FragmentFakeCategoryDetailStyle1Binding.inflate(inflater)

    /**
     * The cast holds as long as getBinding still returns the inflateBinding result.
     */
    override val refreshLayout: SmartRefreshLayout
        get() = (binding as FragmentFakeCategoryDetailStyle1Binding).smartRefreshLayout
}
