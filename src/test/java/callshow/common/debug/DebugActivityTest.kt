package callshow.common.debug

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import callshow.common.R
import callshow.common.bean.FunctionType
import callshow.common.setting.SettingAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.xm.ark.channel.library.ChannelReader
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppSettings

/**
 * The debug page (route /common/DebugActivity): the build's nature, review mode and channels, and the debug-log
 * switch. Its rows are not drawn on this host (Glide's module asks for a service under a hidden name,
 * GlideModule.kt:19): the list is read from the page's adapter, and a tap goes to the listener the page gave it.
 */
@RunWith(RobolectricTestRunner::class)
class DebugActivityTest : AppTest() {

    @Test
    fun theDebugPageShowsTheBuildAndItsLogSwitchTurns() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build("/common/DebugActivity").navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DebugActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(DebugActivity::class.java, intent).create().start().postCreate(null).resume().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view).adapter as SettingAdapter
        fun row(type: FunctionType) = list.data.first { it.functionType == type }

        assertEquals(listOf(FunctionType.DebugLog, FunctionType.Nature, FunctionType.Review, FunctionType.ApkChannel,
            FunctionType.ActivityChannel, FunctionType.DeviceId), list.data.map { it.functionType })
        assertTrue(row(FunctionType.Nature).title.endsWith(AppSettings.getNature().toString()))
        assertTrue(row(FunctionType.Review).title.endsWith(AppSettings.isReviewEnabled().toString()))
        assertTrue(row(FunctionType.ApkChannel).title.endsWith(ChannelReader.getChannel(app).toString()))

        val before = row(FunctionType.DebugLog).switch
        val switch = LayoutInflater.from(page).inflate(R.layout.item_setting_switch, null).findViewById<View>(R.id.item_switch)
        val flip = { list.getOnItemChildClickListener()!!.onItemChildClick(list, switch, list.data.indexOf(row(FunctionType.DebugLog))) }
        flip()
        assertEquals("the list is reloaded with the switch turned", !before, row(FunctionType.DebugLog).switch)
        flip()
        assertEquals(before, row(FunctionType.DebugLog).switch)
    }
}
