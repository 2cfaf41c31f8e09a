/*
 * Provides a DialogFragment base driven by view binding: the subclass fills binding in
 * initBinding, its root becomes the view, and init runs once the view is created. Every onStart
 * resets the window to full width, wrap-content height and centre gravity, and makes the dialog
 * non-cancelable. Because of that reset, sizes set through setSize before onStart are replaced on
 * each start. show adds the fragment with state loss allowed, and lifecycle callbacks are reported
 * to the Sensors Data tracking helpers.
 */
package com.eltaria.callmodule.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.eltaria.callmodule.R
import com.eltaria.callshow.StringDecryptor
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper

abstract class CallShowBaseDialog<V : ViewBinding> : DialogFragment() {

    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?)
    abstract fun init(view: View)
    lateinit var binding: V
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created in onCreateDialog, which is why it
        // sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_center)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // initBinding has to assign binding before its root is returned below.
        initBinding(inflater, container)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    override fun onStart() {
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.getWindow()
            if (window != null) {
                val params: WindowManager.LayoutParams = window.getAttributes()
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.CENTER
                window.setAttributes(params)
                // With cancelable off, back presses and taps outside do not close the dialog; only
                // dismiss does.
                setCancelable(false);
                setCancelable(false);
            }
        }
        // Window attributes are applied before super.onStart shows the dialog.
        super.onStart()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * 设置背景色
     */
    open fun setBackgroundColor(@ColorInt color: Int) {
        // Needs the dialog to exist, which means calling it from onCreateView onward.
        val window: Window = dialog!!.window ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    /**
     * 设置背景蒙层的透明度
     */
    open fun setDimAmount(amount: Float) {
        val window: Window = dialog!!.window ?: return
        window.setDimAmount(amount)
    }

    /**
     * 设置dialog的宽高
     */
    open fun setSize(width: Int, height: Int) {
        val window = dialog!!.window ?: return
        window.setLayout(width, height)
    }

    override fun dismiss() {
        // When the fragment is not attached to an activity, the call is ignored.
        if (activity == null) return
        dismissAllowingStateLoss()
    }

    fun show(fragmentManager: FragmentManager?) {
        // A null manager throws rather than being skipped.
        fragmentManager ?: throw NullPointerException(StringDecryptor.decrypt(""))
        val transaction = fragmentManager.beginTransaction()
        // 标签取自函数引用的toString结果，而非类名本身
        transaction.add(this, (javaClass::getSimpleName).toString())
        transaction.commitAllowingStateLoss()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }
}
