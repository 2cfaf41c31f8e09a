/*
 * Checks and requests fixed permission groups through PermissionUtils, and records a denial under
 * a KvStore key that the caller supplies so later calls can skip the system prompt. Each request
 * method first checks the key, then reports success, stops early, or prepares a
 * PermissionCallback2 before it starts the request. It gives that callback the key, a denial
 * message and, in the tip variants, a compliance tip fragment. The callback later dismisses that
 * fragment and, on denial, writes false under the key. That write is what sends later calls into
 * the blocked branch while AdConfig.isRepeatRequestAllowed returns false.
 */
package callshow.common.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import callshow.common.dialog.PermissionComplianceTipDialog
import callshow.common.util.ext.setArgs
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.utils.KvStore
import com.eltaria.callshow.StringDecryptor
import unnamed.AdConfig

/**
 * 权限组定义与请求逻辑。
 *
 * 各请求方法的流程一致：已授权则直接回调 onGranted；此前被拒（KV 为 false）且
 * [AdConfig.isRepeatRequestAllowed] 为 false 时只弹 Toast；否则发起系统权限请求。
 */
object PermissionRequester {

    /**
     * 权限组 A，由 [requestPermissionsNoTip] 与 [requestPermissionsWithTipA] 使用
     */
    private val permissionGroupA = arrayOf(
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt("")
    )

    /**
     * 权限组 B，由 [requestPermissionsWithTipB] 与 [requestPermissionsNoDialog] 使用
     */
    private val permissionGroupB = arrayOf(
        StringDecryptor.decrypt("")
    )

    /**
     * 权限组 C，由 [requestPermissionsWithTipC] 使用
     */
    private val permissionGroupC = arrayOf(StringDecryptor.decrypt(""))

    /**
     * 权限组 D，由 [requestPermissionsWithTip] 使用
     */
    private val permissionGroupD = arrayOf(
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt("")
    )

    /**
     * 返回权限组 D。
     */
    fun getRequiredPermissions(): Array<String> = permissionGroupD

    /** 检查 [permissions] 中每个权限是否已授予。 */
    @JvmStatic
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        // all returns true for an empty array, and a single permission that is not granted makes
        // the whole group count as not granted.
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 不显示合规提示弹窗，直接请求权限组 A。
     * 此前被拒且未放行时只弹 Toast，不回调 onDenied。
     *
     * @param permissionKey 权限请求 KV 标识，用于持久化拒绝状态
     */
    fun requestPermissionsNoTip(
        context: Context,
        permissionKey: String,
        callback: PermissionCallback2
    ) {
        // This check runs before any permission check, so an empty key throws even when the group
        // is already granted.
        requireNonEmpty(permissionKey)
        val permissions = permissionGroupA
        when {
            hasPermissions(context, permissions) -> callback.onGranted()
            // The key defaults to true, so a key that was never written goes on to the request.
            // Only after PermissionCallback2.onDenied has stored false does the call stop at the
            // Toast, for example when key "k" is now false and repeat requests are not allowed.
            !KvStore.getBoolean(permissionKey, true) && !AdConfig.isRepeatRequestAllowed() -> {
                ToastUtils.showLong(StringDecryptor.decrypt(""))
            }
            else -> {
                // These setters must run before request(), because the callback reads them when
                // the result arrives; without the key, a denial would not be recorded.
                callback.setPendingPermission(permissionKey)
                callback.setDeniedMessage(StringDecryptor.decrypt(""))
                // The array is spread into the vararg of PermissionUtils, and the callback
                // receives onGranted or onDenied when the system answers.
                PermissionUtils.permission(*permissions).callback(callback).request()
            }
        }
    }

