/*
 * Screen at an ARouter path that hosts a CallFlashSettingFragment. initView hands the autowired
 * extraValue to the fragment as an argument alongside a false flag, both under keys from
 * StringDecoder, and adds the fragment to the container under a tag.
 */
package com.eltaria.callmodule.flash

import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.ActivityCallFlashSettingBinding
import com.eltaria.callshow.StringDecoder
import callshow.common.util.ext.withArguments

@Route(path = "/callshow/CallFlashSettingActivity")
class CallFlashSettingActivity : AbstractActivity<ActivityCallFlashSettingBinding>() {
    /**
     * JvmField exposes a plain field for ARouter's Autowired injection; when no value is passed,
     * the empty default remains.
     */
    @JvmField
    @Autowired
    var extraValue: String = ""

    override fun initData() {}

    override fun getBinding(inflater: LayoutInflater): ActivityCallFlashSettingBinding =
        ActivityCallFlashSettingBinding.inflate(inflater)

    override fun initView() {
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = CallFlashSettingFragment()
        // The fragment arguments are set before the transaction commits, so the fragment can read
        // them once it is created.
        fragment.withArguments(
            StringDecoder.decode("") to extraValue,
            StringDecoder.decode("") to false
        )
        transaction.add(R.id.fl_container, fragment, StringDecoder.decode("")).commit()
    }
}
