package com.telderix.heartbeat

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import callshow.common.bean.FunctionType
import callshow.common.setting.SettingActivity
import callshow.common.setting.SettingAdapter
import callshow.heartbeat.R
import com.alibaba.android.arouter.launcher.ARouter
import com.eltaria.callmodule.ui.activity.FixToolActivity
import host.AppHost
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Mine tab (route /mine/MineFragment), as MainActivity's pager holds it. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest : AppTest() {

    private val host by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    private fun mineTab(): View {
        val mine = ARouter.getInstance().build("/mine/MineFragment").navigation() as Fragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        AppHost.settle()
        return mine.requireView()
    }

    private fun open(view: View): Intent {
        view.performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertNotNull("the entry opens a page", opened)
        return opened!!
    }

    @Test
    fun theMineTabShowsTheAppAndOpensTheSettingsList() {
        val view = mineTab()
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        assertEquals(app.applicationInfo.loadLabel(app.packageManager).toString(),
            view.findViewById<TextView>(R.id.mine_tv_app_name).text.toString())
        assertEquals("V" + info.versionName, view.findViewById<TextView>(R.id.mine_tv_version).text.toString())

        val opened = open(view.findViewById(R.id.mine_layout_setting))
        assertEquals(SettingActivity::class.java.name, opened.component!!.className)
        // Not laid out: binding an entry loads its icon through Glide, whose module asks for the activity manager
        // under a hidden (empty) service name and gets none on this host.
        val settings = Robolectric.buildActivity(SettingActivity::class.java, opened).create().start().postCreate(null).resume().get()
        val list = settings.findViewById<RecyclerView>(callshow.common.R.id.recycler_view)
        val entries = (list.adapter as SettingAdapter).data.map { it.functionType }
        assertTrue("the settings list has its entries: $entries", entries.containsAll(listOf(
            FunctionType.Quest, FunctionType.FeedBack, FunctionType.CommonSetting, FunctionType.AboutUs, FunctionType.Privacy)))
    }

    /**
     * Permission repair, from the Mine tab. FixToolActivity itself stops in onCreate on this host: initBottomView
     * colours the one-key tip with Color.parseColor of a hidden (empty) string, which throws.
     */
    @Test
    fun theMineTabOpensPermissionRepair() {
        val opened = open(mineTab().findViewById(R.id.mine_layout_fix))
        assertEquals(FixToolActivity::class.java.name, opened.component!!.className)
    }
}
