/*
 * Provides the menu that DialFragment places in its call container. It only inflates its layout
 * and sets nothing up in initView.
 */
package com.eltaria.callmodule.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.eltaria.callmodule.databinding.FragmentIncallMenuBinding
import com.eltaria.callmodule.simple.base.SimpleFragment

/**
@description 拨号过程中的菜单
 */
class InCallMenuFragment : SimpleFragment<FragmentIncallMenuBinding>() {
    override fun initView() {
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentIncallMenuBinding.inflate(layoutInflater, container, false)
    }
}
