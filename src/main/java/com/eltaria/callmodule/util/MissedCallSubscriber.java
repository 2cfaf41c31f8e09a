/*
 * Acts as the io-thread source of checkMissedCalls. If the context is alive and, from Android M
 * on, a permission is granted, it walks today's call-log rows and emits at most one missed call
 * that is not yet stored, then completes.
 */
package com.eltaria.callmodule.util;

import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.eltaria.callmodule.data.model.CallLogEntity;
import com.eltaria.callshow.StringDecryptor;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.ref.WeakReference;

final class MissedCallSubscriber implements ObservableOnSubscribe<CallLogEntity> {
    final WeakReference contextRef;

    MissedCallSubscriber(WeakReference contextRef) {
        this.contextRef = contextRef;
    }

    @Override
    public void subscribe(ObservableEmitter<CallLogEntity> emitter) throws Exception {
        Context context = (Context) this.contextRef.get();
        boolean emitted = false;
        // Below M there are no runtime permissions, so only the context is checked, and 0 is
        // PackageManager.PERMISSION_GRANTED.
        boolean permitted = context != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(context, StringDecryptor.decrypt("")) == 0);
        if (permitted) {
            for (CallLogEntity callLog : MissedCallHelper.queryRecentMissedCalls((Context) this.contextRef.get())) {
                // 类型 3 为未接来电，只发送第一条尚未处理的记录
                if (callLog.getType() == 3 && !MissedCallHelper.isCallLogged(callLog.getCallId()) && !emitted) {
                    emitter.onNext(callLog);
                    emitted = true;
                }
            }
        }
        // Completing with nothing emitted simply ends the stream without calling the consumer.
        emitter.onComplete();
    }
}
