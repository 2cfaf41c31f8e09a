/*
 * A dialog fragment that shows one of two text sets, chosen by a flag, with two tappable lines
 * that both close it. During view setup it logs an impression event that includes the tip text,
 * fills the title and both lines, and attaches the click listeners. On either click it logs an
 * event, runs the caller's dismiss callback, dismisses itself, and then reports the click to the
 * Sensors auto-track helper. The caller must set the flag and the callback before the view is
 * created, because initView reads the flag and the listeners use the callback.
 */
package com.eltaria.callmodule.guide.flash

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogNewUserFlashTipBinding
import com.eltaria.callshow.StringDecryptor
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.AnalyticsTracker

class NewUserFlashTipDialog : BaseFragmentDialog<ViewBinding>() {
    private var useAltText = false
    private var dismissCallback: (() -> Unit)? = null

    /**
     * The flag chooses which encrypted string is decoded; the result is sent as an analytics value
     * with each event.
     */
    private fun getTipText(): String = StringDecryptor.decrypt(if (useAltText) "" else "")

    fun setUseAltText(value: Boolean) {
        useAltText = value
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogNewUserFlashTipBinding.inflate(inflater)
    }

    /**
     * Adds base_dp_32 of padding on the left and right and none on the top or bottom. For example,
     * if that dimension resolves to 84 px, the result is Rect(84, 0, 84, 0).
     */
    override fun getPadding(): Rect {
        val horizontal = resources.getDimensionPixelOffset(R.dimen.base_dp_32)
        return Rect(horizontal,0, horizontal,0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        AnalyticsTracker.trackEventWithPairs(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") to getTipText()
        )

        if (useAltText) {
            (binding as DialogNewUserFlashTipBinding).tvTitle.text = StringDecryptor.decrypt("")
            (binding as DialogNewUserFlashTipBinding).tvPrimary.text = StringDecryptor.decrypt("")
            (binding as DialogNewUserFlashTipBinding).tvSecondary.text = StringDecryptor.decrypt("")
        } else {
            (binding as DialogNewUserFlashTipBinding).tvTitle.text = StringDecryptor.decrypt("")
            (binding as DialogNewUserFlashTipBinding).tvPrimary.text = StringDecryptor.decrypt("")
            (binding as DialogNewUserFlashTipBinding).tvSecondary.text = StringDecryptor.decrypt("")
        }

        (binding as DialogNewUserFlashTipBinding).tvPrimary.setOnClickListener {
            AnalyticsTracker.trackEventWithPairs(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") to getTipText(),
                StringDecryptor.decrypt("") to StringDecryptor.decrypt("")
            )
            // The callback runs before dismiss(). The preview activity's callback finishes the
            // activity while this dialog is still attached. If no callback was set, only the
            // dismiss happens.
            dismissCallback?.invoke()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        (binding as DialogNewUserFlashTipBinding).tvSecondary.setOnClickListener {
            AnalyticsTracker.trackEventWithPairs(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") to getTipText(),
                StringDecryptor.decrypt("") to StringDecryptor.decrypt("")
            )
            dismissCallback?.invoke()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun initData() {

    }

    fun setDismissCallback(action: (() -> Unit)?) {
        this.dismissCallback = action
    }
}
