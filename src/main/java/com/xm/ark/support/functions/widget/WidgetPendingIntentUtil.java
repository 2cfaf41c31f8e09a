/*
 * Builds PendingIntents that start an activity from the widget, either a named component or the
 * app's launch activity. Both paths set FLAG_ACTIVITY_NEW_TASK, because the intent is started from
 * outside an activity. Both derive a request code from the widget type and wrap
 * PendingIntent.getActivity with Sensors push tracking hooks before and after the call.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class WidgetPendingIntentUtil {

    static PendingIntent createComponentPendingIntent(Context context,
                                                      @WidgetPendingIntentUtil.IntentType String intentType,
                                                      String targetClass) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, targetClass));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Distinct request codes keep the PendingIntents for different widget types apart; with
        // the same code and an equal intent, FLAG_UPDATE_CURRENT would update the existing
        // PendingIntent instead of creating a new one.
        int requestCode = getRequestCode(intentType);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // FLAG_IMMUTABLE satisfies the mutability flag requirement of newer Android versions; the
        // tracking hooks are given only FLAG_UPDATE_CURRENT.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    static PendingIntent createLaunchPendingIntent(Context context,
                                                   @WidgetPendingIntentUtil.IntentType String intentType) {
        // Resolves the app's own launcher activity, so the widget opens the app the way the home
        // screen icon does.
        Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(StringDecryptor.decrypt(""));
        // 创建PendingIntent
        int requestCode = getRequestCode(intentType);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * Returns 2 when the type equals the string returned by StringDecryptor.decrypt, and 3 for any
     * other value, null included.
     */
    private static int getRequestCode(@WidgetPendingIntentUtil.IntentType String intentType) {
        // ⚠️ requestCode 不同，PendingIntent是不同的
        return StringDecryptor.decrypt("").equals(intentType) ? 2 : 3;
    }

    /**
     * Source-only marker for the widget type strings; its constants hold values returned by
     * StringDecryptor.decrypt when the annotation type is initialized.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntentType {
        String type3X1 = StringDecryptor.decrypt("");
        String type1X1 = StringDecryptor.decrypt("");
    }
}
