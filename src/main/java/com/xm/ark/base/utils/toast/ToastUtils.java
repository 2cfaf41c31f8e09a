/*
 * Builds toasts from the application context. showSingleToast cancels the last toast it showed
 * before showing the next one, so rapid calls replace each other instead of queueing.
 */
package com.xm.ark.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helpers; showSingleToast keeps one toast on screen at a time.
 */
public class ToastUtils {
    /**
     * Last toast made by showSingleToast; toasts returned by makeText are not tracked here.
     */
    private static Toast sSingleToast;

    public static Toast makeText(Context context, String msg, int duration) {
        return Toast.makeText(context.getApplicationContext(), msg, duration);
    }

    public static void showSingleToast(Context context, String msg) {
        showSingleToast(context, msg, false);
    }

    public static void showSingleToast(Context context, String msg, boolean isLong) {
        // A null context or message shows nothing and leaves any current toast on screen.
        if (context == null || msg == null) {
            return;
        }
        if (sSingleToast != null) {
            sSingleToast.cancel();
        }
        // The application context keeps this static field from holding on to an Activity.
        sSingleToast = Toast.makeText(context.getApplicationContext(), msg,
                isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        sSingleToast.show();
    }
}
