/*
 * Runs a staged permission flow and reports one Boolean outcome through the caller's block. The
 * stages are grouped runtime permissions, then two special permissions (float window and system
 * setting), then the default-dialer check, and each stage passes control to the next when it
 * succeeds. On denial the path depends on AdConfig.isPersistentRequestMode: with it off the flow
 * ends with false, and with it on the flow asks again through dialogs and settings pages.
 * permissionFragment is shared state: the dialer step and requestSpecialAgain store the hosted
 * fragment there, and the settings-page jumps and removePermissionFragment read it.
 */
package com.eltaria.callmodule.ui.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import callshow.common.function.player.XPlayer
import callshow.common.util.BrandChecker
import callshow.common.util.VariantChecker
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.eltaria.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.eltaria.callmodule.ui.permission.fake.fragment.AiXuanSpecialPermissionDialog
import com.eltaria.callmodule.ui.permission.fake.fragment.BeiXiangSpecialPermissionDialog
import com.eltaria.callmodule.util.SystemUtil
import com.eltaria.callmodule.util.ToastHelper
import com.eltaria.callshow.StringDecryptor
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils
import com.test.rommatch.util.PermissionManager
import unnamed.AdConfig
import unnamed.AnalyticsTracker
import unnamed.ApplicationHolder

/**
 * source is passed to SimplePermissionManager, to OVSpecialPermissionDialog and to every analytics
 * event.
 */
class OVPermissionImpl(val source: String = "") : ISettingPermission {
    /**
     * Hidden fragment that receives activity results. checkIsNeedSettingDefaultCall and
     * requestSpecialAgain set it, and the two jump methods pass it to PermissionManager as the
     * requester.
     */
    private var permissionFragment: SpecialPermissionFragment? = null
    // Models that need to be set as the default dialer
    private val needSettingDefaultCallModels = arrayListOf(
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt("")
    )

    /**
     * Picks the starting stage. If all runtime and special permissions are held, it goes straight
     * to the dialer step. If only the runtime ones are held, it starts at the special permissions.
     * Otherwise SimplePermissionManager asks for the groups, and its callbacks resume the chain.
     */
    override fun checkAndRequestPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {
        // Both lists are rebuilt on every call. Group i of permissionList pairs by position with
        // tip i of permissionTipsList, and there are three of each.
        val permissionList = getPermissionList()
        val permissionTipsList = getPermissionTipsList()
        if (checkIsAllNormalPermissionAllow(activity, permissionList)
            && isAllSpecialPermissionAllow(activity)
        ) {
            checkIsNeedSettingDefaultCall(activity, block)
            return
        }

        if (checkIsAllNormalPermissionAllow(activity, permissionList)) {
            requestSpecialPermission(activity, block)
        } else {
            val manager = SimplePermissionManager()
            manager.setListener(object : SimplePermissionManager.PermissionListener {
                override fun grated() {
                    if (isAllSpecialPermissionAllow(activity)) {
                        checkIsNeedSettingDefaultCall(activity, block)
                    } else {
                        requestSpecialPermission(activity, block)
                    }
                }

                // Ordinary and forced denials both go to handleDenied, so they end the same way at
                // this stage.
                override fun denied(deniedList: MutableList<String>?) {
                    handleDenied(activity, block)
                }

                override fun forceDenied() {
                    handleDenied(activity, block)
                }

            })
            manager.show(activity, permissionList, permissionTipsList, source)
        }
    }

    /**
     * Stops at the first permission that reports PERMISSION_DENIED. An empty list, or only empty
     * groups, yields true.
     */
    private fun checkIsAllNormalPermissionAllow(context: Activity, permissionList: ArrayList<List<String>>): Boolean {
        for (permissions in permissionList) for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }

    /**
     * Below Android S, the dialer prompt is needed only when checkModelIsNeedDefaultCall is true.
     * From S on, it is asked for unless the app is already the default dialer. Example: SDK 30
     * with an unlisted model reports true at once, while SDK 31 skips the model check.
     */
    fun checkIsNeedSettingDefaultCall(activity: FragmentActivity, block: (Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !checkModelIsNeedDefaultCall()) {
            block.invoke(true)
            return
        }
        if (SystemUtil.isDefaultDialer(activity)) {
            block.invoke(true)
            return
        }
        // The callback ignores every request code except 2345. It removes the fragment and then
        // reads the dialer state again, because the result code itself is never checked.
        permissionFragment = SpecialPermissionFragment.showInstance(activity.supportFragmentManager, true) { requestCode, _, _ ->
            // Result of the default dialer request
            if (requestCode == 2345) {
                removePermissionFragment(activity)
                val isSetSuccess = SystemUtil.isDefaultDialer(activity)
                if (!isSetSuccess) {
                    ToastHelper.showToast(StringDecryptor.decrypt(""))
                }
                block.invoke(isSetSuccess)
            }
        }
    }

