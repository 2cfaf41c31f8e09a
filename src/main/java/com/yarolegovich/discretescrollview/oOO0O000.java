/*
 * Wraps a single RecyclerView.LayoutManager and forwards each call to it, so layout code can ask
 * for sizes, children and item counts, and can attach, detach, scrap, recycle, offset and
 * smooth-scroll views through one object. Size helpers add the child's margins to the decorated
 * measured size, giving the space a child really takes. A view fetched by oo0o0oOo is added and
 * measured but not yet placed. A later o000OoO call must lay it out with the bounds the caller
 * computes from those sizes.
 */
package com.yarolegovich.discretescrollview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class oOO0O000 {

    /**
     * The wrapped manager, fixed at construction. Every method acts on this one instance and holds
     * no state of its own.
     */
    private RecyclerView.LayoutManager oOO0O000;

    public oOO0O000(@NonNull RecyclerView.LayoutManager layoutManager) {
        this.oOO0O000 = layoutManager;
    }

    public int Oo0OoOO() {
        return oOO0O000.getWidth();
    }

    public void OooO00o(RecyclerView.Recycler recycler) {
        oOO0O000.removeAndRecycleAllViews(recycler);
    }

    public View Oooo0(int index) {
        return oOO0O000.getChildAt(index);
    }

    public void o000OoO(View child, int left, int top, int right, int bottom) {
        oOO0O000.layoutDecoratedWithMargins(child, left, top, right, bottom);
    }

    /**
     * The cast holds for RecyclerView children because RecyclerView.LayoutParams extends
     * MarginLayoutParams. Example: a decorated width of 100 with left and right margins of 8 each
     * gives 116.
     */
    public int o000oo0o(View view) {
        final ViewGroup.MarginLayoutParams lp
                = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return oOO0O000.getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
    }

    public void o00OO0oO() {
        oOO0O000.removeAllViews();
    }

    public int o0oOoooo() {
        return oOO0O000.getHeight();
    }

    public int o0oo0000() {
        return oOO0O000.getChildCount();
    }

    /**
     * Detaching keeps the view known to the manager so it can be re-attached with oOO0O000(View).
     * Scrapping through oO00OoO instead hands the view to the recycler.
     */
    public void o0oo0ooo(View child) {
        oOO0O000.detachView(child);
    }

    public void oO00OoO(View child, RecyclerView.Recycler recycler) {
        oOO0O000.detachAndScrapView(child, recycler);
    }

    public void oO0o0000(int dx) {
        oOO0O000.offsetChildrenHorizontal(dx);
    }

    /**
     * Same as the width helper but vertical. A decorated height of 50 with top 4 and bottom 6
     * margins gives 60.
     */
    public int oO0oO0(View view) {
        final ViewGroup.MarginLayoutParams lp
                = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return oOO0O000.getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
    }

    public void oO0oOo0O(RecyclerView.SmoothScroller smoothScroller) {
        oOO0O000.startSmoothScroll(smoothScroller);
    }

    public void oOO0O000(View child) {
        oOO0O000.attachView(child);
    }

    public void oOoOo0OO(int dz) {
        oOO0O000.offsetChildrenVertical(dz);
    }

    public int oo0OoOOO() {
        return oOO0O000.getItemCount();
    }

    /**
     * The recycler supplies a view for the adapter position, either reused or newly bound. It is
     * added as the last child and measured with margins, with no extra space counted as used. The
     * caller must still position it with o000OoO.
     */
    public View oo0o0oOo(int position,
                         RecyclerView.Recycler recycler) {
        View view = recycler.getViewForPosition(position);
        oOO0O000.addView(view);
        oOO0O000.measureChildWithMargins(view, 0, 0);
        return view;
    }

    public int ooOOoO0O(View view) {
        return oOO0O000.getPosition(view);
    }

    public void ooOooO0O() {
        oOO0O000.requestLayout();
    }

    /**
     * Moves every attached child into the recycler's scrap at once, so a fresh layout pass can
     * re-fetch them by position.
     */
    public void oooO0O(RecyclerView.Recycler recycler) {
        oOO0O000.detachAndScrapAttachedViews(recycler);
    }
}