    /**
     * 显示合规提示弹窗并请求权限组 A。
     * 此前被拒且未放行时只弹 Toast，不回调 onDenied。
     */
    fun requestPermissionsWithTipA(
        activity: FragmentActivity,
        title: String,
        permissionKey: String,
        callback: PermissionCallback2
    ) {
        requireNonEmpty(permissionKey)
        val permissions = permissionGroupA
        when {
            hasPermissions(activity, permissions) -> callback.onGranted()
            !KvStore.getBoolean(permissionKey, true) && !AdConfig.isRepeatRequestAllowed() -> {
                ToastUtils.showLong(StringDecryptor.decrypt(""))
            }
            else -> {
                callback.setPendingPermission(permissionKey)
                callback.setDeniedMessage(StringDecryptor.decrypt(""))
                // The tip is shown before the system prompt and handed to the callback, which
                // dismisses it on either outcome.
                val tipDialog = showComplianceDialog(activity, title)
                callback.setDialog(tipDialog)
                PermissionUtils.permission(*permissions).callback(callback).request()
            }
        }
    }

    /**
     * 显示合规提示弹窗并请求权限组 D。
     */
    @JvmStatic
    fun requestPermissionsWithTip(
        activity: FragmentActivity,
        title: String,
        permissionKey: String,
        callback: PermissionCallback2
    ) {
        requireNonEmpty(permissionKey)
        val permissions = permissionGroupD
        when {
            hasPermissions(activity, permissions) -> callback.onGranted()
            !KvStore.getBoolean(permissionKey, true) && !AdConfig.isRepeatRequestAllowed() -> {
                // The base onDenied uses whatever key and message this callback already holds; a
                // fresh callback has both empty, so nothing is written and only the Toast below
                // appears.
                callback.onDenied()
                ToastUtils.showLong(StringDecryptor.decrypt(""))
            }
            else -> {
                callback.setPendingPermission(permissionKey)
                callback.setDeniedMessage(StringDecryptor.decrypt(""))
                val tipDialog = showComplianceDialog(activity, title)
                callback.setDialog(tipDialog)
                PermissionUtils.permission(*permissions).callback(callback).request()
            }
        }
    }

    /**
     * 显示合规提示弹窗并请求权限组 B。
     */
    @JvmStatic
    fun requestPermissionsWithTipB(
        activity: FragmentActivity,
        title: String,
        permissionKey: String,
        callback: PermissionCallback2
    ) {
        requireNonEmpty(permissionKey)
        val permissions = permissionGroupB
        when {
            hasPermissions(activity, permissions) -> callback.onGranted()
            !KvStore.getBoolean(permissionKey, true) && !AdConfig.isRepeatRequestAllowed() -> {
                // Unlike the group A methods, this blocked path also notifies the callback, so
                // callers can react to the refusal.
                callback.onDenied()
                ToastUtils.showLong(StringDecryptor.decrypt(""))
            }
            else -> {
                callback.setPendingPermission(permissionKey)
                callback.setDeniedMessage(StringDecryptor.decrypt(""))
                val tipDialog = showComplianceDialog(activity, title)
                callback.setDialog(tipDialog)
                PermissionUtils.permission(*permissions).callback(callback).request()
            }
        }
    }

    /**
     * 不显示合规提示弹窗，直接请求权限组 B。
     * 若已授权则 [callback.onGranted]；若此前被拒且未放行则不再请求并 [callback.onDenied]。
     */
    @JvmStatic
    fun requestPermissionsNoDialog(
        context: Context,
        permissionKey: String,
        callback: PermissionCallback2
    ) {
        requireNonEmpty(permissionKey)
        val permissions = permissionGroupB
        when {
            hasPermissions(context, permissions) -> callback.onGranted()
            !KvStore.getBoolean(permissionKey, true) && !AdConfig.isRepeatRequestAllowed() -> {
                callback.onDenied()
                ToastUtils.showLong(StringDecryptor.decrypt(""))
            }
            else -> {
                // No tip fragment is attached here, so on a fresh callback the dialog stays null
                // and its null-safe dismiss calls have nothing to close.
                callback.setPendingPermission(permissionKey)
                callback.setDeniedMessage(StringDecryptor.decrypt(""))
                PermissionUtils.permission(*permissions).callback(callback).request()
            }
        }
    }

