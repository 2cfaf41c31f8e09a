package callshow.common.base

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the dialogs: the content is the binding given by [getBinding]; the window is placed by
 * [getGravity] with the insets of [getPadding]. Added into a container instead of shown, it
 * works as a plain fragment.
 */
abstract class BaseFragmentDialog<VB : ViewBinding> : DialogFragment() {

    private var _binding: VB? = null

    val binding: VB
        @JvmName("requireBinding")
        get() = _binding ?: throw IllegalStateException("binding is used before onCreateView")

    abstract fun getBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /** The binding as the type the caller asks for. */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewBinding> getBinding(): T = binding as T

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    /** Space between the screen edges and the dialog. */
    protected open fun getPadding(): Rect = Rect()

    protected open fun getGravity(): Int = Gravity.CENTER

    protected open fun isCanceledOnTouchOutsize(): Boolean = true

    /** Applies [isCanceledOnTouchOutsize] to the dialog. */
    open fun notCanceledOnTouchOutsize() {
        dialog?.setCancelable(isCanceledOnTouchOutsize())
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutsize())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = getBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initData()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val padding = getPadding()
        window.decorView.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = getGravity()
        window.attributes = params
        notCanceledOnTouchOutsize()
    }
}
