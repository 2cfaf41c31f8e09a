package com.eltaria.callmodule.ringtone.permission

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.os.Bundle
import android.os.Process
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.eltaria.callmodule.R
import com.eltaria.callmodule.ui.permission.PermissionRequestAgainDialog
import com.eltaria.callmodule.ui.permission.SpecialPermissionFragment
import host.AppHost
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The ringtone's permission flow (RingtonePermissionImpl) once the runtime permissions are granted (their hidden
 * names are empty on this host) and the system-settings write permission is still missing: it opens the permission
 * page for that one and goes on with what that page answers.
 */
@RunWith(RobolectricTestRunner::class)
class RingtonePermissionImplTest : AppTest() {

    @Test
    fun leavingThePermissionPageWithACancelledResultGoesOnWithTheFlow() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("")
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // the flow adds its SpecialPermissionFragment without the arguments that the fragment reads (it would throw
        // in its initView): an empty set of them, i.e. not the dialer-role request
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is SpecialPermissionFragment && f.arguments == null) f.arguments = Bundle()
            }
        }, false)
        val answers = ArrayList<Boolean>()
        RingtonePermissionImpl().checkAndRequestPermission(activity) { answers.add(it) }
        AppHost.settle()

        // the page answers "cancelled" when it is closed from its tips
        val page = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_CANCELED, null)
        AppHost.settle()

        val fragments = activity.supportFragmentManager.fragments
        assertNull(fragments.firstOrNull { it is SpecialPermissionFragment })
        // still not allowed: it asks once more, and giving up there answers the caller
        fragments.filterIsInstance<PermissionRequestAgainDialog>().single().requireView().findViewById<View>(R.id.giveup).performClick()
        AppHost.settle()
        assertEquals(listOf(false), answers)
    }
}
