package com.xm.ark.base.common.ad;

/**
 * Holds the app's double-reward request for the winning dialog that opens next (none is set in
 * this app, so the dialogs use their own double request).
 */
public class DoubleRequestSaver {
    private static IGeneralDialogDoubleRequest sRequest;

    /** The saved request, once: it is cleared on reading. */
    public static synchronized IGeneralDialogDoubleRequest peek() {
        IGeneralDialogDoubleRequest request = sRequest;
        sRequest = null;
        return request;
    }
}
