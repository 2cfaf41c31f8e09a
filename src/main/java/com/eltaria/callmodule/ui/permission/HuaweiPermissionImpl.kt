/*
 * Runs a staged permission flow. checkAndRequestPermission first checks the runtime permissions
 * built by getPermissionList and asks for missing ones through SimplePermissionManager. It then
 * moves to special permissions (system-setting access and, on some devices, the floating window)
 * through requestSpecialPermission. That method attaches a SpecialPermissionFragment with no view,
 * opens a settings page with a guide clip, and resumes in the fragment's result callback, keyed by
 * request codes 100, 1 and 31. After each step checkAllPermissionIsSuccess checks everything
 * again, and the fields permissionFragment and isFirst carry state between these callbacks.
 */
package com.eltaria.callmodule.ui.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import callshow.common.function.player.XPlayer
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.eltaria.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.eltaria.callmodule.ui.permission.fake.activity.CommonFakePermissionListActivity
import com.eltaria.callmodule.util.ToastHelper
import com.eltaria.callshow.StringDecryptor
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.test.rommatch.util.GuideToast
import com.test.rommatch.util.PermissionManager
import unnamed.AdConfig
import unnamed.AnalyticsTracker
import unnamed.ApplicationHolder

/**
 * 华为机型权限申请实现
 */
class HuaweiPermissionImpl(val source: String = "") : ISettingPermission {

    /**
     * Set to false the first time checkAllPermissionIsSuccess finds a special permission missing
     * while the special flow is enabled. This offers the retry dialog at most once per instance;
     * later misses report false straight away.
     */
    private var isFirst = true

