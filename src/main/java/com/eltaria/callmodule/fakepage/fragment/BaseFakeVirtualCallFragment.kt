/*
 * Base for fake incoming-call screens: subclasses implement setCallScreenVisible and
 * onDelayElapsed, then start either an immediate screen or a delayed task, each after a permission
 * request. The delayed path schedules a Runnable on the main thread, and when it fires it posts a
 * bus event and hides the call screen. An AtomicBoolean guard lets each scheduling run that effect
 * at most once. CallConfig is a process-wide singleton holding the caller name, number, ringtone
 * URL and delay, and hasRequiredConfig checks these fields before a call starts.
 */
package com.eltaria.callmodule.fakepage.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import callshow.common.util.PermissionRequester
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.fragment.AbstractFragment
import com.telravik.tool.core.bus.EventBus
import com.telravik.tool.utils.ThreadUtils2
import com.eltaria.callshow.StringDecryptor
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseFakeVirtualCallFragment<VB : ViewBinding> : AbstractFragment<VB>() {

    companion object {
        /**
         * Zero matches the delay for which postDelayedTask skips onDelayElapsed.
         */
        @JvmField
        val NO_DELAY: Int = 0
    }

    abstract fun setCallScreenVisible(visible: Boolean)

    abstract fun onDelayElapsed()

    /**
     * 延迟任务的状态标记
     * - false：延迟任务已启动，尚未执行
     * - true：延迟任务未启动或已执行
     */
    private val callbackPending = AtomicBoolean(true)

    /** 回调任务 */
    private val pendingTab: Runnable =
        Runnable { runDelayedTask() }

    /**
     * 执行延迟回调
     */
    private fun runDelayedTask() {
        // Succeeds only when postDelayedTask has cleared the flag and nothing has run since, so a
        // repeated run of the same Runnable does nothing.
        if (callbackPending.compareAndSet(false, true)) {
            EventBus.post(StringDecryptor.decrypt(""), "")
            setCallScreenVisible(false)
        }
    }

    /**
     * 重置标记位并启动延迟任务
     */
    private fun postDelayedTask(delayMillis: Long) {
        callbackPending.set(true)

        // Removing the previous Runnable first keeps at most one scheduled, so a repeated call
        // restarts the delay instead of stacking runs.
        ThreadUtils2.removeFromMain(pendingTab)
        ThreadUtils2.runOnMainDelayed(pendingTab, delayMillis)

        // The flag is cleared only after scheduling, so the Runnable finds false when it runs and
        // performs its effect.
        callbackPending.set(false)
        // Example: with a delay of 0 onDelayElapsed is skipped; with 3000 it runs at once, when
        // the task is scheduled, not after the delay.
        if (delayMillis != 0L) {
            onDelayElapsed()
        }
    }

    /**
     * 配置缓存入口
     */
    object CallConfig {
        /**
         * Object state lives for the whole process and is shared by every fragment that reads or
         * writes it.
         */
        private var enabled = false

        private var delayMillis: Long = 0

        private var callerName: String = StringDecryptor.decrypt("")

        private var callerNumber: String = StringDecryptor.decrypt("")
        private var ringtoneUrl: String = StringDecryptor.decrypt("")

        private var ready = true

        init {
            callerName = StringDecryptor.decrypt("")
            callerNumber = StringDecryptor.decrypt("")
            ringtoneUrl = StringDecryptor.decrypt("")
        }

        fun isEnabled(): Boolean {
            return enabled
        }

        fun setEnabled(enabled: Boolean) {
            CallConfig.enabled = enabled
        }

        fun setDelayMillis(delayMillis: Long) {
            CallConfig.delayMillis = delayMillis
        }

        fun isReady(): Boolean {
            return ready
        }

        fun getRingtoneUrl(): String {
            return ringtoneUrl
        }

        fun setRingtoneUrl(ringtoneUrl: String) {
            CallConfig.ringtoneUrl = ringtoneUrl
        }

        fun getDelayMillis(): Long {
            return delayMillis
        }

        fun getCallerName(): String {
            return callerName
        }

        fun setCallerName(callerName: String) {
            CallConfig.callerName = callerName
        }

        fun getCallerNumber(): String {
            return callerNumber
        }

        fun setCallerNumber(callerNumber: String) {
            CallConfig.callerNumber = callerNumber
        }
    }

    /**
     * 申请权限，授权结果通过 callback 回调
     */
    protected fun requestPermission(
        callback: PermissionRequester.PermissionCallback2,
    ) {

        // The activity comes from requireActivity, so this must only be called while the fragment
        // is attached.
        PermissionRequester.requestPermissionsWithTipB(
            requireActivity(),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            callback
        )
    }

    /**
     * 检查基础配置（铃声 URL、联系人名称和号码）是否已装载。
     * 子类在发起来电前会复用这个前置校验。
     */
    protected fun hasRequiredConfig(): Boolean {
        // Checks run in the order ringtone, name, number; the first empty field shows its toast
        // and returns false, so at most one message appears per check, and null or "" both count
        // as empty.
        if (TextUtils.isEmpty(CallConfig.getRingtoneUrl())) {
            ToastUtils.showLong(StringDecryptor.decrypt(""))
            return false
        }
        if (TextUtils.isEmpty(CallConfig.getCallerName())) {
            ToastUtils.showLong(StringDecryptor.decrypt(""))
            return false
        }
        if (TextUtils.isEmpty(CallConfig.getCallerNumber())) {
            ToastUtils.showLong(StringDecryptor.decrypt(""))
            return false
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventBus.observe(
            StringDecryptor.decrypt(""),
            viewLifecycleOwner,
            object : Observer<String?> {
                override fun onChanged(s: String?) {
                }
            })
    }


    /**
     * 延时拨打电话，第一次需要权限
     */
    protected fun startCallWithPermission() {

        requestPermission(object : PermissionRequester.PermissionCallback2() {
            override fun onGranted() {
                super.onGranted()
                // The delay is read when permission is granted, so a change to CallConfig made
                // while the request is open still applies.
                postDelayedTask(CallConfig.getDelayMillis())

            }
        })

    }


    /**
     * 立即展示电话，第一次需要权限
     */
    protected fun showWithPermission() {
        requestPermission(object : PermissionRequester.PermissionCallback2() {
            override fun onGranted() {
                super.onGranted()
                // Shown right away: no delay, no bus event and no config check on this path.
                setCallScreenVisible(true)
            }
        })
    }
}
