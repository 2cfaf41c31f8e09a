/*
 * Shows a settings screen whose privacy and user agreement rows open the policy and agreement
 * pages through FunctionEntrance; it loads no data.
 */
package com.eltaria.banlvcallshow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.fragment.AbstractFragment
import com.eltaria.banlvcallshow.databinding.BanlvFragmentMineBinding
import com.xm.ark.support.functions.FunctionEntrance

@Route(path = "/banlv/BanlvMineFragment")
class BanlvMineFragment : AbstractFragment<ViewBinding>() {
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return BanlvFragmentMineBinding.inflate(inflater)
    }

    override fun initView() {
        (binding as BanlvFragmentMineBinding).privacyAgreementLayout.setOnClickListener {
            FunctionEntrance.launchPolicyPage(requireContext())
        }
        (binding as BanlvFragmentMineBinding).userAgreementLayout.setOnClickListener {
            FunctionEntrance.launchAgreementPage(requireContext())
        }
        (binding as BanlvFragmentMineBinding).icpLayout.setOnClickListener { }
    }

    /**
     * Nothing is loaded here; the screen is static.
     */
    override fun initData() {

    }
}
