/*
 * Shows a call widget whose picture cycles through five drawables and which has two tap areas. The
 * cycle uses its own KvStore counter and timestamp, under keys separate from the 1x1 widget's, so
 * the two rotate independently. onEnabled stamps the current time. onUpdate raises the counter
 * when that stamp is older than dayStartMillis() of the current Calendar, and then picks a
 * drawable from the counter mod 5.
 */
package com.eltaria.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews
import callshow.common.function.shortcut.ShortcutIntentHelper
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import callshow.common.util.ext.dayStartMillis
import com.telravik.tool.utils.DebugLog
import com.telravik.tool.utils.KvStore
import java.util.Calendar
import unnamed.AnalyticsTracker

class WidgetCall : AppWidgetProvider() {

    override fun onEnabled(context: Context) {
        // Stamping on enable stops the first update from raising the counter straight away, as a
        // default of 0 would.
        KvStore.putLong("KEY_ENABLE_WIDGET_CALL_TIME", Calendar.getInstance().timeInMillis)
        AnalyticsTracker.trackEventWithOptionalDefaults("widget小组件", "壁纸+来电铃声样式", "添加到桌面")
   }

    override fun onDisabled(context: Context) {
        AnalyticsTracker.trackEventWithOptionalDefaults("widget小组件", "壁纸+来电铃声样式", "移除icon")
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            // Reading the keys inside the loop means only the first id in a pass can raise the
            // counter, because it stamps the time again before the next id is handled.
            val lastDate = KvStore.getLong("KEY_ENABLE_WIDGET_CALL_TIME", 0L)
            var refreshCallCount = KvStore.getLong("KEY_REFRESH_WIDGET_CALL_COUNT", 0L)

            val yesterdayMills = Calendar.getInstance()
            // For example, a stale stamp with a stored count of 4 makes the count 5, which wraps
            // to the first drawable.
            if (lastDate < yesterdayMills.dayStartMillis()) {
                DebugLog.logInfo("小组件更换图片")
                refreshCallCount += 1L
                KvStore.putLong("KEY_REFRESH_WIDGET_CALL_COUNT", refreshCallCount)
                KvStore.putLong("KEY_ENABLE_WIDGET_CALL_TIME", Calendar.getInstance().timeInMillis)
            }

            val remoteView = RemoteViews(context.packageName, R.layout.layout_widget_call)
            // The picture area and the icon area below open the same ThemeListFragment route but
            // use different shortcut types, WIDGET_CALL_PICTURE and WIDGET_CALL_ICON, so taps on
            // each can be told apart.
            remoteView.setOnClickPendingIntent(R.id.ll_picture, ShortcutIntentHelper.buildPendingIntent(context, ShortcutParcel(ShortcutType.WIDGET_CALL_PICTURE, "壁纸+来电铃声样式", "/app/MainActivity", "/callshow/ThemeListFragment")))
            // Count 0 to 3 maps to beauty through beauty3, and anything else to beauty4. For
            // example, a count of 7 gives 7 % 5 = 2 and shows beauty2.
            remoteView.setImageViewResource(R.id.iv_picture, when(refreshCallCount % 5){
                0L -> R.drawable.icon_widget_call_beauty
                1L -> R.drawable.icon_widget_call_beauty1
                2L -> R.drawable.icon_widget_call_beauty2
                3L -> R.drawable.icon_widget_call_beauty3
                else -> R.drawable.icon_widget_call_beauty4
            })
            remoteView.setOnClickPendingIntent(R.id.ll_icon, ShortcutIntentHelper.buildPendingIntent(context, ShortcutParcel(ShortcutType.WIDGET_CALL_ICON, "壁纸+来电铃声样式", "/app/MainActivity", "/callshow/ThemeListFragment")))
            appWidgetManager.updateAppWidget(appWidgetId, remoteView)
        }
    }
}
