/*
 * Renders a widget whose whole surface is one tap target: each render builds the empty_widget
 * layout and attaches a PendingIntent to R.id.root. That intent opens a chosen component class, or
 * the app's launch intent when none is set. The target is static state set by updateWithTarget,
 * which re-renders every placed instance at once, while onUpdate re-renders each id with the same
 * binding. Lifecycle broadcasts are forwarded to a static IWidgetCallback when one is registered,
 * with source value 2 for enable/disable and 1 for receive/update; onEnabled also reports two
 * statistics events.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.statistics.StatisticsReporter;
import com.xm.ark.support.R;

/**
 * 空白桌面控件，点击后跳转到设置的目标页面
 */
public class EmptyWidget extends AppWidgetProvider {

    /**
     * Static, so it is shared by every provider instance the system creates per broadcast; null
     * until setWidgetCallback runs, and each forwarding step is skipped while it is null.
     */
    private static IWidgetCallback callback;

    /**
     * Null means taps use the launch intent; once updateWithTarget sets it, it stays for the
     * process lifetime and later onUpdate renders keep using it.
     */
    private static Class<?> clickTargetClass = null;

    static void updateWithTarget(Context context, Class<?> targetClass) {
        // Must be stored before the views are built, because bindClickIntent reads this field
        // rather than taking the class as an argument.
        clickTargetClass = targetClass;
        // Refresh
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
        bindClickIntent(context,remoteViews);
        // Updating by ComponentName pushes the new click binding to every placed instance of this
        // provider, not just one id.
        widgetManager.updateAppWidget(new ComponentName(context, EmptyWidget.class), remoteViews);
        if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        for (int i = 0; i < 10; i++) {}
    }

    private static void bindClickIntent(Context context, RemoteViews remoteViews) {
        PendingIntent mainPendingIntent;
        // Chooses the intent: a non-null target opens that component by its canonical class name,
        // otherwise the package's launch entry is used.
        if (clickTargetClass != null) {
            mainPendingIntent = WidgetPendingIntentUtil.createComponentPendingIntent(context, StringDecryptor.decrypt(""), clickTargetClass.getCanonicalName());
        } else {
            mainPendingIntent = WidgetPendingIntentUtil.createLaunchPendingIntent(context, StringDecryptor.decrypt(""));
        }
        // Binding on the root view makes a tap anywhere on the widget fire the intent.
        remoteViews.setOnClickPendingIntent(R.id.root, mainPendingIntent);
        if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * 设置回调
     */
    public static void setWidgetCallback(IWidgetCallback widgetCallback) {
        callback = widgetCallback;
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        if (callback != null) {
            // Runs after super.onDisabled, which the system calls when the last instance of this
            // provider is removed.
            callback.onDisable(context, 2);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // onEnabled fires when the first instance is placed; both events are reported before the
        // callback is told.
        StatisticsReporter.getInstance(context).reportEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        StatisticsReporter.getInstance(context).reportEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        if (callback != null) {
            callback.onEnable(context, 2);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive dispatches the broadcast to onUpdate/onEnabled/onDisabled first, so for
        // an update broadcast callback.onUpdate runs before callback.onReceive sees the raw
        // intent.
        super.onReceive(context, intent);
        if (callback != null) {
            callback.onReceive(context, intent, 1);
        }
        if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id gets its own fresh RemoteViews; an empty id array renders nothing but the
        // callback below is still invoked.
        for (int appWidgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
            bindClickIntent(context,remoteViews);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
        }
        if (callback != null) {
            callback.onUpdate(context, appWidgetManager, appWidgetIds, 1);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }
}
