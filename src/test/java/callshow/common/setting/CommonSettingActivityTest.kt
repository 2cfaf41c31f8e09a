package callshow.common.setting

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import callshow.common.R
import callshow.common.bean.FunctionType
import com.alibaba.android.arouter.launcher.ARouter
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/**
 * The common settings (route /common/CommonActivity): cache size and clearing, the notification switch.
 * Its rows are not drawn on this host: binding a row loads its icon through Glide, whose module (GlideModule.kt:19)
 * asks for the activity manager under a hidden (empty) service name. The list is read from the page's adapter, and a
 * tap goes to the listener the page gave its adapter. Clearing stops at the question: its buttons are labelled with
 * hidden (empty) strings, and an AlertDialog hides a button with no label.
 */
@RunWith(RobolectricTestRunner::class)
class CommonSettingActivityTest : AppTest() {

    private fun open(): SettingAdapter {
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build("/common/CommonActivity").navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CommonSettingActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(CommonSettingActivity::class.java, intent).create().start().postCreate(null).resume().get()
        return page.findViewById<RecyclerView>(R.id.recycler_view).adapter as SettingAdapter
    }

    private fun SettingAdapter.row(type: FunctionType) = data.first { it.functionType == type }

    @Test
    fun theCacheRowShowsTheCacheSizeAndTappingItAsksBeforeClearing() {
        val cache = RuntimeEnvironment.getApplication().cacheDir
        cache.listFiles()?.forEach { it.deleteRecursively() }
        File(cache, "video").apply { mkdirs() }.resolve("theme.mp4").writeBytes(ByteArray(1536 * 1024))

        val list = open()
        assertTrue("1.5 MB in the cache's folders: ${list.row(FunctionType.ClearCache).rightTitle}",
            list.row(FunctionType.ClearCache).rightTitle.startsWith("1.50"))

        list.getOnItemClickListener()!!.onItemClick(list, View(list.context), list.data.indexOf(list.row(FunctionType.ClearCache)))
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue("tapping the row asks first", ask != null && ask.isShowing)
    }

    @Test
    fun theNotificationSwitchTurnsOnAndOff() {
        val list = open()
        val before = list.row(FunctionType.Notification).switch
        val switch = LayoutInflater.from(list.context).inflate(R.layout.item_setting_switch, null).findViewById<View>(R.id.item_switch)
        val flip = { list.getOnItemChildClickListener()!!.onItemChildClick(list, switch, list.data.indexOf(list.row(FunctionType.Notification))) }

        flip()
        assertEquals("the list is reloaded with the switch turned", !before, list.row(FunctionType.Notification).switch)
        flip()
        assertEquals(before, list.row(FunctionType.Notification).switch)
    }
}
