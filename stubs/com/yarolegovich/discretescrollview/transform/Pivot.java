// Stand-in for the Pivot of DiscreteScrollView (com.yarolegovich:discrete-scrollview, not served): the point of an
// item view that the item transformers scale around.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class Pivot {
    private static final int AXIS_X = 0;
    private static final int AXIS_Y = 1;

    private final int axis;

    private Pivot(int axis) {
        this.axis = axis;
    }

    /** Puts the pivot on the middle of the view along this pivot's axis. */
    public void setOn(View view) {
        if (axis == AXIS_X) {
            view.setPivotX(view.getWidth() * 0.5f);
        } else {
            view.setPivotY(view.getHeight() * 0.5f);
        }
    }

    public enum X {
        CENTER;

        public Pivot create() {
            return new Pivot(AXIS_X);
        }
    }

    public enum Y {
        CENTER;

        public Pivot create() {
            return new Pivot(AXIS_Y);
        }
    }
}
