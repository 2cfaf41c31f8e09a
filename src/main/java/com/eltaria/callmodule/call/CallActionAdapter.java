/*
 * Routes the call view's accept and reject buttons to CallManager, then closes the overlay window
 * whatever the strategy returned.
 */
package com.eltaria.callmodule.call;

class CallActionAdapter implements CallView.CallActionListener {

    final CallOverlayManager callWindow;
    CallActionAdapter(CallOverlayManager callOverlayManager) {
        this.callWindow = callOverlayManager;
    }

    @Override
    public void actionAccept() {
        CallManager.getInstance().tryAcceptCall(CallOverlayManager.appContext);
        callWindow.dismiss();
    }

    @Override
    public void actionReject() {
        CallManager.getInstance().tryEndCall(CallOverlayManager.appContext);
        callWindow.dismiss();
    }
}
