/*
 * Gives privacy dialogs a shared agreement callback, which agree listeners such as
 * ZhenzhenAgreeListener call with true. It also gives them helpers that open the agreement page
 * and the policy page.
 */
package callshow.common.dialog.privacy

import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.xm.ark.privacyAgreement.BooleanCallback
import com.xm.ark.support.functions.FunctionEntrance

abstract class BasePrivacyDialog<VB : ViewBinding> : BaseFragmentDialog<VB>() {

    /**
     * @description 同意协议的回调
     */
    var agreement: BooleanCallback? = null

    /**
     * @description 查看同意协议
     */
    protected fun openAgreement() {
        FunctionEntrance.launchAgreementPage(context)
    }

    /**
     * @description 查看隐私政策
     */
    protected fun openPolicy() {
        FunctionEntrance.launchPolicyPage(context)
    }
}
