/*
 * Callback that hands a single yes-or-no result back to its caller.
 */
package com.xm.ark.privacyAgreement;

public interface BooleanCallback {
    public void onResult(boolean result);
}
