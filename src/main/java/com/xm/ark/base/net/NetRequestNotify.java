/*
 * Static helpers that hand a result to an ICommonRequestListener by posting the call to the UI
 * thread; a null listener makes both of them a no-op.
 */
package com.xm.ark.base.net;

import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * Delivers a request's result to its listener on the UI thread.
 */
public class NetRequestNotify {
    /**
     * The cast to T is unchecked, so data of the wrong type fails inside the listener on the UI
     * thread rather than at this call.
     */
    @SuppressWarnings("unchecked")
    public static <T> void success(final ICommonRequestListener<T> listener, final Object data) {
        if (listener == null) {
            return;
        }
        ThreadUtils.runInUIThread(() -> listener.onSuccess((T) data));
    }

    public static void error(final ICommonRequestListener<?> listener, final String msg) {
        if (listener == null) {
            return;
        }
        ThreadUtils.runInUIThread(() -> listener.onFail(msg));
    }
}
