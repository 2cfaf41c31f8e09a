/*
 * Privacy dialog whose body links first to the privacy policy and then to the user agreement.
 * initView gives the confirm and cancel buttons their own listener objects, each given this
 * dialog, and sets the title. It then builds the body by appending segments to a
 * SpannableStringBuilder in order, spanning each link as soon as it is appended.
 * LinkMovementMethod makes those spans tappable, and touches outside the dialog are reported as
 * not cancelling it.
 */
package callshow.common.dialog.privacy

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import callshow.common.R
import callshow.common.databinding.HezexinDialogPrivacyBinding
import com.eltaria.callshow.StringDecryptor
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * @description 展示隐私政策的弹框
 */
class HezexinPrivacyDialog : BasePrivacyDialog<ViewBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return HezexinDialogPrivacyBinding.inflate(inflater)
    }

    override fun getPadding() = Rect(
        resources.getDimensionPixelOffset(R.dimen.base_dp_25),
        0,
        resources.getDimensionPixelOffset(R.dimen.base_dp_25),
        0
    )


    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        getBinding<HezexinDialogPrivacyBinding>().tvConfirm.setOnClickListener(HezexinAgreeClickListener(this))
        getBinding<HezexinDialogPrivacyBinding>().tvCancel.setOnClickListener(HezexinRefuseClickListener(this))
        // The app name is placed between the two fixed pieces of the opening sentence.
        val appName = requireContext().getString(R.string.app_name)

        // 标题
        getBinding<HezexinDialogPrivacyBinding>().tvTitle.text = StringDecryptor.decrypt("")
        // 支持富文本
        val style = SpannableStringBuilder()
        style.append(StringDecryptor.decrypt("") + appName + StringDecryptor.decrypt(""))
        val agreeStr = StringDecryptor.decrypt("")
        style.append(agreeStr)
        // 相应的添加 点击事件
        style.setSpan(object : ClickableSpan() {
            @SensorsDataInstrumented
            override fun onClick(widget: View) {
                // Opens the policy page, then reports the click to Sensors Data tracking.
                openPolicy()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            // super keeps the ClickableSpan default look, and only the color is replaced;
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // 支持对文字添加 颜色和下滑线
                ds.color = Color.parseColor(StringDecryptor.decrypt(""))
            }
        }, style.length - agreeStr.length, style.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Plain joining text between the two links, with no span on it.
        style.append(StringDecryptor.decrypt(""))
        val string = StringDecryptor.decrypt("")
        style.append(string)
        // Second link, opening the user agreement, spanned by the same last-appended-length rule.
        style.setSpan(object : ClickableSpan() {
            @SensorsDataInstrumented
            override fun onClick(widget: View) {
                openAgreement()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor(StringDecryptor.decrypt(""))
            }
        }, style.length - string.length, style.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Closing segments come after both links, so they add no span and leave the earlier ranges
        // unchanged.
        style.append(StringDecryptor.decrypt(""))
        style.append(StringDecryptor.decrypt(""))
        getBinding<HezexinDialogPrivacyBinding>().tvContent.text = style
        // Without this movement method the spans would draw but ignore taps; the transparent
        // highlight hides the pressed-link tint.
        getBinding<HezexinDialogPrivacyBinding>().tvContent.movementMethod = LinkMovementMethod.getInstance()
        getBinding<HezexinDialogPrivacyBinding>().tvContent.highlightColor = Color.TRANSPARENT
    }

    /**
     * Returns false, so the dialog reports that an outside touch does not cancel it.
     */
    override fun isCanceledOnTouchOutsize(): Boolean {
        return false
    }

    companion object {

        const val DEFAULT_CODE = 0

    }
}
