package com.eltaria.callmodule.ui.dialog

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ThemeData
import host.AppTest
import host.LottieOnMainLooper
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The recommended themes of an old user: reload asks the caller for new themes, which the picker then shows. The
 * picker's rows are not drawn on this host (binding a row loads its cover through Glide, whose module asks for a
 * service under a hidden name, GlideModule.kt:19), so the dialog is read before its window is laid out.
 */
@RunWith(RobolectricTestRunner::class)
class OldUserCallShowRecommendDialogTest : AppTest() {

    @get:Rule
    val lottie = LottieOnMainLooper()

    @Test
    fun reloadedThemesReachThePicker() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = OldUserCallShowRecommendDialog(listOf(ThemeData(id = "1")), activity, object : DialogClickListen {
            override fun reload() {}
        })
        dialog.show("recommend")
        activity.supportFragmentManager.executePendingTransactions()
        val picker = dialog.requireView().findViewById<RecyclerView>(R.id.item_picker)
        assertEquals(1, picker.adapter!!.itemCount)

        dialog.updateAdapter(listOf(ThemeData(id = "2"), ThemeData(id = "3")))
        assertEquals("two themes turn round the picker without end", Int.MAX_VALUE, picker.adapter!!.itemCount)
    }
}
