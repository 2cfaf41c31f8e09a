package com.telravik.tool.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Base of the fragments: the view is the root of the binding given by [getBinding]; once it is
 * created the ARouter @Autowired fields are filled, then [initView] and [initData] run.
 */
abstract class AbstractFragment<VB : ViewBinding> : Fragment() {

    lateinit var binding: VB
        private set

    abstract fun getBinding(inflater: LayoutInflater, parent: ViewGroup?): VB

    abstract fun initView()

    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = getBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ARouter.getInstance().inject(this)
        initView()
        initData()
    }
}
