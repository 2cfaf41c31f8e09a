/*
 * Provides a base dialog whose subclass supplies a layout resource and an init hook. On creation
 * the layout is inflated and set as content, the window is styled, init runs with the inflated
 * view, and any stored dismiss listener is attached. Builder-style setters store callbacks and
 * return the dialog for chaining. showDialog and hideDialog act only while the owning activity is
 * alive.
 */
package com.eltaria.callmodule.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorInt

@Deprecated("Stop Use,exit for history class")
abstract class AppCompatDialog(private val activity: Activity) : androidx.appcompat.app.AppCompatDialog(activity) {
    abstract val layout: Int
    private var mCancelClickListener: View.OnClickListener? = null
    private var mConfirmClickListener: View.OnClickListener? = null
    private var mCloseClickListener: View.OnClickListener? = null
    private var mDismissListener: DialogInterface.OnDismissListener? = null
    private var isAutoDismiss: Boolean = true

    /** 实现初始化 */
    abstract fun init(view: View)
    open val dialogGravity = Gravity.CENTER
    open val dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT
    open val dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    open val dialogAnimation = 0
    open val distanceY = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A layout of 0 skips inflation, window styling, init and the dismiss listener, so a
        // subclass returning 0 must set its own content.
        if (layout!= 0) {
            val view = LayoutInflater.from(context).inflate(layout, null)
            setContentView(view)
            // Window styling runs after setContentView and before init, so init works against the
            // final size and gravity.
            setWindowSize()
            init(view)
            initDefaultClick()
        }
    }

    /**
     * Called only from onCreate, which runs once on first display, so a listener passed to
     * dismissCallback after the first show is not attached.
     */
    private fun initDefaultClick() {
        setOnDismissListener(mDismissListener)
    }

    /**设置取消按钮回调*/
    fun cancelClickCallback(clickListener: View.OnClickListener): androidx.appcompat.app.AppCompatDialog {
        mCancelClickListener = clickListener
        return this
    }

    /**设置确认按钮回调*/
    fun confirmClickCallback(clickListener: View.OnClickListener): AppCompatDialog {
        mConfirmClickListener = clickListener
        return this
    }

    /**设置关闭按钮回调*/
    fun closeBtnCallback(clickListener: View.OnClickListener): androidx.appcompat.app.AppCompatDialog {
        mCloseClickListener = clickListener
        return this
    }

    fun setAutoDissmiss(value: Boolean): androidx.appcompat.app.AppCompatDialog {
        this.isAutoDismiss = value
        return this
    }

    /**设置界面消失回调*/
    fun dismissCallback(listener: DialogInterface.OnDismissListener): androidx.appcompat.app.AppCompatDialog {
        mDismissListener = listener
        return this
    }

    /**设置dialog动画、透明背景与尺寸位置*/
    open fun setWindowSize() {
        val window = window
        if (dialogAnimation > 0 && window != null) {
            window.setWindowAnimations(dialogAnimation)
        }
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.attributes?.let {
            it.width = dialogWidth
            it.height = dialogHeight
            it.gravity = dialogGravity
            it.y = distanceY
            window?.attributes = it
        }
    }

    open fun setBackgroundColor(@ColorInt color: Int) {
        val window: Window = window ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    /**
     * Skips when already showing or when the activity is finishing or destroyed, so a late call
     * does not add a window to a dead activity.
     */
    fun showDialog() {
        if ( !isShowing && !activity.isDestroyed && !activity.isFinishing) {
            show()
        }
    }

    fun hideDialog() {
        if (isShowing && !activity.isDestroyed && !activity.isFinishing) {
            dismiss()
        }
    }
}
