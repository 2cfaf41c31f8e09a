package com.xm.ark.base.logout;

/**
 * Style of the logout pages.
 */
public enum LogoutUiStyle {
    /** The logout clears the user's information. */
    InfoClear
}
