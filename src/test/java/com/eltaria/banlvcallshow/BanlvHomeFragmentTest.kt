/*
 * Drives the home tab inside a bare FragmentActivity and follows the intent it starts into
 * FakeVirtualInCallActivity. That activity's single FakeVirtualInCallFragment is read for the
 * shown name, number and subtitle, then clicked to answer and hang up. The second test starts the
 * call screen directly with a drawable id as an extra and checks that its root background was
 * built from that id.
 */
package com.eltaria.banlvcallshow

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.eltaria.callmodule.fakepage.activity.FakeVirtualInCallActivity
import com.eltaria.callmodule.fakepage.fragment.FakeVirtualInCallFragment
import com.eltaria.callshow.StringDecryptor
import host.AppHost
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.eltaria.callmodule.R as CallR

/**
 * The virtual incoming call: the home tab takes a name, number and label, and (when its delay has run) opens the
 * fake incoming-call screen, which shows them, rings, is answered (the call timer runs) and hung up.
 */
@RunWith(RobolectricTestRunner::class)
class BanlvHomeFragmentTest : AppTest() {

    @Test
    fun theVirtualCallShowsWhatTheHomeTabTookAndIsAnsweredAndHungUp() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = BanlvHomeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        val typed = listOf("Lin", "13800138000", "Shanghai")
        listOf(R.id.edit_user_name, R.id.edit_phone_number, R.id.edit_location).zip(typed).forEach { (id, text) ->
            home.requireView().findViewById<EditText>(id).setText(text)
        }
        // Any exception from the start button's click is handed to AppHost.crash instead of
        // escaping the test directly.
        try {
            home.requireView().findViewById<View>(R.id.tv_start_call).performClick()
        } catch (e: Exception) {
            AppHost.crash(e)
        }
        home.setCallScreenVisible(false) // what the tab's delayed task does once the delay has run
        AppHost.settle()

        // This started intent is replayed to build the call activity, so the extras the home tab
        // put in it are what the screen shows.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(FakeVirtualInCallActivity::class.java.name, started?.component?.className)
        val call = Robolectric.buildActivity(FakeVirtualInCallActivity::class.java, started).setup().get()
        AppHost.settle()
        val screen = call.supportFragmentManager.fragments.filterIsInstance<FakeVirtualInCallFragment>().single().requireView()
        // The ids are listed in the order the fields were typed, so the location entry must land
        // in the subtitle.
        val shown = listOf(CallR.id.tv_name, CallR.id.tv_number, CallR.id.tv_sub_title).map {
            screen.findViewById<TextView>(it).text.toString()
        }
        assertEquals(typed, shown)

        screen.findViewById<View>(CallR.id.btn_answer).performClick()
        // Answering swaps the groups: the incoming controls become GONE and the answered ones
        // VISIBLE.
        assertEquals(View.GONE, screen.findViewById<View>(CallR.id.group_incoming).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(CallR.id.group_answered).visibility)

        screen.findViewById<View>(CallR.id.btn_hang_up).performClick()
        assertTrue(call.isFinishing)
    }

    @Test
    fun theCallScreenTakesItsBackgroundFromTheRoute() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FakeVirtualInCallActivity::class.java)
            .putExtra(StringDecryptor.decrypt(""), R.drawable.banlv_bg_call)
        val call = Robolectric.buildActivity(FakeVirtualInCallActivity::class.java, intent).setup().get()
        // A root with no background gives null here, which fails the comparison.
        assertEquals(R.drawable.banlv_bg_call, call.binding.root.background?.let { shadowOf(it).createdFromResId })
    }
}
