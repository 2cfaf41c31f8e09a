/*
 * Builds its content as a bare FrameLayout and swaps fragments into it according to CallManager's
 * current call, checking again on each new intent. An EventBus subscription closes the screen and
 * any SIM picker when the end-of-call event arrives, and onDestroy drops the subscription.
 */
package com.eltaria.callmodule.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.telecom.Call
import android.telecom.PhoneAccountHandle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.callmodule.call.CallManager
import com.eltaria.callmodule.ui.adapter.PhoneSelectAdapter
import com.eltaria.callmodule.ui.fragment.DialFragment
import com.eltaria.callmodule.ui.fragment.InCallFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 通话界面：来电时显示拨入界面（[InCallFragment]），拨出与通话中显示拨号界面（[DialFragment]），
 * 需要选择 SIM 卡时弹出选择框。由 CallService / CallManager 启动，通话结束后关闭。
 */
class CallActivity : AppCompatActivity() {

    private lateinit var container: FrameLayout
    private var accountDialog: BottomSheetDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 27, these activity methods replace the deprecated window flags for showing over
        // the lock screen and waking the display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // A generated id is needed because fragment transactions find their container by view id.
        container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        EventBus.getDefault().register(this)
        showByCallState()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest launch intent before the call state is
        // checked again.
        setIntent(intent)
        showByCallState()
    }

    /**
     * 按当前通话的状态显示对应界面
     */
    private fun showByCallState() {
        // android.telecom.Call exists from API 23, so older devices close the screen here, and so
        // does a missing current call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            finish()
            return
        }
        val call = CallManager.getInstance().currentCall
        if (call == null) {
            finish()
            return
        }
        when (call.state) {
            Call.STATE_RINGING -> showFragment(InCallFragment::class.java)
            Call.STATE_SELECT_PHONE_ACCOUNT -> {
                showFragment(DialFragment::class.java)
                showPhoneAccountDialog(call)
            }
            else -> showFragment(DialFragment::class.java)
        }
    }

    private fun showFragment(clazz: Class<out Fragment>) {
        val tag = clazz.name
        // Fragments are keyed by class name, so a repeated state check keeps one that is already
        // shown. A RINGING call that turns ACTIVE replaces InCallFragment with DialFragment.
        if (supportFragmentManager.findFragmentByTag(tag) != null) return
        val fragment = clazz.newInstance()
        // commitAllowingStateLoss lets the swap happen even after state was saved, such as when a
        // new intent arrives while the screen is stopped.
        supportFragmentManager.beginTransaction()
            .replace(container.id, fragment, tag)
            .commitAllowingStateLoss()
    }

    /**
     * 多卡时选择拨出的 PhoneAccount
     */
    private fun showPhoneAccountDialog(call: Call) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        // An open picker is not built again, and without the available-accounts extra no dialog is
        // shown.
        if (accountDialog?.isShowing == true) return
        val accounts: List<PhoneAccountHandle> =
            call.details.intentExtras?.getParcelableArrayList<PhoneAccountHandle>(Call.AVAILABLE_PHONE_ACCOUNTS)
                ?: return
        val dialog = BottomSheetDialog(this)
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@CallActivity)
            adapter = PhoneSelectAdapter(accounts, this@CallActivity).apply {
                setOnItemClickListener(PhoneAccountSelectListener(accounts, dialog))
            }
        }
        content.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val cancel = TextView(this).apply {
            text = getString(android.R.string.cancel)
            setPadding(48, 36, 48, 36)
            setOnClickListener(FinishClickListener(this@CallActivity, dialog))
        }
        content.addView(cancel, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        dialog.setContentView(content)
        // Back presses and outside taps do not close it, and the item and cancel listeners are
        // given the dialog to act on.
        dialog.setCancelable(false)
        dialog.show()
        accountDialog = dialog
    }

    /**
     * 通话结束（what = 3）后关闭界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallEvent(event: MessageEvent) {
        if (event.what == 3) {
            accountDialog?.dismiss()
            finish()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Dismissing here avoids a dialog window left attached to a destroyed activity.
        accountDialog?.dismiss()
        super.onDestroy()
    }
}
