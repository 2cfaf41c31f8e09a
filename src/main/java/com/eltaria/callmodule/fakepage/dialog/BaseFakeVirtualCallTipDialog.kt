/*
 * Base dialog that dismisses itself on a MessageBus message whose key comes from StringDecoder,
 * and that closes on outside touches.
 */
package com.eltaria.callmodule.fakepage.dialog

import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.telravik.tool.core.bus.MessageBus
import com.eltaria.callshow.StringDecoder

abstract class BaseFakeVirtualCallTipDialog<VB : ViewBinding> : BaseFragmentDialog<VB>() {

    companion object {
        const val defaultValue = 0
    }


    override fun initData() {
        // Dismissing with state loss allowed avoids an exception if the message arrives after the
        // state is saved.
        MessageBus.observe(StringDecoder.decode(""), viewLifecycleOwner, object : Observer<Boolean?>{ override fun onChanged(t: Boolean?) { dismissAllowingStateLoss() } })
    }

    protected override fun isCanceledOnTouchOutsize(): Boolean {
        return true
    }
}
