package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

/**
 * Lifecycle of the app widgets, passed on from the widget providers (the last argument tells
 * which widget: 1 the app widget, 2 the empty widget).
 */
public interface IWidgetCallback {
    void onEnable(Context context, int widgetType);

    void onDisable(Context context, int widgetType);

    void onReceive(Context context, Intent intent, int widgetType);

    void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int widgetType);
}
