package com.robinhood.ticker;

import android.graphics.Canvas;
import android.graphics.Paint;

import unnamed.TextHelper;

class oO00OoO {

    // Character lists to scroll through
    private final oooO0O[] oOO0O000;

    // Measures character sizes
    private final Oooo0 oooO0O;

    // Current and target character
    private char oO00OoO = 0;
    private char o0oo0ooo = 0;

    // Width when the target was set
    private float o000oo0o;
    // Width of the target character
    private float Oo0OoOO;
    // Characters drawn while scrolling
    private char[] Oooo0;

    // Offset of the last drawn character
    private float oO0o0000;
    // Offset the animation starts from
    private float oOoOo0OO;
    // Current, start and target index in the drawn characters
    private int oo0OoOOO;
    private int o0oo0000;
    private int o0oOoooo;
    // 1 to scroll forward, -1 to scroll backward
    private int o00OO0oO;

    // Vertical offset, column height and current width
    private float oo0o0oOo;
    private float oO0oO0;
    private float ooOOoO0O;

    // Largest width during the transition
    private float o000OoO;

    oO00OoO(oooO0O[] characterLists, Oooo0 measurer) {
        this.oOO0O000 = characterLists;
        this.oooO0O = measurer;
    }

    // Draws the character at index if it exists
    private boolean oO00OoO(
            Canvas canvas, Paint paint, char[] chars, int index, float offset) {
        final boolean charExist = index >= 0 && index < chars.length;
        if (charExist) {
            canvas.drawText(chars, index, 1, 0f, offset, paint);
        }
        return charExist;
    }

    // Takes the new width when the column rests and the target character's width has changed
    private void oOO0O000() {
        float targetOffset = oooO0O.oO00OoO(o0oo0ooo);

        if (ooOOoO0O != Oo0OoOO || Oo0OoOO == targetOffset) {
            return;
        }

        Oo0OoOO = targetOffset;
        ooOOoO0O = targetOffset;
        o000OoO = targetOffset;
    }

    float Oooo0() {
        oOO0O000();
        return ooOOoO0O;
    }


    void o0oOoooo() {
        oOO0O000();
        o000OoO = ooOOoO0O;
    }

    float o0oo0000() {
        oOO0O000();
        return o000OoO;
    }

    char o0oo0ooo() {
        return oO00OoO;
    }

    void oo0OoOOO(float progress) {

        if (progress == 1) {
            oO00OoO = o0oo0ooo;
            oO0o0000 = 0;
            oOoOo0OO = 0;
        }

        final float charHeight = oooO0O.oooO0O();

        float currentShift = Math.abs(o0oOoooo - o0oo0000) *
                charHeight *
                progress /
                charHeight;

        int shiftInt = (int) currentShift;
        float actualProgress = currentShift - shiftInt;

        float offsetStartY = oOoOo0OO * (1 - progress);
        oo0o0oOo = charHeight *
                actualProgress *
                o00OO0oO +
                offsetStartY;

        oo0OoOOO = shiftInt * o00OO0oO + o0oo0000;

        oO0oO0 = charHeight;

        ooOOoO0O = TextHelper.lerpScale(Oo0OoOO, o000oo0o, progress, o000oo0o);
    }

    void oo0o0oOo(char targetChar) {
        this.o0oo0ooo = targetChar;
        this.o000oo0o = this.ooOOoO0O;
        this.Oo0OoOO = oooO0O.oO00OoO(targetChar);
        this.o000OoO = Math.max(this.o000oo0o, this.Oo0OoOO);

        this.Oooo0 = null;

        for (int i = 0; i < this.oOO0O000.length; i++) {
            oooO0O.oOO0O000 match =
                    this.oOO0O000[i].oOO0O000(oO00OoO, this.o0oo0ooo, oooO0O.o0oo0ooo());
            if (match != null) {
                this.Oooo0 = this.oOO0O000[i].oooO0O();
                this.o0oo0000 = match.oOO0O000;
                this.o0oOoooo = match.oooO0O;
            }
        }

        if (this.Oooo0 == null) {
            if (oO00OoO == this.o0oo0ooo) {
                this.Oooo0 = new char[]{oO00OoO};
                this.o0oOoooo = 0;
                this.o0oo0000 = 0;
            } else {
                this.Oooo0 = new char[]{oO00OoO, this.o0oo0ooo};
                this.o0oo0000 = 0;
                this.o0oOoooo = 1;
            }
        }

        boolean exp = o0oOoooo >= o0oo0000;
        this.o00OO0oO = exp ? 1 : -1;

        this.oOoOo0OO = this.oO0o0000;
        this.oO0o0000 = 0;
    }

    void oooO0O(Canvas canvas, Paint paint) {
        final char[] charsToDraw = this.Oooo0;

        final int index = oo0OoOOO;
        if (oO00OoO(canvas, paint, charsToDraw, index, oo0o0oOo)) {
            if (index >= 0) {
                oO00OoO = charsToDraw[index];
            }
            oO0o0000 = oo0o0oOo;
        }

        oO00OoO(canvas, paint, charsToDraw, index + 1, oo0o0oOo - oO0oO0);
        oO00OoO(canvas, paint, charsToDraw, index - 1, oo0o0oOo + oO0oO0);
    }

}
