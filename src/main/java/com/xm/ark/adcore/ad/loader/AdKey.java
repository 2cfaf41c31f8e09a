/*
 * Holds a fixed string key with a mutable weight and ChainLoader strategy; loading the class first
 * runs TextHelper.process on three encoded strings.
 */
package com.xm.ark.adcore.ad.loader;

import unnamed.TextHelper;

public class AdKey {
    public final String key;
    public double weight;
    public ChainLoader strategy;

    static {
        TextHelper.process("eGF7f3Z2aHZ2b2VjeGNvZXdmYndjZHJ0YXV5Zmhja2B1", "bn56YHZgcmhweXRpeHl3aHVleGdgb2hyZ31oZm5ndw==",
                "bn56YHZgcmh1Yn94YWh8eHNzaHx1aHk=");
    }

    public AdKey(String key) {
        this.key = key;
    }
}
