package com.eltaria.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.telravik.tool.utils.KvStore
import host.AppHost
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The widgets as the launcher adds them: the system binds a widget id to the provider and sends it the
 * APPWIDGET_UPDATE broadcast (the manifest routes it to the provider), and the provider draws the widget.
 * (A tap opens nothing here: ShortcutIntentHelper names the activity to open by a hidden class name, so the widgets
 * get no tap target.)
 */
@RunWith(RobolectricTestRunner::class)
class WidgetUpdateTest : AppTest() {

    private val app by lazy { RuntimeEnvironment.getApplication() }
    private val widgets by lazy { shadowOf(AppWidgetManager.getInstance(app)) }
    private var nextId = 300

    /**
     * The system's widget broadcast [action] to [provider], the receiver the manifest declares for it (the host's
     * sendBroadcast would hand it to every widget receiver of the app, whatever the component).
     */
    private fun send(action: String, provider: Class<out AppWidgetProvider>, id: Int) {
        val receiver = shadowOf(app).getReceiversForIntent(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE))
            .single { provider.isInstance(it) }
        receiver.onReceive(app, Intent(action).setComponent(ComponentName(app, provider))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        AppHost.settle()
    }

    /** The launcher adds a widget of [provider]: the system binds an id, enables the provider and updates it. */
    private fun add(provider: Class<out AppWidgetProvider>): Int {
        val id = nextId++
        widgets.bindAppWidgetId(id, ComponentName(app, provider))
        assertNull("nothing drawn before the update", widgets.getViewFor(id))
        send(AppWidgetManager.ACTION_APPWIDGET_ENABLED, provider, id)
        send(AppWidgetManager.ACTION_APPWIDGET_UPDATE, provider, id)
        return id
    }

    @Test
    fun theFlashAndFunctionWidgetsDrawTheirLayoutWhenTheSystemUpdatesThem() {
        for (provider in listOf(Widget1x1Flash::class.java, Widget4x1Flash::class.java, WidgetFunction::class.java)) {
            val view = widgets.getViewFor(add(provider))
            assertNotNull(provider.simpleName, view?.findViewById<View>(R.id.root))
        }
    }

    @Test
    fun theCallWidgetShowsItsFirstPictureAndTheNextOneOnTheNextDay() {
        val id = add(WidgetCall::class.java)
        assertEquals(R.drawable.icon_widget_call_beauty, picture(id))

        KvStore.putLong("KEY_ENABLE_WIDGET_CALL_TIME", System.currentTimeMillis() - 24 * 3600 * 1000L)
        send(AppWidgetManager.ACTION_APPWIDGET_UPDATE, WidgetCall::class.java, id)
        assertEquals(R.drawable.icon_widget_call_beauty1, picture(id))
    }

    private fun picture(id: Int): Int =
        shadowOf(widgets.getViewFor(id).findViewById<ImageView>(R.id.iv_picture).drawable).createdFromResId
}
