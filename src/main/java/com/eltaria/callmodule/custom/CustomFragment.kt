/*
 * Fragment that uses FragmentCustomBinding as its view and leaves data and view setup empty. The
 * group parameter is not passed, so the layout is inflated without a parent.
 */
package com.eltaria.callmodule.custom

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.telravik.tool.base.fragment.AbstractFragment
import com.eltaria.callmodule.databinding.FragmentCustomBinding

class CustomFragment : AbstractFragment<ViewBinding>() {

    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        return FragmentCustomBinding.inflate(inflater)
    }

    override fun initData() {
    }

    override fun initView() {
    }

}
