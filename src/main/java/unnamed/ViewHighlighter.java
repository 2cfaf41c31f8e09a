/*
 * clearHighlight uses INVISIBLE rather than GONE, so the view keeps its space and neighbouring
 * views do not shift.
 */
package unnamed;

import android.view.View;

/**
 * 选中标签背景的显示与隐藏。
 */
public final class ViewHighlighter {

    private ViewHighlighter() {
    }

    public static void highlight(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void clearHighlight(View view) {
        view.setVisibility(View.INVISIBLE);
    }
}
