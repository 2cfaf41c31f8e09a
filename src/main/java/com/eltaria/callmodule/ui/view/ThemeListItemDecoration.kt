package com.eltaria.callmodule.ui.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 主题网格的间距：列之间 [hSpace]，行之间 [vSpace]
 */
class ThemeListItemDecoration(
    private val vSpace: Int,
    private val hSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val layoutManager = parent.layoutManager
        val spanCount = if (layoutManager is GridLayoutManager) layoutManager.spanCount else 1
        val column = position % spanCount
        outRect.left = column * hSpace / spanCount
        outRect.right = hSpace - (column + 1) * hSpace / spanCount
        outRect.bottom = vSpace
    }
}
