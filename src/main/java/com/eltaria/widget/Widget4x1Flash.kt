/*
 * Shows a fixed 4x1 flash widget with no stored state: each update inflates the 4x1 layout and
 * sets the root's tap shortcut. Enabling and disabling only track analytics under the widget's
 * label.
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

class Widget4x1Flash : AppWidgetProvider() {

    override fun onEnabled(context: Context) {
        AnalyticsTracker.trackEventWithOptionalDefaults("widget小组件", "闪光+来电秀样式", "添加到桌面")
   }

    override fun onDisabled(context: Context) {
        AnalyticsTracker.trackEventWithOptionalDefaults("widget小组件", "闪光+来电秀样式", "移除icon")
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // All ids get the same view, because nothing here varies per id.
        for (appWidgetId in appWidgetIds) {
            val remoteView = RemoteViews(context.packageName, R.layout.layout_widget_4x1_flash)
            // Uses shortcut type WIDGET_FLASH_4X1, which tells it apart from the 1x1 flash widget
            // that shares this MainActivity target.
            remoteView.setOnClickPendingIntent(R.id.root, ShortcutIntentHelper.buildPendingIntent(context, ShortcutParcel(ShortcutType.WIDGET_FLASH_4X1, "闪光+来电秀样式", "/app/MainActivity", "")))
            appWidgetManager.updateAppWidget(appWidgetId, remoteView)
        }
    }
}
