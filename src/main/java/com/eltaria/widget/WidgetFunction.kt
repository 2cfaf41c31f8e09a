/*
 * Shows a fixed function widget that keeps no stored state: every update inflates its layout and
 * sets a WIDGET_FUNCTION tap shortcut on the root. Enabling and disabling only send analytics
 * events under its label.
 */
package com.eltaria.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews
import callshow.common.function.shortcut.ShortcutIntentHelper
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import unnamed.AnalyticsTracker

class WidgetFunction : AppWidgetProvider() {

    override fun onEnabled(context: Context) {
        AnalyticsTracker.trackEventWithOptionalDefaults("widget小组件", "美女样式", "添加到桌面")
   }

    override fun onDisabled(context: Context) {
        AnalyticsTracker.trackEventWithOptionalDefaults("widget小组件", "美女样式", "移除icon")
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Every id receives the same view, with the same click target, on each update.
        for (appWidgetId in appWidgetIds) {
            val remoteView = RemoteViews(context.packageName, R.layout.layout_widget_function)
            // The shortcut aims at MainActivity and passes an empty string as its final parcel
            // field.
            remoteView.setOnClickPendingIntent(R.id.root, ShortcutIntentHelper.buildPendingIntent(context, ShortcutParcel(ShortcutType.WIDGET_FUNCTION, "美女样式", "/app/MainActivity", "")))
            appWidgetManager.updateAppWidget(appWidgetId, remoteView)
        }
    }
}
