/*
 * Shows a privacy consent dialog built on BasePrivacyDialog with its own view binding and side
 * padding. initView wires the confirm button to ZhenzhenAgreeListener and the cancel button to
 * ZhenzhenRefuseClickListener. It then fills the title and builds a content text from decrypted
 * pieces and the app name, with two coloured inline links that call openPolicy and openAgreement.
 * Outside taps do not cancel the dialog.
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
import callshow.common.databinding.ZhenzhenDialogPrivacyBinding
import com.eltaria.callshow.StringDecryptor
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ZhenzhenPrivacyDialog : BasePrivacyDialog<ViewBinding>() {
    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        return ZhenzhenDialogPrivacyBinding.inflate(inflater)
    }

    /**
     * The left and right insets are both base_dp_42 converted to pixels, and the top and bottom
     * insets are zero.
     */
    override fun getPadding(): Rect {
        val base_dp_42 = R.dimen.base_dp_42
        return Rect(resources.getDimensionPixelOffset(base_dp_42), 0, resources.getDimensionPixelOffset(base_dp_42), 0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        (binding as ZhenzhenDialogPrivacyBinding).tvConfirm.setOnClickListener(ZhenzhenAgreeListener(this))
        (binding as ZhenzhenDialogPrivacyBinding).tvCancel.setOnClickListener(ZhenzhenRefuseClickListener(this))
        // The app name is placed inside the first sentence of the content text.
        val appName = requireContext().getString(R.string.app_name)
        (binding as ZhenzhenDialogPrivacyBinding).tvTitle.text = StringDecryptor.decrypt("")
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(StringDecryptor.decrypt("") + appName + StringDecryptor.decrypt(""))

        spannableStringBuilder.append(StringDecryptor.decrypt(""))
        val agreementText = StringDecryptor.decrypt("")
        // The span range is taken from the builder's length right after this append, so nothing
        // may be appended before setSpan. For example, a 40-character builder with a 6-character
        // agreementText gives a span from 34 to 40.
        spannableStringBuilder.append(agreementText)
        // Clickable, coloured link over the text just appended
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            @SensorsDataInstrumented
            override fun onClick(widget: View) {
                openPolicy()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // This runs each time the link is drawn and replaces the default link colour.
                // Color.parseColor throws IllegalArgumentException if the decrypted string is not
                // a colour it accepts.
                ds.color = Color.parseColor(StringDecryptor.decrypt(""))
            }

        }, spannableStringBuilder.length - agreementText.length, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(StringDecryptor.decrypt(""))
        val policyText = StringDecryptor.decrypt("")
        // The same length arithmetic as the first link confines this span to exactly policyText.
        spannableStringBuilder.append(policyText)
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            @SensorsDataInstrumented
            override fun onClick(widget: View) {
                openAgreement()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor(StringDecryptor.decrypt(""))
            }

        }, spannableStringBuilder.length - policyText.length, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // This trailing text is appended after the second span is set, so it stays unlinked.
        spannableStringBuilder.append(StringDecryptor.decrypt(""))

        spannableStringBuilder.append(StringDecryptor.decrypt(""))
        spannableStringBuilder.append(StringDecryptor.decrypt(""))

        (binding as ZhenzhenDialogPrivacyBinding).tvContent.text = spannableStringBuilder
        (binding as ZhenzhenDialogPrivacyBinding).tvContent.movementMethod = LinkMovementMethod.getInstance()
        (binding as ZhenzhenDialogPrivacyBinding).tvContent.highlightColor = 0
    }

    /**
     * There is nothing to load here, because all content is set in initView.
     */
    override fun initData() {
    }

    /**
     * Returning false means a tap outside the dialog neither dismisses it nor reports a result to
     * agreement.
     */
    override fun isCanceledOnTouchOutsize(): Boolean {
        return false;
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