    /**
     * Returns false whenever persistent request mode is on. In that mode, below Android S, the
     * dialer step is skipped and the flow reports true.
     */
    private fun checkModelIsNeedDefaultCall(): Boolean {
        return !AdConfig.isPersistentRequestMode() && Build.MODEL in needSettingDefaultCallModels
    }

    private fun getDeniedTips() = StringDecryptor.decrypt("")

    /**
     * Three groups. The second gains a fourth entry on Android O (API 26) and later, so the group
     * sizes are 2, 3 or 4, and 1.
     */
    private fun getPermissionList(): ArrayList<List<String>> {
        val firstPermissions = listOf(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        val secondPermissions = mutableListOf(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) secondPermissions.add(StringDecryptor.decrypt(""))
        val thirdPermissions = listOf(StringDecryptor.decrypt(""))
        return arrayListOf(firstPermissions, secondPermissions, thirdPermissions)
    }

    /**
     * The order must match getPermissionList, because SimplePermissionManager receives both lists
     * side by side.
     */
    private fun getPermissionTipsList(): ArrayList<String> {
        val firstTips = StringDecryptor.decrypt("")
        val secondTips =
            StringDecryptor.decrypt("")
        val thirdTips = StringDecryptor.decrypt("")
        return arrayListOf(firstTips, secondTips, thirdTips)
    }

    /**
     * Without persistent mode, a refusal ends the flow with false and a toast. With it, the flow
     * moves on to the special permissions anyway, and checkAllPermissionIsSuccess examines the
     * runtime groups again later.
     */
    private fun handleDenied(activity: FragmentActivity, block: (Boolean) -> Unit) {
        if (!AdConfig.isPersistentRequestMode()) {
            block.invoke(false); ToastHelper.showToast(getDeniedTips())
        } else {
            requestSpecialPermission(activity, block)
        }
    }

    /**
     * Both special permissions must be held. The check runs again on every call because the user
     * can change them in settings between steps.
     */
    private fun isAllSpecialPermissionAllow(activity: FragmentActivity) =
        AccessibilityUtils.hasFloatWindowPermission(activity) && AccessibilityPermissionChecker.hasSystemSettingPermission(activity)

    /**
     * Logs an event tagged with source and plays a guide clip, using a separate clip when
     * BrandChecker.isTargetBrand is true. It then requests code 1 through permissionFragment,
     * whose callback in requestSpecialAgain matches 1.
     */
    private fun jumpToFlowWindowPage() {
        AnalyticsTracker.trackEventWithOptionalProps(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            source)
        if (BrandChecker.isTargetBrand()) {
            XPlayer.playRawResource(ApplicationHolder.requireApplication(), R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.playRawResource(ApplicationHolder.requireApplication(), R.raw.guide_permission_flow)
        }
        PermissionManager.getInstance().requestFragmentPermissionByCode(
            permissionFragment, 1, 1)
    }

    /**
     * Same pattern as jumpToFlowWindowPage, but with its own clip and request code 31, which the
     * requestSpecialAgain callback also matches.
     */
    private fun jumpToSystemSettingPage() {
        AnalyticsTracker.trackEventWithOptionalProps(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            source)
        XPlayer.playRawResource(ApplicationHolder.requireApplication(), R.raw.guide_permission_system_setting)
        PermissionManager.getInstance().requestFragmentPermissionByCode(
            permissionFragment, 31, 31)
    }

    /**
     * commitNowAllowingStateLoss removes the fragment right away, even after state has been saved.
     * When the field is null nothing is committed. The field keeps its reference afterwards.
     */
    private fun removePermissionFragment(activity: FragmentActivity) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        if (permissionFragment != null) {
            transaction.remove(permissionFragment!!)
            transaction.commitNowAllowingStateLoss()
        }
    }

    /**
     * Skips the dialogs when both special permissions are already held. Otherwise it shows AiXuan
     * for isMatchE or BeiXiang for isMatchF, each only outside persistent mode, or else
     * OVSpecialPermissionDialog, the only one given source. Every callback, whether granted or
     * denied, goes to checkAllPermissionIsSuccess, which reads the real state again instead of
     * trusting the dialog.
     */
    private fun requestSpecialPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {
        if (isAllSpecialPermissionAllow(activity)) {
            checkAllPermissionIsSuccess(activity, block);
            return
        }

        if (VariantChecker.isMatchE() && !AdConfig.isPersistentRequestMode()) {
            AiXuanSpecialPermissionDialog.show(activity.supportFragmentManager, object : OVSpecialPermissionDialog.PermissionSettingCallback {
                override fun onAllGrated() {
                    checkAllPermissionIsSuccess(activity, block)
                }

                override fun onDenied() {
                    checkAllPermissionIsSuccess(activity, block)
                }
            })
        } else if (VariantChecker.isMatchF() && !AdConfig.isPersistentRequestMode()) {
            BeiXiangSpecialPermissionDialog.show(activity.supportFragmentManager, object : OVSpecialPermissionDialog.PermissionSettingCallback {
                override fun onAllGrated() {
                    checkAllPermissionIsSuccess(activity, block)
                }

                override fun onDenied() {
                    checkAllPermissionIsSuccess(activity, block)
                }
            })
        } else {
            OVSpecialPermissionDialog.show(activity.supportFragmentManager, source, object :
                OVSpecialPermissionDialog.PermissionSettingCallback {
                override fun onAllGrated() {
                    checkAllPermissionIsSuccess(activity, block)
                }

                override fun onDenied() {
                    checkAllPermissionIsSuccess(activity, block)
                }
            })
        }
    }

    /**
     * Decides how the flow ends from the actual permission state. When both special permissions
     * are held, the runtime groups decide between the dialer step, an immediate false, or another
     * request. When they are missing, persistent mode decides between false and
     * PermissionRequestAgainDialog.
     */
    private fun checkAllPermissionIsSuccess(activity: FragmentActivity, block: (Boolean) -> Unit) {
        if (isAllSpecialPermissionAllow(activity)) {
            // Holds the full permission list, not only the denied entries, and the loop below
            // checks each group.
            val deniedList = getPermissionList()
            if (checkIsAllNormalPermissionAllow(activity, deniedList)) {
                checkIsNeedSettingDefaultCall(activity, block)
            } else {
                for (list in deniedList) {
                    // The first group that checkIsNeverAskAgain flags ends the flow with false and
                    // a toast, before any re-ask dialog is shown.
                    if (SimplePermissionManager.checkIsNeverAskAgain(list)) {
                        block.invoke(false)
                        ToastHelper.showToast(getDeniedTips())
                        return
                    }
                }
                // Only in persistent mode, with the toast setting off, is the user asked again.
                // Every other case ends with false.
                if (AdConfig.isPersistentRequestMode() && !AdConfig.shouldToastOnDenied()) {
                    val tipsDialog = PermissionDisagreeTipsDialog(activity)
                    val dialogBinding = tipsDialog.showAndGetBinding() as DialogPermissionDisagreeTipsBinding
                    // The flow continues only from the confirm button. The button closes the tips
                    // dialog and rebuilds the lists for a new request.
                    dialogBinding.btnConfirm.setOnClickListener {
                        tipsDialog.dismiss()
                        SimplePermissionManager().run {
                            setListener(object : SimplePermissionManager.PermissionListener {
                                override fun grated() {
                                    checkIsNeedSettingDefaultCall(activity, block)
                                }

                                // An ordinary denial still moves on to the dialer step, while
                                // forceDenied ends with false.
                                override fun denied(deniedList: MutableList<String>?) {
                                    checkIsNeedSettingDefaultCall(activity, block)
                                }

                                override fun forceDenied() {
                                    block.invoke(false)
                                }
                            })
                            show(activity, getPermissionList(), getPermissionTipsList(), source)
                        }

                    }
                } else {
                    if (AdConfig.shouldToastOnDenied()) {
                        ToastHelper.showToast(getDeniedTips())
                    }
                    block.invoke(false)
                }
            }
            return
        }
        // Outside persistent mode, missing special permissions end the flow without a second
        // attempt.
        if (!AdConfig.isPersistentRequestMode()) {
            block.invoke(false)
            return
        }
        // The user's answer decides the next step: true tries requestSpecialAgain and false ends
        // with false.
        PermissionRequestAgainDialog.show(activity, false) {
            if (it) {
                requestSpecialAgain(activity, block)
            } else {
                block.invoke(false)
            }
        }
    }

    /**
     * This is reached only when not both special permissions are held. With exactly one held, it
     * hosts a fresh SpecialPermissionFragment and opens the settings page for the missing one, and
     * results with code 1 or 31 loop back to checkAllPermissionIsSuccess. With neither held, it
     * returns to the dialog stage.
     */
    private fun requestSpecialAgain(activity: FragmentActivity, block: (Boolean) -> Unit) {
        // With one special permission still missing, jump straight to its settings page
        if (AccessibilityUtils.hasFloatWindowPermission(activity) || AccessibilityPermissionChecker.hasSystemSettingPermission(activity)) {
            val fragment = SpecialPermissionFragment().apply {
                setResult { requestCode, resultCode, data ->
                    when (requestCode) {
                        1, 31 -> {
                            checkAllPermissionIsSuccess(activity, block)
                        }
                    }
                }
            }
            val transaction = activity.supportFragmentManager.beginTransaction().apply {
                add(fragment, SpecialPermissionFragment::class.java.simpleName)
            }
            // Committed now so the fragment is attached before the jump methods use it as the
            // requester.
            transaction.commitNowAllowingStateLoss()
            // Must be assigned before the jump calls below, because they read this field.
            permissionFragment = fragment
            if (!AccessibilityUtils.hasFloatWindowPermission(activity)) {
                jumpToFlowWindowPage()
            } else if (!AccessibilityPermissionChecker.hasSystemSettingPermission(activity)) {
                jumpToSystemSettingPage()
            }

        } else {
                requestSpecialPermission(activity, block)
        }
    }


}