    /**
     * Checks everything again after a request step and reports the result through block. When
     * special permissions are in place, it succeeds if every runtime permission is granted;
     * otherwise it ends with a toast, a plain false, or a dialog that runs SimplePermissionManager
     * again. When special permissions are missing, it offers one retry through
     * PermissionRequestAgainDialog. On the dialog path, block is called only from the confirm
     * button's listener.
     */
    private fun checkAllPermissionIsSuccess(context: FragmentActivity,
                                            block: (Boolean) -> Unit) {
        if (isAllSpecialPermissionAllow(context)) {
            if (checkIsAllNormalPermissionAllow(context, getPermissionList(context))) {
                block.invoke(true)
            } else {
                // 判断是否是永久拒绝
                val isNeverAskAgain = getPermissionList(context).any {
                    SimplePermissionManager.checkIsNeverAskAgain(it)
                }
                if (!isNeverAskAgain) {
                    // When the special-permission flow is off, or force mode is on, no dialog is
                    // shown. Force mode adds a toast, and both cases end with false.
                    if (!AdConfig.isSpecialPermissionEnabled() || AdConfig.isForcePermissionMode()) {
                        if (AdConfig.isForcePermissionMode()) {
                            ToastHelper.showToast(getDeniedTips(context))
                        }
                        block.invoke(false)
                        return
                    }

                    // 展示拒绝提示弹窗
                    val dialog = PermissionDisagreeTipsDialog(context)
                    // The cast ties this code to the dialog's layout. The confirm listener
                    // dismisses the dialog and starts a fresh SimplePermissionManager request with
                    // the same groups and tips, and that request's outcome goes straight to block.
                    val binding = dialog.showAndGetBinding() as DialogPermissionDisagreeTipsBinding
                    binding.btnConfirm.setOnClickListener {
                        dialog.dismiss()
                        val permissionManager = SimplePermissionManager()
                        permissionManager.setListener(object : SimplePermissionManager.PermissionListener {
                            override fun denied(deniedList: MutableList<String>?) {
                                block.invoke(false)
                            }

                            override fun forceDenied() {
                                block.invoke(false)
                            }

                            override fun grated() {
                                block.invoke(true)
                            }

                        })
                        permissionManager.show(context, getPermissionList(context), getPermissionTipsList(context), source)
                        // Reports the tap to Sensors analytics auto-tracking, because the listener
                        // replaces the default click handling.
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                } else {
                    block.invoke(false)
                    ToastHelper.showToast(getDeniedTips(context))
                }

            }
        } else {
            // Without the special flow there is nothing to retry, so a missing special permission
            // ends as false.
            if (!AdConfig.isSpecialPermissionEnabled()) {
                block.invoke(false)
                return
            }

            // Only the first miss gets PermissionRequestAgainDialog. Agreeing goes back into
            // requestSpecialPermission, and if that leads back here, isFirst is already false and
            // the result is false.
            if (isFirst) {
                isFirst = false
                // 弹窗提示再次请求权限
                PermissionRequestAgainDialog.show(context, false) { isAgree ->
                    if (isAgree) {
                        requestSpecialPermission(context, block)
                    } else {
                        block.invoke(false)
                    }
                }
            } else {
                block.invoke(false)
            }
        }
    }

    /**
     * Walks every group and returns false at the first permission reported as PERMISSION_DENIED.
     * An empty list, or empty groups, count as all granted.
     */
    private fun checkIsAllNormalPermissionAllow(context: Activity,
                                                permissionList: ArrayList<List<String>>): Boolean {
        for (permissions in permissionList) {
            permissions.forEach { permission ->
                if (ContextCompat.checkSelfPermission(context,
                        permission) == PackageManager.PERMISSION_DENIED
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Chooses one of three encrypted messages. Two are used when video ringtones are supported and
     * force mode is off, split by whether the special flow is enabled. The third is used in every
     * other case.
     */
    private fun getDeniedTips(context: Context): String {
        return if (VideoRingtoneHelper.isSupported(context) && !AdConfig.isForcePermissionMode()) {
            if (!AdConfig.isSpecialPermissionEnabled()) {
                StringDecryptor.decrypt("")
            } else {
                StringDecryptor.decrypt("")
            }
        } else {
            StringDecryptor.decrypt("")
        }
    }

    /**
     * Builds the permission groups: one fixed pair, plus a single-permission group when the
     * special flow is off. When video ringtones are unsupported or force mode is on, it also adds
     * a group that gains a second entry from Android O (API 26), and one more single group. The
     * list therefore holds one to four groups; for example, special flow off with ringtones
     * unsupported gives 1 + 1 + 2 = 4.
     */
    private fun getPermissionList(context: Context): ArrayList<List<String>> {
        return arrayListOf<List<String>>().apply {
            add(listOf(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")))
            if (!AdConfig.isSpecialPermissionEnabled()) {
                add(listOf(StringDecryptor.decrypt("")))
            }
            if (!VideoRingtoneHelper.isSupported(context) || AdConfig.isForcePermissionMode()) {
                val permissionGroup = mutableListOf(StringDecryptor.decrypt(""))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    permissionGroup.add(StringDecryptor.decrypt(""))
                }
                add(permissionGroup)
                add(listOf(StringDecryptor.decrypt("")))
            }
        }
    }

    /**
     * Adds one tip under the same conditions and in the same order as getPermissionList adds
     * groups, so both lists have the same length and order when passed to
     * SimplePermissionManager.show. Editing one list needs the matching change in the other.
     */
    private fun getPermissionTipsList(context: Context): ArrayList<String> {
        return arrayListOf<String>().apply {
            add(StringDecryptor.decrypt(""))
            if (!AdConfig.isSpecialPermissionEnabled()) {
                add(StringDecryptor.decrypt(""))
            }
            if (!VideoRingtoneHelper.isSupported(context) || AdConfig.isForcePermissionMode()) {
                add(StringDecryptor.decrypt(""))
                add(StringDecryptor.decrypt(""))
            }
        }
    }

    /**
     * Called when the runtime request is denied. Without the special flow it ends with false and a
     * toast. Otherwise it moves on to special permissions, and the runtime permissions that are
     * still missing are checked later by checkAllPermissionIsSuccess.
     */
    private fun handleDenied(context: FragmentActivity, block: (Boolean) -> Unit) {
        // 如果未开启特殊权限流程 直接返回
        if (!AdConfig.isSpecialPermissionEnabled()) {
            block.invoke(false)
            ToastHelper.showToast(getDeniedTips(context))
            return
        }
        // 跳转请求特殊权限
        requestSpecialPermission(context, block)
    }

    /**
     * 判断所有的特殊权限是否允许
     */
    private fun isAllSpecialPermissionAllow(context: FragmentActivity): Boolean {
        // The floating-window requirement applies only when video ringtones are unsupported and
        // the device is below Android O; from O onward that branch adds nothing. The result then
        // depends only on the system-setting permission.
        if (!VideoRingtoneHelper.isSupported(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            } else if (!AccessibilityUtils.hasFloatWindowPermission(context)) {
                return false
            }
        }

        return if (!AccessibilityPermissionChecker.hasSystemSettingPermission(context)) {
            false
        } else {
            true
        }
    }

    /**
     * 判断是否需要悬浮窗权限
     */
    private fun Activity.isNeedFlowWindowPermission(): Boolean {
        // Matches the floating-window part of isAllSpecialPermissionAllow: it returns true only
        // below Android O, with video ringtones unsupported and the window permission missing.
        if (!VideoRingtoneHelper.isSupported(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            } else if (!AccessibilityUtils.hasFloatWindowPermission(this)) {
                return true
            }
        }
        return false
    }

    /**
     * 跳转权限列表
     */
    private fun jumpPermissionList() {
        // Request code 100 matches the result branch that detaches the fragment and runs the full
        // check. The launch is skipped when CommonFakePermissionListActivity.isIntercept returns
        // true for the fragment.
        if (!CommonFakePermissionListActivity.isIntercept(permissionFragment)) {
            PermissionManager.getInstance().requestFragmentPermission(permissionFragment, 100, false)
        }
    }

    /**
     * 跳转悬浮窗权限页
     */
    private fun jumpToFlowWindowPage() {
        // Logs an event tagged with source, then plays a guide clip (a separate clip when
        // RomUtils.isOppo is true). A missing application in ApplicationHolder throws
        // UninitializedPropertyAccessException before any page opens.
        AnalyticsTracker.trackEventWithOptionalProps(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            source
        )

        if (RomUtils.isOppo()) {
            XPlayer.playRawResource(ApplicationHolder.getApplication() ?: throw UninitializedPropertyAccessException( StringDecryptor.decrypt("")), R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.playRawResource(ApplicationHolder.getApplication() ?: throw UninitializedPropertyAccessException( StringDecryptor.decrypt("")), R.raw.guide_permission_flow)
        }

        // Code 1 must match the floating-window branch in requestSpecialPermission's result
        // callback, which checks the grant and finishes the flow.
        PermissionManager.getInstance().requestFragmentPermissionByCode(permissionFragment, 1, 1)
    }

    /**
     * 跳转设置页
     */
    private fun jumpToSystemSettingPage() {
        AnalyticsTracker.trackEventWithOptionalProps(StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            source)

        // Same missing-application rule as jumpToFlowWindowPage; the clip plays before the
        // settings page opens.
        XPlayer.playRawResource(ApplicationHolder.getApplication() ?: throw UninitializedPropertyAccessException( StringDecryptor.decrypt("")), R.raw.guide_permission_system_setting)
        // Code 31 leads to the result branch that may go straight on to the floating-window page.
        PermissionManager.getInstance().requestFragmentPermissionByCode(permissionFragment, 31, 31)
    }

    /**
     * Holds the fragment attached by the latest requestSpecialPermission call. The jump methods
     * launch from it and removePermissionFragment detaches it; it is null until the first attach.
     */
    private var permissionFragment: SpecialPermissionFragment? = null

    /**
     * 请求特殊权限
     */
    private fun requestSpecialPermission(context: FragmentActivity,
                                         resultCallBack: (Boolean) -> Unit) {
        // 判断是否所有特殊权限都正常
        if (isAllSpecialPermissionAllow(context)) {
            // 检验是否检验全部通过
            checkAllPermissionIsSuccess(context, resultCallBack)
        } else {
            // 提示弹窗
            val specialPermissionFragment = SpecialPermissionFragment().apply {
                // The callback acts only on RESULT_OK; any other result code leaves the fragment
                // attached and resultCallBack is not called. Codes 100 and 1 detach the fragment
                // and run checkAllPermissionIsSuccess again. Code 31 first checks whether the
                // floating-window page is still needed.
                setResult { requestCode, resultCode, _ ->
                    if (resultCode == Activity.RESULT_OK) {
                        when (requestCode) {
                            100 -> {
                                // 权限列表
                                removePermissionFragment(context)

                                checkAllPermissionIsSuccess(context, resultCallBack)
                            }
                            1 -> {
                                // 特殊权限申请 - 悬浮窗权限
                                GuideToast.stop()

                                // The current floating-window permission state decides which of
                                // the two events is logged, tagged with source.
                                if (AccessibilityUtils.hasFloatWindowPermission(context)) {
                                    AnalyticsTracker.trackEventWithOptionalProps(
                                        StringDecryptor.decrypt(""),
                                        StringDecryptor.decrypt(""),
                                        StringDecryptor.decrypt(""),
                                        source
                                    )
                                } else {
                                    AnalyticsTracker.trackEventWithOptionalProps(
                                        StringDecryptor.decrypt(""),
                                        StringDecryptor.decrypt(""),
                                        StringDecryptor.decrypt(""),
                                        source
                                    )
                                }
                                // 删除fragment
                                removePermissionFragment(context)
                                checkAllPermissionIsSuccess(context, resultCallBack)
                            }
                            31 -> {
                                // 特殊权限申请 - 前往系统设置页开启
                                GuideToast.stop()
                                // The current system-setting permission state decides which event
                                // is logged, in the same way as the code 1 branch.
                                if (AccessibilityPermissionChecker.hasSystemSettingPermission(context)) {
                                    AnalyticsTracker.trackEventWithOptionalProps(
                                        StringDecryptor.decrypt(""),
                                        StringDecryptor.decrypt(""),
                                        StringDecryptor.decrypt(""),
                                        source
                                    )
                                } else {
                                    AnalyticsTracker.trackEventWithOptionalProps(
                                        StringDecryptor.decrypt(""),
                                        StringDecryptor.decrypt(""),
                                        StringDecryptor.decrypt(""),
                                        source
                                    )
                                }

                                // Chains the two settings visits: the fragment stays attached and
                                // the floating-window page opens with code 1, whose branch does
                                // the final check.
                                if (context.isNeedFlowWindowPermission()) {
                                    // 引导授予悬浮窗权限
                                    jumpToFlowWindowPage()
                                } else {
                                    removePermissionFragment(context)

                                    checkAllPermissionIsSuccess(context, resultCallBack)
                                }
                            }
                        }
                    }
                }
            }
            // 添加请求fragment
            val fm = context.supportFragmentManager
            // commitNowAllowingStateLoss attaches the fragment synchronously, so
            // permissionFragment can be used by the jump methods right after. It also does not
            // throw if the activity's state has already been saved.
            val ft = fm.beginTransaction()
            ft.add(specialPermissionFragment, SpecialPermissionFragment::class.java.simpleName)
            ft.commitNowAllowingStateLoss()
            permissionFragment = specialPermissionFragment
            // With the special flow on, the system-setting page comes first, and the
            // floating-window page opens only if system-setting access is already granted. Because
            // isAllSpecialPermissionAllow was false, one of the two pages opens. With the flow
            // off, the permission list under code 100 is used instead.
            if (AdConfig.isSpecialPermissionEnabled()) {
                // 先判断系统设置权限是否开启
                if (!AccessibilityPermissionChecker.hasSystemSettingPermission(context)) {
                    // 引导去系统设置页开启权限
                    jumpToSystemSettingPage()
                } else {
                    if (context.isNeedFlowWindowPermission()) {
                        // 引导授予悬浮窗权限
                        jumpToFlowWindowPage()
                    }
                }
            } else {
                jumpPermissionList()
            }
        }
    }

    /**
     * Does nothing when no fragment has been attached; the removal is committed synchronously for
     * the same reason as the attach.
     */
    private fun removePermissionFragment(context: FragmentActivity) {
        val transaction = context.supportFragmentManager.beginTransaction()
        permissionFragment?.let {
            transaction.remove(it)
            transaction.commitNowAllowingStateLoss()
        }
    }

    /**
     * Entry point. If everything is granted, it returns true at once. If runtime permissions are
     * granted but a special one is missing, it goes to requestSpecialPermission. Otherwise it
     * requests runtime permissions first, and their outcome leads to the special step or to
     * handleDenied.
     */
    override fun checkAndRequestPermission(context: FragmentActivity, resultCallBack: (Boolean) -> Unit) {
        // 得到需要申请的权限列表
        val permissionList = getPermissionList(context)
        val permissionTipsList = getPermissionTipsList(context)
        // 判断普通权限是否同意
        if (checkIsAllNormalPermissionAllow(context, permissionList) &&
            isAllSpecialPermissionAllow(context)) {
            resultCallBack.invoke(true)
            return
        } else if (checkIsAllNormalPermissionAllow(context, permissionList)) {
            // 请求特殊权限
            requestSpecialPermission(context, resultCallBack)
            return
        }
        // 请求普通权限
        SimplePermissionManager().apply {
            setListener(object : SimplePermissionManager.PermissionListener {
                override fun denied(deniedList: MutableList<String>?) {
                    // Both a normal denial and a forced denial take the same path, so the
                    // never-ask-again case is handled later by checkAllPermissionIsSuccess.
                    handleDenied(context, resultCallBack)
                }
                override fun forceDenied() {
                    handleDenied(context, resultCallBack)
                }
                override fun grated() {
                    // After a grant, the special check decides between immediate success and
                    // attaching the special-permission fragment.
                    if (isAllSpecialPermissionAllow(context)) {
                        resultCallBack.invoke(true)
                    }
                    else {
                        requestSpecialPermission(context, resultCallBack)
                    }
                }
            })
            show(context, permissionList, permissionTipsList, source)
        }
    }
}
