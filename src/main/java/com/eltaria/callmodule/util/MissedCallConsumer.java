/*
 * Receives the missed call emitted by MissedCallSubscriber on the main thread and shows its
 * notification through MissedCallHelper. It does nothing when the entity is null or the weakly
 * held context is gone.
 */
package com.eltaria.callmodule.util;

import android.content.Context;

import com.eltaria.callmodule.data.model.CallLogEntity;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

final class MissedCallConsumer implements Consumer {
    final WeakReference contextRef;

    MissedCallConsumer(WeakReference contextRef) {
        this.contextRef = contextRef;
    }

    @Override
    public void accept(Object o) throws Exception {
        CallLogEntity callLog = (CallLogEntity) o;
        if (callLog != null && this.contextRef.get() != null) {
            MissedCallHelper.showMissedCallNotification(callLog, (Context) this.contextRef.get());
        }
    }
}
