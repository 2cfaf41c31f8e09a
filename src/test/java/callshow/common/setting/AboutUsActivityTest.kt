package callshow.common.setting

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

/**
 * About us (route /common/AboutUsActivity): the app's version. Its rows are not drawn on this host (Glide's module
 * asks for a service under a hidden name, GlideModule.kt:19): the list is read from the page's adapter. A tap on the
 * version stops at FunctionManager.version, whose route is a hidden (empty) string.
 */
@RunWith(RobolectricTestRunner::class)
class AboutUsActivityTest : AppTest() {

    @Test
    fun aboutUsShowsTheAppVersion() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build("/common/AboutUsActivity").navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AboutUsActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(AboutUsActivity::class.java, intent).create().start().postCreate(null).resume().get()

        val rows = (page.findViewById<RecyclerView>(R.id.call_frequent_question).adapter as SettingAdapter).data
        assertEquals(listOf(FunctionType.VERSION), rows.map { it.functionType })
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        assertTrue(rows[0].rightTitle, rows[0].rightTitle.endsWith(version))
    }
}
