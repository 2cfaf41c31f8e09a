package com.robinhood.ticker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

class o0oo0ooo {

    // Measures character sizes
    private final Oooo0 oooO0O;
    // Columns currently shown
    final ArrayList<oO00OoO> oOO0O000_3 = new ArrayList<>();
    // Character lists to scroll through
    private oooO0O[] oO00OoO;
    // All characters of all character lists
    private Set<Character> o0oo0ooo;

    o0oo0ooo(Oooo0 measurer) {
        this.oooO0O = measurer;
    }

    void Oooo0(String... characterLists) {
        this.oO00OoO = new oooO0O[characterLists.length];
        for (int i = 0; i < characterLists.length; i++) {
            this.oO00OoO[i] = new oooO0O(characterLists[i]);
        }

        this.o0oo0ooo = new HashSet<>();
        for (int i = 0; i < characterLists.length; i++) {
            this.o0oo0ooo.addAll(this.oO00OoO[i].o0oo0ooo());
        }
    }

    void o0oo0000(char[] text) {
        if (this.oO00OoO == null) {
            throw new IllegalStateException("Need to call #setCharacterLists first.");
        }

        // Remove columns that have shrunk to zero width
        for (int i = 0; i < oOO0O000_3.size(); ) {
            if (oOO0O000_3.get(i).Oooo0() > 0) {
                i++;
            } else {
                oOO0O000_3.remove(i);
            }
        }

        char[] currentText = new char[oOO0O000_3.size()];
        for (int i = 0; i < currentText.length; ++i) {
            currentText[i] = oOO0O000_3.get(i).o0oo0ooo();
        }
        int[] diffs = oOO0O000.oOO0O000(currentText, text, this.o0oo0ooo);

        int currentPos = 0;
        int textPos = 0;

        for (int i = 0; i < diffs.length; i++) {
            switch (diffs[i]) {
                case 1: // insert a new column
                    oOO0O000_3.add(currentPos, new oO00OoO(this.oO00OoO, this.oooO0O));
                    // falls through
                case 0: // keep the column and scroll it to the new character
                    oOO0O000_3.get(currentPos).oo0o0oOo(text[textPos]);
                    currentPos += 1;
                    textPos += 1;
                    break;
                case 2: // delete the column by scrolling it to the empty character
                    oOO0O000_3.get(currentPos).oo0o0oOo((char) 0);
                    currentPos += 1;
                    break;
                default:
                    throw new IllegalArgumentException("Unknown action: " + diffs[i]);
            }
        }
    }

    void o0oo0ooo(float progress) {
        for (int i = 0, size = oOO0O000_3.size(); i < size; i++) {
            oOO0O000_3.get(i).oo0OoOOO(progress);
        }
    }

    void oO00OoO() {
        for (int i = 0, size = oOO0O000_3.size(); i < size; i++) {
            oOO0O000_3.get(i).o0oOoooo();
        }
    }

    oooO0O[] oOO0O000() {
        return this.oO00OoO;
    }

    // Total width of all columns
    float oooO0O() {
        float w = 0;
        for (int i = 0, size = oOO0O000_3.size(); i < size; i++) {
            w += oOO0O000_3.get(i).Oooo0();
        }
        return w;
    }

}
