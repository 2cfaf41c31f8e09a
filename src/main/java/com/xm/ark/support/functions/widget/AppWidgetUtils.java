/*
 * Asks the launcher to pin an app widget to the home screen. On Android 8.0 (API 26) and later,
 * when the AppWidgetManager reports that pin requests are supported, it calls requestPinAppWidget
 * for the given provider class and passes a broadcast PendingIntent to that class as the success
 * callback. On older releases, or when pinning is unsupported, no request is made. The
 * single-argument overload uses NewAppWidget as the provider.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AppWidgetUtils {

    /**
     * Convenience entry point that pins the NewAppWidget provider.
     */
    public static void addAppWidgetShortCuts(Context context) {
        addAppWidgetShortCuts(context, NewAppWidget.class);
        if (67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void addAppWidgetShortCuts(Context context,Class clazz) {
        // requestPinAppWidget and isRequestPinAppWidgetSupported only exist from API 26, so older
        // devices skip the whole request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
            ComponentName myProvider = new ComponentName(context,clazz);
            Bundle pinnedWidgetCallbackIntent = new Bundle();
            // The launcher decides whether pinning is supported, so the check runs on every call
            // and is not cached.
            if (mAppWidgetManager != null && mAppWidgetManager.isRequestPinAppWidgetSupported()) {
                Intent intent = new Intent(context, clazz);
                // Tells the Sensors Data hook about the broadcast PendingIntent before it is
                // created; the matching hook after creation receives the result.
                PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one
                // PendingIntent and replace its extras. FLAG_MUTABLE lets the system add the new
                // widget id to the callback intent.
                PendingIntent successCallback = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(successCallback, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // The empty Bundle passes no extra options to the pin request. successCallback is
                // sent to clazz only if the user accepts the pin.
                mAppWidgetManager.requestPinAppWidget(myProvider, pinnedWidgetCallbackIntent, successCallback);
            } else {
                StringDecryptor.decrypt("");
            }
        }
        if (Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

}
