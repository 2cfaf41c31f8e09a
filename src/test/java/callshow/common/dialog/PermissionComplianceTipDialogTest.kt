package callshow.common.dialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import callshow.common.R
import com.eltaria.banlvcallshow.BanlvHomeFragment
import com.telravik.tool.utils.KvStore
import host.AppHost
import host.AppTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.eltaria.banlvcallshow.R as HomeR

/**
 * The permission tip (PermissionComplianceTipDialog), shown by PermissionRequester while the system asks, here for
 * the home tab's call-flash switch. The permissions it asks for have hidden (empty) names on this host, which the
 * manifest does not hold: the request is refused at once, so the tip comes and goes in the same pass of the looper.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionComplianceTipDialogTest : AppTest() {

    @After
    fun forgetTheRefusal() = KvStore.remove("flash_permission_overlay")

    @Test
    fun theFlashSwitchShowsTheTipWhileAskingAndARefusalTurnsItBackOff() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = BanlvHomeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        val tips = mutableListOf<String>()
        host.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: android.os.Bundle?) {
                if (f is PermissionComplianceTipDialog) tips += v.findViewById<TextView>(R.id.tv_tip).text.toString()
            }
        }, false)

        val switch = home.requireView().findViewById<SwitchCompat>(HomeR.id.switch_call_flash)
        switch.performClick()
        AppHost.settle()

        assertTrue("the tip was shown: $tips", tips.firstOrNull()?.startsWith("悬浮窗权限使用说明") == true)
        assertTrue(host.supportFragmentManager.fragments.none { it is PermissionComplianceTipDialog })
        assertFalse("the refusal turns the switch back off", switch.isChecked)
        assertEquals("and is kept", false, KvStore.getBoolean("flash_permission_overlay", true))
    }
}
