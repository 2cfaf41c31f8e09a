/*
 * Drives Widget1x1 through the enable broadcast, a widget created through Robolectric's
 * AppWidgetManager shadow and direct onUpdate calls, reading after each step which drawable
 * resource the widget's picture view was given.
 */
package com.eltaria.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.ImageView
import com.telravik.tool.utils.KvStore
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The 1x1 widget as the launcher adds it: enabled, then updated; its picture changes once a day.
 * (Its tap opens nothing here: ShortcutIntentHelper names the activity to open by a hidden class name.)
 */
@RunWith(RobolectricTestRunner::class)
class Widget1x1Test : AppTest() {

    private val app by lazy { RuntimeEnvironment.getApplication() }
    private val widgets by lazy { shadowOf(AppWidgetManager.getInstance(app)) }

    /**
     * The drawable's shadow keeps the resource id it was created from, so the picture can be
     * compared with R.drawable ids.
     */
    private fun picture(id: Int): Int =
        shadowOf(widgets.getViewFor(id).findViewById<ImageView>(R.id.iv_picture).drawable).createdFromResId

    @Test
    fun anAddedWidgetShowsThePreviewAndTheNextDaysUpdateTheNextPicture() {
        Widget1x1().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
        val id = widgets.createWidget(Widget1x1::class.java, R.layout.layout_widget_1x1)
        assertEquals(R.drawable.widget_1x1_preview, picture(id))

        // Moves the stored time back 24 × 3600 × 1000 = 86,400,000 ms, one day, so the next update
        // counts as a new day.
        KvStore.putLong("KEY_4x1_ENABLE_WIDGET_CALL_TIME", System.currentTimeMillis() - 24 * 3600 * 1000L)
        widgets.getAppWidgetProviderFor(id).onUpdate(app, AppWidgetManager.getInstance(app), intArrayOf(id))
        assertEquals(R.drawable.icon_widget_1x1_style2, picture(id))

        // Nothing in the test moves the stored time before this update.
        widgets.getAppWidgetProviderFor(id).onUpdate(app, AppWidgetManager.getInstance(app), intArrayOf(id))
        assertEquals("a second update on the same day keeps the picture", R.drawable.icon_widget_1x1_style2, picture(id))
    }
}
