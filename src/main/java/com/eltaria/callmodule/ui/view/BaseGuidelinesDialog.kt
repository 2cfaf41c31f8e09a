/*
 * Builds a popup that ignores ordinary dismiss requests until dismissDialog is called; it then
 * closes and restores the activity window's full alpha. Construction makes the popup focusable,
 * blocks outside touches and stores false in CallSettings under the concrete class's simple name.
 */
package com.eltaria.callmodule.ui.view

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import com.eltaria.callmodule.util.CallSettings

open class BaseGuidelinesDialog(private val activity: Activity) : RelativePopupWindow(activity) {

    /**
     * Stays false until dismissDialog runs, so any earlier call to dismiss does nothing.
     */
    private var isCanDismiss = false

    init {
        // 设置可获取焦点
        setFocusable(true)
        // 是否可以在dialog以外点击dialog
        setOutsideTouchable(false)

        // tag uses javaClass, so each subclass writes under its own simple name rather than this
        // base class's name.
        CallSettings.putBool(tag, false)
    }

    private val tag get() = javaClass.simpleName

    /**
     * 重写dismiss方法，只有调用 dismissDialog 之后才真正关闭
     */
    override fun dismiss() {
        if (isCanDismiss) {
            super.dismiss()
            // Undoes the dimming that setBackgroundAlpha applies while the popup is open.
            setBackgroundAlpha(activity, 1.0f)
        }
    }

    fun dismissDialog() {
        isCanDismiss = true
        dismiss()
    }

    override fun getContentView(): View {
        // Resets the popup background to transparent every time the content view is requested.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return super.getContentView()
    }

    /**
     * //设置屏幕透明度
     * @param activity
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     *
     * */
    fun setBackgroundAlpha(activity: Activity, bgAlpha: Float) {
        val attributes = activity.window.attributes
        attributes.alpha = bgAlpha
        // Only exactly 1f clears the dim flag; any other value, such as 0.5f, also dims what lies
        // behind the window.
        if (bgAlpha == 1f) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        activity.window.attributes = attributes
    }
}
