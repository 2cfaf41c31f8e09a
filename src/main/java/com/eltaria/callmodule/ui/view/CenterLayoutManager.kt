/*
 * A LinearLayoutManager whose smooth scrolls bring the target item to the middle of the list
 * instead of just into view, at a fixed slower speed, and whose layout pass ignores index errors.
 */
package com.eltaria.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import unnamed.TextHelper

class CenterLayoutManager : LinearLayoutManager {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * An IndexOutOfBoundsException thrown during layout is swallowed, so the children stay as the
     * superclass left them instead of the app crashing.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {}
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        // Each request gets a fresh scroller, and the state argument is not used.
        val smoothScroller: RecyclerView.SmoothScroller = CenterSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    // Scrolls the target view so that its center lines up with the center of the box
    private class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // The view's center is its start plus half its length, so a view spanning 100 to 300
            // has center 200, and that is subtracted from the value TextHelper.centerOf returns.
            return TextHelper.centerOf(boxEnd, boxStart, 2, boxStart) - ((viewEnd - viewStart) / 2 + viewStart)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // This is milliseconds per pixel: at 480 dpi it gives about 0.094, so a 1000-pixel
            // scroll takes roughly 94 ms.
            return 45f / displayMetrics.densityDpi
        }
    }
}
