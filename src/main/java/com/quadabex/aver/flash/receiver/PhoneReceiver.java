/*
 * Turns a flash on while the phone rings and off in every other call state. Each phone-state
 * broadcast with a non-empty state can register a call-state listener with TelephonyManager, but
 * the listener is kept in a static field, so registration happens only once per process. Later
 * broadcasts only refresh the context field. When ringing, openFlash posts a CallFlashTask to a
 * FlashWorker handler if flash names exist and the flash permission is held; if no names exist, it
 * falls back to FlashController.start.
 */
package com.quadabex.aver.flash.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import callflash.app.core.flash.camera.CameraInterface;
import callflash.app.core.flash.camera.FlashController;
import callflash.app.core.flash.task.CallFlashTask;
import callflash.app.core.flash.worker.FlashWorker;
import callflash.app.core.permission.PermissionUtils;

public class PhoneReceiver extends BroadcastReceiver {
    /**
     * This is an inner-class instance, so it stays bound to the receiver object that created it,
     * and openFlash reads that object's context.
     */
    public static CallStateListener listener;
    public Context context = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        this.context = context;
        if (!TextUtils.isEmpty(state) && listener == null) {
            listener = new CallStateListener();
            ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    openFlash(incomingNumber);
                    break;
                // Idle and off-hook both land here, so answering or ending a call stops the flash.
                default:
                    closeFlash();
            }
        }
    }

    private void openFlash(String incomingNumber) {
        String[] flashesName = CameraInterface.getFlashNames();
        if (flashesName.length > 0) {
            // Without the permission nothing happens: no task is posted and FlashController.start
            // is not called.
            if (PermissionUtils.hasPermission(context, PermissionUtils.flashPermission)) {
                CallFlashTask runnable = new CallFlashTask(this, flashesName, incomingNumber);
                c.p.a.d();
                FlashWorker worker = c.p.a.c;
                // post the flash task to the worker thread
                Handler handler = worker.getHandler();
                // If the worker has no handler, the task is dropped silently.
                if (handler != null) {
                    Looper.myLooper();
                    handler.getLooper();
                    handler.post(runnable);
                }
            }
        } else {
            FlashController.start("call");
        }
    }

    private void closeFlash() {
        FlashController.stop();
    }
}
