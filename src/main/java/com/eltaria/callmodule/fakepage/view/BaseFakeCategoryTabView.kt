/*
 * Base TabLayout whose subclasses supply a layout id, keeping one tab-selected listener in a
 * protected field for subclasses to call.
 */
package com.eltaria.callmodule.fakepage.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * Fake category tab view.
 */
abstract class BaseFakeCategoryTabView : TabLayout {

    // Tab selected listener
    protected var mOnTabSelectedListener: OnTabSelectedListener? = null

    /**
     * Delegates with null attributes so both constructors reach TabLayout's attribute constructor.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    abstract fun getLayoutId(): Int

    fun setOnTabSelectListener(listener: OnTabSelectedListener) {
        mOnTabSelectedListener = listener
    }
}
