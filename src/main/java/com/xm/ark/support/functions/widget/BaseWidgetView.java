/*
 * Template for app-widget content that acts both as a view generator and as an updater.
 * generateWidgetView builds RemoteViews from the subclass's layout and has the subclass fill them
 * in bindViews. Helpers create click PendingIntents through WidgetPendingIntentUtil and ask
 * NewAppWidget.refreshAll to redraw the widgets after data changes. The widget lifecycle callbacks
 * do nothing by default, so subclasses override only the ones they need.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;

import com.eltaria.callshow.StringDecryptor;

public abstract class BaseWidgetView implements IWidgetViewGenerator, IWidgetUpdater {
    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract void bindViews(RemoteViews remoteViews);

    /**
     * A new RemoteViews is built on every call, so bindViews must set every view the widget shows
     * rather than rely on earlier state.
     */
    @Override
    public RemoteViews generateWidgetView(Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                getLayoutRes());
        bindViews(remoteViews);
        return remoteViews;
    }

    /**
     * The click type is passed to WidgetPendingIntentUtil together with a fixed component value,
     * so a widget can give different types to different views.
     */
    protected PendingIntent generateClickPendingIntent(Context context, String type) {
        return WidgetPendingIntentUtil.createComponentPendingIntent(
                context, StringDecryptor.decrypt(""), type);
    }

    /**
     * PendingIntent for a tap with no specific type, built with
     * WidgetPendingIntentUtil.createLaunchPendingIntent.
     */
    protected PendingIntent generateDefaultClickPendingIntent(Context context) {
        return WidgetPendingIntentUtil.createLaunchPendingIntent(context,
                StringDecryptor.decrypt(""));
    }

    /**
     * Subclasses call this after storing new data; refreshAll then rebuilds the widget views,
     * which calls bindViews again.
     */
    protected void notifyWidgetDataChange(Context context) {
        NewAppWidget.refreshAll(context);
    }

    /**
     * No-op defaults for the IWidgetUpdater callbacks.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int appWidgetId) {

    }

    @Override
    public void onReceive(Context context, Intent intent, int appWidgetId) {

    }

    @Override
    public void onEnable(Context context, int appWidgetId) {

    }

    @Override
    public void onDisable(Context context, int appWidgetId) {

    }
    
}
