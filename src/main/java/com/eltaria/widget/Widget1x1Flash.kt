/*
 * Shows a fixed 1x1 flash widget that keeps no stored state: every update rebuilds the same layout
 * and sets its tap shortcut again. Enabling and disabling only send analytics events under this
 * widget's label.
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

class Widget1x1Flash : AppWidgetProvider() {

    override fun onEnabled(context: Context) {
        AnalyticsTracker.trackEventWithOptionalDefaults("widget小组件", "来电闪光样式", "添加到桌面")
   }

    override fun onDisabled(context: Context) {
        AnalyticsTracker.trackEventWithOptionalDefaults("widget小组件", "来电闪光样式", "移除icon")
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Each id gets an identical view, so any number of placed copies look and behave the same.
        for (appWidgetId in appWidgetIds) {
            val remoteView = RemoteViews(context.packageName, R.layout.layout_widget_1x1_flash)
            // Uses shortcut type WIDGET_FLASH and passes an empty string as the final parcel
            // field.
            remoteView.setOnClickPendingIntent(R.id.root, ShortcutIntentHelper.buildPendingIntent(context, ShortcutParcel(ShortcutType.WIDGET_FLASH, "来电闪光样式", "/app/MainActivity", "")))
            appWidgetManager.updateAppWidget(appWidgetId, remoteView)
        }
    }
}
