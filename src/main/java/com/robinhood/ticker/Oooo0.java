package com.robinhood.ticker;

import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;

class Oooo0 {

    // Paint used for measuring
    private final Paint oOO0O000;

    // Character height
    private float oO00OoO;

    // Baseline offset
    private float o0oo0ooo;

    // Cached character widths
    private final Map<Character, Float> oooO0O = new HashMap<>(256);

    private TickerView.ScrollingDirection Oooo0 = TickerView.ScrollingDirection.ANY;

    Oooo0(Paint paint) {
        this.oOO0O000 = paint;
        Oooo0();
    }

    // Clears the width cache and re-reads the font metrics
    void Oooo0() {
        this.oooO0O.clear();

        Paint.FontMetrics fontMetrics = oOO0O000.getFontMetrics();
        this.oO00OoO = fontMetrics.bottom - fontMetrics.top;
        this.o0oo0ooo = -fontMetrics.top;
    }

    void o0oo0000(TickerView.ScrollingDirection direction) {
        this.Oooo0 = direction;
    }

    TickerView.ScrollingDirection o0oo0ooo() {
        return this.Oooo0;
    }

    // Width of a character, 0 for the empty character
    float oO00OoO(char c) {
        float w = 0;
        if (c == 0) {
            return w;
        }

        Float cached = oooO0O.get(c);
        if (cached != null) {
            return cached;
        }

        w = oOO0O000.measureText(Character.toString(c));
        oooO0O.put(c, w);
        return w;
    }

    // Baseline offset
    float oOO0O000() {
        return o0oo0ooo;
    }

    // Character height
    float oooO0O() {
        return oO00OoO;
    }

}
