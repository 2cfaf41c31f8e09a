/*
 * Asks the launcher to pin the WidgetCall widget and reports the outcome through one of two
 * callbacks. onPending runs when requestPinAppWidget accepted the request. onDone runs when no
 * request was made or it was refused: below Android O, without an AppWidgetManager, when pinning
 * is unsupported, or when a WidgetCall widget is already placed. As a lifecycle observer, it
 * clears both callbacks on ON_DESTROY and removes itself.
 */
package com.eltaria.widget

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

/**
 * 启动页向用户提议把来电小部件加到桌面。
 * 系统弹出确认框时回调 onPending（页面恢复后再继续），否则（已添加、不支持或请求失败）回调 onDone。
 */
class WidgetManager : LifecycleEventObserver {

    private var onDone: (() -> Unit)? = null
    private var onPending: (() -> Unit)? = null

    fun addWidget(activity: Activity, onDone: () -> Unit, onPending: () -> Unit) {
        this.onDone = onDone
        this.onPending = onPending
        // The chosen callback runs right away, inside addWidget. The fields exist so ON_DESTROY
        // can drop them.
        if (requestPin(activity)) {
            this.onPending?.invoke()
        } else {
            this.onDone?.invoke()
        }
    }

    private fun requestPin(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false
        }
        val manager = AppWidgetManager.getInstance(activity.applicationContext) ?: return false
        val provider = ComponentName(activity, WidgetCall::class.java)
        // An existing WidgetCall widget counts as done, so no second pin request is made.
        if (!manager.isRequestPinAppWidgetSupported || manager.getAppWidgetIds(provider).isNotEmpty()) {
            return false
        }
        val intent = Intent(activity, WidgetCall::class.java)
        // Both PushAutoTrackHelper calls get the same arguments as getBroadcast below, one before
        // it and one with its result. Keep all three in step if the flags or request code change.
        PushAutoTrackHelper.hookIntentGetBroadcast(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        // The system sends this broadcast to WidgetCall once the widget is placed. It fills in the
        // widget id, which needs FLAG_MUTABLE.
        val successCallback = PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(successCallback, activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        return manager.requestPinAppWidget(provider, null, successCallback)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Dropping the lambdas stops this observer from keeping the destroyed screen's
            // callbacks.
            onDone = null
            onPending = null
            source.lifecycle.removeObserver(this)
        }
    }
}
