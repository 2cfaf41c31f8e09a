package com.xm.ark.base.common.ad;

/**
 * The app's own double-reward request for the winning dialog.
 */
public interface IGeneralDialogDoubleRequest {
    void doRequest(IDoubleListener listener);
}
