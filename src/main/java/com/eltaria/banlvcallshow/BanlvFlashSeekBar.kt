/*
 * Gives BaseFakeFlashSeekbar its concrete layout, plus the progress and thumb child views it looks
 * up by id in that layout, so the base class can draw and move them.
 */
package com.eltaria.banlvcallshow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.eltaria.module_flash.fakepage.BaseFakeFlashSeekbar

class BanlvFlashSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseFakeFlashSeekbar(context, attrs) {
    override fun getLayoutId(): Int {
        return R.layout.banlv_layout_flash_seekbar
    }

    override fun getProgressView(): View {
        return findViewById<View>(R.id.progress)
    }

    override fun getThumbView(): View {
        return findViewById<View>(R.id.thumb)
    }
}
