package com.test.rommatch.entity;

import com.eltaria.callshow.StringDecryptor;

/**
 * Extra keys and texts shared by the permission list and guide pages.
 */
public final class IntentKeys {

    /** Whether the list page shows its tips page; false in the result of a back press. */
    public static final String EXTRA_SHOW_TIPS = StringDecryptor.decrypt("");

    /** Whether the list page was opened to jump straight into the system settings. */
    public static final String EXTRA_FROM_SETTINGS = StringDecryptor.decrypt("");

    /** Text of the guide shown when the repair has finished. */
    public static final String GUIDE_TEXT = StringDecryptor.decrypt("");

    /** The call-ended data handed to the call-ended page. */
    public static final String EXTRA_DATA = StringDecryptor.decrypt("");

    private IntentKeys() {
    }
}
