/*
 * Provides a DialogFragment base that inflates a subclass layout, hands the view to init, and
 * routes clicks on registered child views to an id-based onClick. The owning activity is held
 * weakly. show(tag) adds the fragment through that activity's fragment manager with state loss
 * allowed, and dismiss clears the reference before removing the fragment. Lifecycle callbacks and
 * clicks are forwarded to the Sensors Data tracking helpers after the framework work is done.
 */
package com.eltaria.callmodule.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import java.lang.ref.WeakReference

@Deprecated("Stop Use,exit for history class")
abstract class BaseDialog : DialogFragment, View.OnClickListener {
    abstract fun getLayoutId(): Int
    abstract fun init(view: View?)
    fun setOnActionListener(listener: OnActionListener?) {
        mOnActionListener = listener
    }

    fun getCustomTag(): String {
        return javaClass.simpleName
    }

    /**
     * Needs the FragmentActivity constructor. If the activity has been collected, or dismiss has
     * already cleared the reference, nothing is added, so one instance cannot be shown again after
     * dismiss.
     */
    fun show(tag: String?) {
        if (mActivity!!.get() != null) {
            val transaction = mActivity!!.get()!!.supportFragmentManager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        }
    }

    override fun dismiss() {
        if (mActivity != null) {
            mActivity!!.clear()
        }
        dismissAllowingStateLoss()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        onClick(v.id)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    abstract fun onClick(@IdRes id: Int)
    interface OnActionListener {
        fun onPositive()
        fun onNegative()
    }

    /**
     * 从视图中获取对应id的子View，视图尚未创建时返回null
     */
    fun <T : View?> findViewById(@IdRes id: Int): T? {
        // Returns null until onCreateView has produced a view. The cast to T is unchecked, so a
        // wrong type parameter fails only where the result is used.
        return if (view == null) null else requireView().findViewById<View>(id) as T
    }

    constructor(activity: FragmentActivity?) {
        mActivity = WeakReference(activity)
    }

    constructor() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The no-title feature has to be requested before content is added to the window, so it
        // comes before inflation.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(getLayoutId(), container)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        init(view)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * 设置dialog的宽高
     */
    fun setSize(width: Int, height: Int) {
        if (dialog == null) return
        val window = dialog!!.window ?: return
        window.setLayout(width, height)
    }

    /**
     * 设置背景色
     */
    fun setBackgroundColor(@ColorInt color: Int) {
        val window: Window = dialog!!.window ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    /**
     * 设置背景蒙层的透明度
     */
    fun setDimAmount(amount: Float) {
        if (dialog == null) return
        val window: Window = dialog!!.window ?: return
        window.setDimAmount(amount)
    }

    /**
     * Looks the view up at call time, so it must be called after the view exists, typically from
     * init; before that, nothing is registered.
     */
    fun setOnClickListener(@IdRes id: Int) {
        val v = findViewById<View>(id) ?: return
        v.setOnClickListener(this)
    }

    private var mActivity: WeakReference<FragmentActivity?>? = null
    protected var mOnActionListener: OnActionListener? = null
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
