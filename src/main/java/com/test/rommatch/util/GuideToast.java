package com.test.rommatch.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.test.rommatch.view.GuideToastView;

import unnamed.AppInfoUtils;

/**
 * Shows the guide ({@link GuideToastView}) as a toast over the system settings page a guide
 * page has just opened, telling the user which switch to turn on.
 */
public final class GuideToast {

    /** Time for the system settings page to come up before the guide shows. */
    private static final long SHOW_DELAY = 500L;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Runnable pending;
    private static Toast toast;

    private GuideToast() {
    }

    /** Shows the guide for the permission named {@code text}, in the Vivo layout or the normal one. */
    public static void scheduleShow(CharSequence text, boolean isVivo) {
        schedule(context -> new GuideToastView(context)
                .selectLayout(isVivo)
                .setContentText(text)
                .setLogo(AppInfoUtils.getAppIcon(context, context.getPackageName())));
    }

    /** Shows the guide of the last steps, once the page has walked through the first ones. */
    public static void showCompleted(boolean nextStep) {
        schedule(context -> {
            GuideToastView view = new GuideToastView(context)
                    .setLogo(AppInfoUtils.getAppIcon(context, context.getPackageName()));
            return nextStep ? view.nextGuideStep() : view.selectLayout(false);
        });
    }

    /** Cancels a guide that is waiting or showing. */
    public static void stop() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    private interface ViewFactory {
        GuideToastView create(Context context);
    }

    private static void schedule(ViewFactory factory) {
        stop();
        final Context context = PermissionManager.getInstance().getContext();
        if (context == null) {
            return;
        }
        pending = () -> {
            pending = null;
            Toast t = new Toast(context);
            t.setView(factory.create(context));
            t.setDuration(Toast.LENGTH_LONG);
            t.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
            toast = t;
            t.show();
        };
        handler.postDelayed(pending, SHOW_DELAY);
    }
}
