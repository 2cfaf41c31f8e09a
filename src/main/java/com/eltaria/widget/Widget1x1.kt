/*
 * Shows a 1x1 home-screen widget whose picture cycles through three drawables, using a counter and
 * a timestamp held in KvStore. onEnabled stamps the current time. Each onUpdate compares that
 * stamp with dayStartMillis() of the current Calendar, and when the stamp is older it raises the
 * counter and stamps again. It then picks a drawable from the counter mod 3 and sets the tap
 * shortcut. Disabling only tracks analytics.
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

class Widget1x1 : AppWidgetProvider() {

    override fun onEnabled(context: Context) {
        // Without this stamp the default 0 would predate any day start, so the first update would
        // at once move the counter from 0 to 1.
        KvStore.putLong("KEY_4x1_ENABLE_WIDGET_CALL_TIME", Calendar.getInstance().timeInMillis)
        AnalyticsTracker.trackEventWithOptionalDefaults("widget小组件", "铃声推荐", "添加到桌面")
    }

    override fun onDisabled(context: Context) {
        AnalyticsTracker.trackEventWithOptionalDefaults("widget小组件", "铃声推荐", "移除icon")
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            // Both keys are read again for each widget id, so after the first id raises the
            // counter and stamps, later ids in the same pass see the new stamp and do not raise it
            // again.
            val lastDate = KvStore.getLong("KEY_4x1_ENABLE_WIDGET_CALL_TIME", 0L)
            var refreshCallCount = KvStore.getLong("KEY_4x1_REFRESH_WIDGET_CALL_COUNT", 0L)

            val yesterdayMills = Calendar.getInstance()
            val targetDayMills = yesterdayMills.dayStartMillis()
            // For example, a stamp older than the current day start with a stored count of 2 makes
            // the count 3 and writes the new time.
            if (lastDate < targetDayMills) {
                DebugLog.logInfo("4x1小组件更换图片")
                refreshCallCount += 1L
                KvStore.putLong("KEY_4x1_REFRESH_WIDGET_CALL_COUNT", refreshCallCount)
                KvStore.putLong("KEY_4x1_ENABLE_WIDGET_CALL_TIME", Calendar.getInstance().timeInMillis)
            }
            val remoteView = RemoteViews(context.packageName, R.layout.layout_widget_1x1)
            // Count 0 gives the preview drawable, 1 style2 and 2 style3. A count of 3 wraps back
            // to the preview and 4 to style2.
            remoteView.setImageViewResource(R.id.iv_picture, when(refreshCallCount % 3){
                0L -> R.drawable.widget_1x1_preview
                1L -> R.drawable.icon_widget_1x1_style2
                else -> R.drawable.icon_widget_1x1_style3
            })
            // Tapping anywhere on the root opens a WIDGET_CD shortcut aimed at MainActivity and
            // the ringtone classify fragment route.
            remoteView.setOnClickPendingIntent(R.id.root, ShortcutIntentHelper.buildPendingIntent(context, ShortcutParcel(ShortcutType.WIDGET_CD, "铃声推荐", "/app/MainActivity", "/callshow/RingtoneClassifyFragment")))
            appWidgetManager.updateAppWidget(appWidgetId, remoteView)
        }
    }
}
