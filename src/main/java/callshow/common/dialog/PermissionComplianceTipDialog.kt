/*
 * Shows a tip dialog pinned to the top of the screen, whose text is HTML taken from the fragment
 * arguments and rendered into one TextView. getBinding supplies the layout and initView fills it,
 * and reading tipHtml there is what first pulls the value from arguments. The arguments therefore
 * must be set before initView runs.
 */
package callshow.common.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.viewbinding.ViewBinding
import callshow.common.R
import callshow.common.base.BaseFragmentDialog
import callshow.common.databinding.DialogPermissionComplianceTipBinding
import com.eltaria.callshow.StringDecryptor
import kotlin.LazyThreadSafetyMode

/**
 * 权限使用透明度提示弹窗。
 */
class PermissionComplianceTipDialog : BaseFragmentDialog<ViewBinding>() {

    // 按 key 从 arguments 中读取提示文案
    private val tipHtml: String by StringDecryptor.decrypt("").let { key ->
        lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(key) as String }
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogPermissionComplianceTipBinding.inflate(inflater)
    }

    /**
     * Left and right insets use the base_dp_19 dimension rounded to whole pixels; top and bottom
     * stay 0.
     */
    override fun getPadding(): Rect {
        return Rect(
            resources.getDimensionPixelOffset(R.dimen.base_dp_19), 0,
            resources.getDimensionPixelOffset(R.dimen.base_dp_19), 0
        )
    }

    /**
     * tipHtml is cast to a non-null String, so this throws if arguments are null or lack the key;
     * LazyThreadSafetyMode.NONE skips locking, so it must be read from one thread only.
     */
    override fun initView(savedInstanceState: Bundle?) {
        getBinding<DialogPermissionComplianceTipBinding>().tvTip.text =
            HtmlCompat.fromHtml(tipHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun initData() {

    }

    override fun getGravity(): Int {
        return Gravity.TOP
    }

    override fun isCanceledOnTouchOutsize(): Boolean {
        return true
    }
}
