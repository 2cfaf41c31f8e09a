/*
 * A Runnable that, when run, hands the stored data object to CallBackListener.onSuccess; both
 * values are fixed at construction.
 */
package com.xm.ark.support.functions.coin;

import com.xm.ark.base.services.function.common.CallBackListener;

public final class CallbackSuccessTask implements Runnable {
    public final CallBackListener listener;
    public final Object data;

    @Override
    public final void run() {
        CallBackListener listener = this.listener;
        // With a null listener nothing happens. The data is passed on as stored, even when it is
        // null.
        if (listener != null) {
            listener.onSuccess(this.data);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public CallbackSuccessTask(CallBackListener listener, Object data) {
        this.listener = listener;
        this.data = data;
    }
}