    /**
     * 显示合规提示弹窗并请求权限组 C。
     */
    @JvmStatic
    fun requestPermissionsWithTipC(
        activity: FragmentActivity,
        title: String,
        permissionKey: String,
        callback: PermissionCallback2
    ) {
        requireNonEmpty(permissionKey)
        val permissions = permissionGroupC
        when {
            hasPermissions(activity, permissions) -> callback.onGranted()
            !KvStore.getBoolean(permissionKey, true) && !AdConfig.isRepeatRequestAllowed() -> {
                callback.onDenied()
                ToastUtils.showLong(StringDecryptor.decrypt(""))
            }
            else -> {
                callback.setPendingPermission(permissionKey)
                callback.setDeniedMessage(StringDecryptor.decrypt(""))
                val tipDialog = showComplianceDialog(activity, title)
                callback.setDialog(tipDialog)
                PermissionUtils.permission(*permissions).callback(callback).request()
            }
        }
    }

    /** 小米机型将合规提示以 Fragment 添加到内容区，其它机型以对话框显示 */
    private fun showComplianceDialog(activity: FragmentActivity, message: String): PermissionComplianceTipDialog {
        // Both branches build the same fragment and store the message under one argument key; only
        // the way it is attached differs.
        if (RomUtils.isXiaomi()) {
            val tipDialog = PermissionComplianceTipDialog()
            tipDialog.setArgs(StringDecryptor.decrypt("") to message)
            // commit() schedules the add asynchronously, so the fragment may not be attached yet
            // when request() starts right after this returns.
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, tipDialog, StringDecryptor.decrypt(""))
                .commit()
            return tipDialog
        } else {
            val tipDialog = PermissionComplianceTipDialog()
            tipDialog.setArgs(StringDecryptor.decrypt("") to message)
            // show() attaches the fragment as a dialog through the same FragmentManager, and the
            // returned instance is what the callback later dismisses.
            tipDialog.show(
                activity.supportFragmentManager,
                StringDecryptor.decrypt("")
            )
            return tipDialog
        }
    }

    /** 权限 KV 标识不可为空 */
    private fun requireNonEmpty(permissionKey: String) {
        if (permissionKey.isEmpty()) {
            // A plain Exception propagates to the caller before any permission state is touched.
            throw Exception(StringDecryptor.decrypt(""))
        }
    }

    /**
     * 权限请求结果回调。[setPendingPermission] 与 [setDeniedMessage] 用于拒绝时持久化与提示文案。
     */
    abstract class PermissionCallback2 : PermissionUtils.SimpleCallback {
        /**
         * Set only by the tip variants; null means there is nothing to dismiss.
         */
        private var dialog: PermissionComplianceTipDialog? = null

        /**
         * An empty key turns off the KvStore write in onDenied; requireNonEmpty ensures the
         * request methods never set it to an empty value.
         */
        private var pendingPermission: String = ""
        private var deniedMessage: String = ""

        override fun onGranted() {
            // dismissAllowingStateLoss avoids an exception if the activity has already saved its
            // state when the result arrives.
            dialog?.dismissAllowingStateLoss()
        }

        /**
         * Subclasses that override this must call super to keep the dismissal, the KvStore write
         * and the Toast.
         */
        override fun onDenied() {
            dialog?.dismissAllowingStateLoss()
            if (pendingPermission.isNotEmpty()) {
                // This class never writes true back, so the key stays false once a denial has been
                // stored here.
                KvStore.putBoolean(pendingPermission, false)
            }
            if (deniedMessage.isNotEmpty()) {
                ToastUtils.showLong(deniedMessage)
            }
        }

        fun setPendingPermission(permissionKey: String) {
            pendingPermission = permissionKey
        }

        fun setDialog(dlg: PermissionComplianceTipDialog?) {
            dialog = dlg
        }

        fun setDeniedMessage(message: String) {
            deniedMessage = message
        }
    }
}
