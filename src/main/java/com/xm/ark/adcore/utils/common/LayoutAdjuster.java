/*
 * Resizes an activity's content child so that it fits the visible window area, for instance while
 * a soft keyboard covers part of the screen. The constructor finds the content FrameLayout, takes
 * its first child and registers a global-layout listener on it that runs adjustContentHeight on
 * each layout pass. The cached layout params and the last visible height are shared state between
 * those passes. release unregisters the listener and clears the reference.
 */
package com.xm.ark.adcore.utils.common;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.xm.ark.utils.StatusBarUtil;

import java.util.Objects;

public class LayoutAdjuster
{
    private final FrameLayout contentView;
    private View contentChild;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentLayoutParams;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public LayoutAdjuster(final Activity activity) {
        // The found view is cast to FrameLayout, and its first child is taken as the view to
        // resize, so the container must already hold a child when this runs.
        this.contentView = (FrameLayout) activity.findViewById(16908290);
        this.contentChild = this.contentView.getChildAt(0);
        this.layoutListener = (ViewTreeObserver.OnGlobalLayoutListener)new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                adjustContentHeight(LayoutAdjuster.this);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        };
        this.contentChild.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        // These params are kept and changed in place by adjustContentHeight, which then applies
        // them with requestLayout.
        this.contentLayoutParams = (FrameLayout.LayoutParams) this.contentChild.getLayoutParams();
    }
    
    // Fits the content to the visible frame while something (e.g. the soft keyboard) covers more than a quarter of it
    static void adjustContentHeight(final LayoutAdjuster adjuster) {
        Objects.requireNonNull(adjuster);
        final Rect rect = new Rect();
        adjuster.contentChild.getWindowVisibleDisplayFrame(rect);
        // Visible height in pixels, from the top of the window's visible display frame to its
        // bottom.
        final int n = rect.bottom - rect.top;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Recomputes only when the visible height differs from the last pass, so the layout pass
        // that requestLayout triggers does not resize again unless the frame itself moved.
        if (n != adjuster.lastVisibleHeight) {
            final int measuredHeight = adjuster.contentView.getMeasuredHeight();
            // Example: a measured height of 2000 and a visible height of 1200 hide 800, which is
            // more than 2000/4 = 500, so the height becomes 1200 plus the status bar height. With
            // a visible height of 1800 only 200 is hidden, so the full 2000 is restored.
            if (measuredHeight - n > measuredHeight / 4) {
                adjuster.contentLayoutParams.height = measuredHeight - (measuredHeight - n) + StatusBarUtil.getStatusBarHeight(adjuster.contentView.getResources());
            }
            else {
                adjuster.contentLayoutParams.height = measuredHeight;
            }
            adjuster.contentChild.requestLayout();
            adjuster.lastVisibleHeight = n;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        for (int i = 0; i < 10; i++) {}
    }
    
    public void release() {
        // The null checks and the cleared listener make a second call skip the removal.
        if (this.layoutListener != null && this.contentChild != null) {
            this.contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
            this.layoutListener = null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
