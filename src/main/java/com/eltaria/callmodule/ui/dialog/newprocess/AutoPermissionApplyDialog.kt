/*
 * Shows a full-screen dialog that counts down and then runs the permission-request block. The user
 * can skip the wait with the apply button, and dismissing the dialog stops it. On show, the dialog
 * sets the first label, starts the countdown and records tracking events. Each countdown step
 * waits one second and then writes a label into liveTime, which the countdown text view is bound
 * to. Both the finished timer and the button lead to requestPermission, which dismisses the
 * dialog, clears the label and invokes the block given to setBlock. Cancelling the job stops the
 * completion handler from requesting a second time.
 */
package com.eltaria.callmodule.ui.dialog.newprocess

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager

import callshow.common.util.EventTracker

import com.blankj.utilcode.util.RomUtils
import com.telravik.tool.base.live.Live
import com.telravik.tool.utils.KvStore
import com.eltaria.base.ext.live.bindLive
import com.eltaria.base.ext.setOnSafeClick
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogAutoPermissionApplyBinding
import com.eltaria.callmodule.ui.dialog.BindingDialog
import com.eltaria.callshow.StringDecryptor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AutoPermissionApplyDialog(val activity: Activity) : BindingDialog<DialogAutoPermissionApplyBinding>(
    activity
) {

    /**
     * Stays null until setBlock is called; until then requestPermission only dismisses and clears
     * the label.
     */
    private var block: (() -> Unit)? = null
    private var job: Job?=null

    var liveTime: Live<String> = Live()

    // Counts down one value per second, then requests the permission unless cancelled
    private fun permissionCountDown(){
        GlobalScope.launch {
            // There are three values and each waits one second first, so the request fires about
            // three seconds after show.
            job = flowOf(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                .onEach {
                    delay(1000)
                }
                .onEach {
                    liveTime.setValue("$it${StringDecryptor.decrypt("")}")
                }.onCompletion {
                    // onCompletion also runs when the flow is cancelled, so this check stops the
                    // dialog from requesting again after a tap or a dismiss.
                    if (job?.isCancelled == true) return@onCompletion
                    EventTracker.trackPair(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                    )
                    requestPermission()
                }
                .flowOn(Dispatchers.Main)
                .launchIn(this)
        }
    }

    fun requestPermission(){
        dismiss()
        // 清空
        liveTime.setValue("")
        block?.invoke()
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling here means a dismissed dialog never fires the request when its countdown
        // ends.
        job?.cancel()
    }

    override fun initBinding() {
        binding = DialogAutoPermissionApplyBinding.inflate(layoutInflater)
    }

    override fun initView() {

        EventTracker.trackActivityVisit(StringDecryptor.decrypt(""),activity)

        binding.tvCountdown.bindLive(liveTime)

        binding.btnApply.setOnSafeClick {
            // The timer is cancelled before requesting so that its completion does not request a
            // second time.
            job?.cancel()
            EventTracker.trackPair(StringDecryptor.decrypt(""),StringDecryptor.decrypt(""))
            requestPermission()
        }

        // The ROM hint appears only on Android 12 and later, and only on Oppo or Vivo devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (RomUtils.isOppo() || RomUtils.isVivo()) {
                binding.layoutRomTip.visibility = View.VISIBLE
            }
        }

    }

    fun setBlock(block: () -> Unit) {
        this.block = block
    }

    /**
     * The window fills the screen, has no padding and a transparent background, and dims what lies
     * behind it slightly.
     */
    override fun setWindowSize() {
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.setDimAmount(0.3f)
    }

    override fun show() {
        super.show()
        liveTime.setValue(StringDecryptor.decrypt(""))
        // The countdown starts after the first label is set, and each later step replaces that
        // label.
        permissionCountDown()
        EventTracker.trackStringFlag(StringDecryptor.decrypt(""))
        KvStore.putBoolean(StringDecryptor.decrypt(""),false)
    }

}
