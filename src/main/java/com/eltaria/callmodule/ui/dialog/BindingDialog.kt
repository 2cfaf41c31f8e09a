/*
 * Provides a dialog base built on view binding. onCreate asks the subclass to create binding, sets
 * its root as content, lets the subclass set up views, and then makes the window full width and
 * centred on a transparent background. Two helpers restyle the window for wrap-content or
 * full-screen layouts, each with its own dim level.
 */
package com.eltaria.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.eltaria.callmodule.R

abstract class BindingDialog<V : ViewBinding>(context: Context) : androidx.appcompat.app.AppCompatDialog(context) {
    abstract fun initBinding()
    abstract fun initView()
    lateinit var binding: V

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initBinding must assign binding here, because setContentView reads it next and an
        // unassigned lateinit property throws.
        initBinding()
        setContentView(binding.root)
        initView()
        setWindowSize()
    }

    open fun setWindowSize() {
        val window = window ?: return
        window.setBackgroundDrawableResource(R.color.transparent)
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER
        window.attributes = attributes
    }

    /**
     * show runs onCreate on first display, so binding is assigned by the time it is returned.
     */
    fun showAndGetBinding(): V {
        show()
        return binding
    }

    fun setWrapContent() {
        val window = window?:return
        window.setDimAmount(0.5f)
        window.setBackgroundDrawableResource(R.color.transparent)
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = attributes
    }

    fun setFullScreen() {
        val window = window?:return
        window.setDimAmount(0.7f)
        window.setBackgroundDrawableResource(R.color.transparent)
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = attributes
    }
}
