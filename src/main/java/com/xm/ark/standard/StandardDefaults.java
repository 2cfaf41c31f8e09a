package com.xm.ark.standard;

/**
 * Values of the standard mode shown by the debug pages.
 */
public final class StandardDefaults {

    private StandardDefaults() {
    }

    /** The standard mode in force, as text. */
    public static String getDefaultValue() {
        return String.valueOf(StandardSdk.getMode());
    }
}
