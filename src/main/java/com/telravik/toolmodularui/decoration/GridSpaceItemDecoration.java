/*
 * Spaces the cells of a RecyclerView grid through per-item left, right and top offsets computed
 * from the item's column. Instances come only from Builder, which carries the spacing in pixels.
 * With a layout manager other than GridLayoutManager the span count is 1, so items get only a top
 * gap after the first.
 */
package com.telravik.toolmodularui.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of {@code spacing} pixels between the cells of a grid list (none on the outer edges).
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    private GridSpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed or not yet bound have no adapter position and get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = layoutManager instanceof GridLayoutManager
                ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        // The column assumes every item takes exactly one span.
        int column = position % spanCount;
        // Each cell gives up the same width, so the columns stay equal.
        outRect.left = column * spacing / spanCount;
        // With spacing 12 and 3 columns, columns 0, 1 and 2 get left/right 0/8, 4/4 and 8/0: every
        // cell loses 8 px and each inner gap is 12.
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (position >= spanCount) {
            // Only rows after the first get a top gap, so no space sits above the grid.
            outRect.top = spacing;
        }
    }

    public static class Builder {

        private int spacing;

        public Builder(Context context) {
        }

        public Builder setSpacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public GridSpaceItemDecoration build() {
            return new GridSpaceItemDecoration(spacing);
        }
    }
}
