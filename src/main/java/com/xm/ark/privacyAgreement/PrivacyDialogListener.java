/*
 * Lets a caller register a BooleanCallback, query and reset agreement state, and set a numeric
 * status.
 */
package com.xm.ark.privacyAgreement;

public interface PrivacyDialogListener {
        void setCallback(BooleanCallback callback);
        boolean isAgreed();
        void reset();
        void setStatus(int status);
}
