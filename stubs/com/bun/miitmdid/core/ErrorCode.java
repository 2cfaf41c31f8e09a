// Stand-in for the MSA OAID SDK's result codes (com.bun.miitmdid), a device-id service that is not served.
package com.bun.miitmdid.core;

public final class ErrorCode {
    /** What InitSdk returns when the ids come later, through the listener. */
    public static final int INIT_ERROR_RESULT_DELAY = 1;

    private ErrorCode() {
    }
}
