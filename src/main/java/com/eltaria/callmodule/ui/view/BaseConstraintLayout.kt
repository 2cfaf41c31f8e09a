/*
 * Hosts a view-binding layout inside a ConstraintLayout base class for custom views. Every
 * constructor calls baseInit, which lets the subclass create its binding, attaches the binding
 * root so it fills the parent, and then passes the constructor's context and attributes to the
 * subclass's init.
 */
package com.eltaria.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

abstract class BaseConstraintLayout<V : ViewBinding> : ConstraintLayout {

    /**
     * Must be assigned inside initBinding, because baseInit reads it right afterwards; leaving it
     * unset throws UninitializedPropertyAccessException during construction.
     */
    lateinit var binding: V

    /**
     * 布局id
     * @return 布局id [androidx.annotation.LayoutRes]
     */
    abstract fun getLayoutId(): Int

    open fun initBinding() {}

    /**
     * 初始化
     */
    abstract fun init(context: Context, attrs: AttributeSet?)

    /**
     * Runs from the superclass constructor body, so subclass properties with declared initializers
     * are not yet set while initBinding and init execute.
     */
    private fun baseInit(context: Context, attrs: AttributeSet?) {
        // initBinding 要在 addView 之前调用，binding 由子类在其中赋值
        initBinding()
        addView(
            binding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Called after addView, so the subclass can already reach its bound child views.
        init(context, attrs)
    }

    constructor(context: Context) : super(context) {
        baseInit(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        baseInit(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        baseInit(context, attrs)
    }
}
