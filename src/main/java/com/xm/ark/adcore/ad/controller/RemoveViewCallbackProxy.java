/*
 * Forwards an ObservableRemoveView removal event to an optional listener. It ignores a null
 * listener and swallows any Exception the listener throws, so the removal continues.
 */
package com.xm.ark.adcore.ad.controller;

import com.xm.ark.adcore.ad.view.ObservableRemoveView;

public final class RemoveViewCallbackProxy implements ObservableRemoveView.OnRemovedListener {
    public final ObservableRemoveView.OnRemovedListener callback;

    @Override
    public final void onRemoved() {
        ObservableRemoveView.OnRemovedListener listener = this.callback;
        // Only Exception is caught, so an Error thrown by the listener still propagates.
        try {
            if (listener != null) {
                listener.onRemoved();
            }
        } catch (Exception unused) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public RemoveViewCallbackProxy(ObservableRemoveView.OnRemovedListener listener) {
        this.callback = listener;
    }
}
