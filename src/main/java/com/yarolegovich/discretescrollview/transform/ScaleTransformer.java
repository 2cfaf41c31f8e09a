/*
 * Scales a scroll item about a centred pivot in a straight line from full size at the centre
 * position down to a minimum scale.
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

import androidx.annotation.FloatRange;

public class ScaleTransformer implements DiscreteScrollItemTransformer {

    private Pivot oOO0O000;
    private Pivot oooO0O_3;
    private float oO00OoO;
    private float o0oo0ooo;

    public ScaleTransformer() {
        this.oOO0O000 = Pivot.X.CENTER.create();
        this.oooO0O_3 = Pivot.Y.CENTER.create();
        this.oO00OoO = 0.8f;
        this.o0oo0ooo = 0.2f;
    }

    @Override
    public void transformItem(View item, float position) {
        oOO0O000.setOn(item);
        oooO0O_3.setOn(item);

        // The default base is 0.8 and the default range is 0.2, so position 0 gives 1.0, ±0.5
        // gives 0.9 and ±1 gives 0.8. Nothing clamps the result, so ±2 gives 0.6.
        float transformer = oO00OoO + o0oo0ooo * (1 - Math.abs(position));

        item.setScaleX(transformer);
        item.setScaleY(transformer);
    }

    public static class Builder {

        private ScaleTransformer oOO0O000;
        private float oooO0O_3;

        public Builder() {
            this.oOO0O000 = new ScaleTransformer();
            this.oooO0O_3 = 1f;
        }

        public ScaleTransformer build() {
            // The range is computed at build time from the builder's maximum of 1. For example,
            // setMinScale(0.5) gives 1.0 at the centre and 0.5 at ±1.
            oOO0O000.o0oo0ooo = oooO0O_3 - oOO0O000.oO00OoO;
            return oOO0O000;
        }

        public Builder setMinScale(@FloatRange(from = 0.01) float minScaleRatio) {
            oOO0O000.oO00OoO = minScaleRatio;
            return this;
        }
    }
}
