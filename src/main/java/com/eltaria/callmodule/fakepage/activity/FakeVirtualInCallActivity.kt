/*
 * Shows a simulated in-call screen. It hosts FakeVirtualInCallFragment in fl_container and passes
 * it the close-button and video-call flags as arguments. When the flag allows, it also shows a
 * close button that finishes the activity. initData then applies the avatar image and the root
 * background, but only for resource ids that were supplied. The fields are set from intent extras
 * by the router's injector.
 */
package com.eltaria.callmodule.fakepage.activity

import android.view.LayoutInflater
import callshow.common.util.ext.putArguments
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.utils.AppSystemHelper
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.ActivityFakeVirtualInCallBinding
import com.eltaria.callmodule.fakepage.fragment.FakeVirtualInCallFragment
import com.eltaria.callshow.StringDecryptor
import kotlin.jvm.JvmField
import unnamed.AppUtils2

@Route(path = "/fakepage/BaseFakeVirtualInCallActivity")
class FakeVirtualInCallActivity :
    AbstractActivity<ActivityFakeVirtualInCallBinding>() {

    @JvmField
    var isVideoCall: Boolean = false

    @JvmField
    var showCloseButton: Boolean = false

    /**
     * -1 marks "not supplied", and initData leaves the avatar untouched while it stays -1.
     */
    @JvmField
    var avatarResId: Int = -1

    /**
     * Same -1 convention as avatarResId, checked before setting the root background.
     */
    @JvmField
    var backgroundResId: Int = -1

    override fun getBinding(inflater: LayoutInflater): ActivityFakeVirtualInCallBinding {
        return ActivityFakeVirtualInCallBinding.inflate(inflater)
    }

    override fun initView() {
        AppSystemHelper.setImmersiveStatusBar(this, true)
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = FakeVirtualInCallFragment()
        fragment.putArguments(
            StringDecryptor.decrypt("") to showCloseButton,
            StringDecryptor.decrypt("") to isVideoCall
        )
        // commitNow adds the fragment synchronously, so it is attached before initView continues.
        transaction.add(R.id.fl_container, fragment, StringDecryptor.decrypt("")).commitNow()

        // When the flag is false the button is neither shown here nor given a click listener.
        if (showCloseButton) {
            AppUtils2.show(binding.closeButton)
            binding.closeButton.setOnClickListener(VirtualInCallCloseListener(this))
        }
    }

    override fun initData() {
        if (avatarResId != -1) {
            binding.avatarImage.setImageResource(avatarResId)
        }

        if (backgroundResId != -1) {
            binding.root.setBackgroundResource(backgroundResId)
        }
    }
}
