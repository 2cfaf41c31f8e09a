package com.telravik.tool.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Base of the screens: inflates the view binding given by [getBinding], shows it, fills the
 * ARouter @Autowired fields, then calls [initView] and [initData].
 */
abstract class AbstractActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB
        private set

    abstract fun getBinding(inflater: LayoutInflater): VB

    abstract fun initView()

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getBinding(layoutInflater)
        setContentView(binding.root)
        ARouter.getInstance().inject(this)
        initView()
        initData()
    }
}
