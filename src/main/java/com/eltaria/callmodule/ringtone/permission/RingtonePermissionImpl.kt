/*
 * Runs a ringtone permission flow in two stages and reports the overall outcome through the
 * caller's Boolean callback. The first stage is the runtime permissions from getPermissionGroups;
 * the second is a system-setting permission checked through AccessibilityPermissionChecker.
 * checkAndRequestPermission is the entry point: it answers at once, opens the special-permission
 * page through a headless SpecialPermissionFragment, or runs SimplePermissionManager first.
 * requestPermissionsIfNeeded makes the final re-check of both stages and picks success, failure
 * with a toast, a disagree-tips dialog that retries the runtime request once, or a request-again
 * dialog. The companion helpers take the instance explicitly and share its specialFragment and
 * canShowRequestAgain state.
 */
package com.eltaria.callmodule.ringtone.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.eltaria.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.eltaria.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.eltaria.callmodule.ui.permission.ISettingPermission
import com.eltaria.callmodule.ui.permission.PermissionRequestAgainDialog
import com.eltaria.callmodule.ui.permission.SimplePermissionManager
import com.eltaria.callmodule.ui.permission.SpecialPermissionFragment
import com.eltaria.callmodule.util.ToastHelper
import com.eltaria.callshow.StringDecryptor
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.test.rommatch.util.GuideToast
import com.test.rommatch.util.PermissionManager
import unnamed.AnalyticsTracker
import unnamed.SdkState

/**
 * The request-again flag lives on the instance, so the one-shot limit on that dialog applies per
 * instance, not per app.
 */
class RingtonePermissionImpl : ISettingPermission {

    /**
     * Cleared the first time PermissionRequestAgainDialog is shown and never set back. After that,
     * later calls that find the special permission missing report false immediately.
     */
    private var canShowRequestAgain = true
    /**
     * Holds the last fragment added for the special-permission page, so removeSpecialFragment can
     * detach it when the page result arrives.
     */
    private var specialFragment: SpecialPermissionFragment? = null

    override fun checkAndRequestPermission(
        activity: FragmentActivity,
        function: (granted: Boolean) -> Unit,
    ) {
        val permissionGroups = getPermissionGroups()
        val settingPermissions = arrayListOf(
            StringDecryptor.decrypt("")
        )
        // Three cases. Runtime and special permissions both held answers true at once. Runtime
        // held but special missing goes straight to the special page. Anything else runs the
        // runtime request first.
        if (hasAllPermissions(activity, permissionGroups) && isSpecialPermissionAllowed(activity)) {
            function(true)
        } else if (hasAllPermissions(activity, permissionGroups)) {
            requestSpecialPermission(activity, function)
        } else {
            val permissionManager = SimplePermissionManager()
            // After a runtime grant the special permission is still checked. A denial of either
            // kind goes to handleDeniedPermission, which may continue to the special page instead
            // of failing.
            permissionManager.setListener(object : SimplePermissionManager.PermissionListener {
                override fun grated() {
                    if (isSpecialPermissionAllowed(activity)) {
                        function(true)
                    } else {
                        requestSpecialPermission(activity, function)
                    }
                }

                override fun denied(deniedList: MutableList<String>?) {
                    handleDeniedPermission(this@RingtonePermissionImpl, activity, function)
                }

                override fun forceDenied() {
                    handleDeniedPermission(this@RingtonePermissionImpl, activity, function)
                }
            })
            permissionManager.show(
                activity,
                permissionGroups,
                settingPermissions,
                StringDecryptor.decrypt("")
            )
        }

    }

    companion object {
        /**
         * Runs when the disagree-tips confirm button is tapped. The retry uses
         * PermissionResultListener, so this second round reports its outcome directly, without
         * another special-permission check or dialog.
         */
        private fun onDisagreeTipsConfirmed(
            dialog: PermissionDisagreeTipsDialog,
            activity: FragmentActivity,
            impl: RingtonePermissionImpl,
            function: (granted: Boolean) -> Unit,
            it: View?,
        ) {
            dialog.dismiss()
            val permissionManager = SimplePermissionManager()
            permissionManager.setListener(PermissionResultListener(function))
            permissionManager.show(
                activity,
                impl.getPermissionGroups(),
                arrayListOf(StringDecryptor.decrypt("")),
                StringDecryptor.decrypt("")
            )
            // Reports the click to Sensors analytics after the retry has been started.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        /**
         * The transaction is committed only when a fragment was recorded. Committing now with
         * state loss allowed removes it synchronously, even if the activity has already saved its
         * state.
         */
        private fun removeSpecialFragment(impl: RingtonePermissionImpl, activity: FragmentActivity) {
            activity.supportFragmentManager.beginTransaction().apply {
                impl.specialFragment?.let {
                    remove(it)
                    commitNowAllowingStateLoss()
                }
            }
        }

        private fun handleDeniedPermission(
            impl: RingtonePermissionImpl,
            activity: FragmentActivity,
            function: (granted: Boolean) -> Unit,
        ) {
            // When SdkState reports the show-again UI disabled, a denial ends the flow with false
            // and a toast. Otherwise the flow moves on to the special permission, whose path later
            // re-checks the runtime permissions.
            if (!impl.isShowAgainUiEnabled()) {
                function(false)
                ToastHelper.showToast(StringDecryptor.decrypt(""))
            } else {
                requestSpecialPermissionFor(impl, activity, function)
            }
        }

        private fun requestSpecialPermissionFor(
            impl: RingtonePermissionImpl,
            activity: FragmentActivity,
            function: (granted: Boolean) -> Unit,
        ) {
            // Forwards to the instance's private step; the request-again dialog callback also uses
            // it to reopen the special page.
            impl.requestSpecialPermission(activity, function)
        }

        private fun requestPermissionsFor(
            impl: RingtonePermissionImpl,
            activity: FragmentActivity,
            function: (granted: Boolean) -> Unit,
        ) {
            impl.requestPermissionsIfNeeded(activity, function)
        }
    }

    /**
     * One switch governs both follow-up dialogs. When it is off, denials end without the
     * disagree-tips or request-again dialog.
     */
    private fun isShowAgainUiEnabled(): Boolean {
        return SdkState.isEnabled()
    }

    private fun requestSpecialPermission(
        activity: FragmentActivity,
        function: (granted: Boolean) -> Unit,
    ) {
        // If the special permission is already held, no page is opened and the runtime permissions
        // are re-checked instead.
        if (isSpecialPermissionAllowed(activity)) {
            requestPermissionsIfNeeded(activity, function)
        } else {
            val fragment = SpecialPermissionFragment()
            // For code 31 the handler stops the guide toast, records whether the permission is now
            // held, detaches the fragment and then re-runs the final check.
            fragment.setResult { requestCode, resultCode, data ->
                // 31 is the request code used when the special permission page is opened below
                if (requestCode == 31) {
                    GuideToast.stop()
                    // The two analytics events differ only by whether the page returned with the
                    // permission held. The flow continues the same way in both cases.
                    if (AccessibilityPermissionChecker.hasSystemSettingPermission(activity)) {
                        AnalyticsTracker.trackEventWithOptionalProps(
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("")
                        )
                    } else {
                        AnalyticsTracker.trackEventWithOptionalProps(
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("")
                        )
                    }
                    removeSpecialFragment(this, activity)
                    requestPermissionsFor(this, activity, function)
                }
            }
            // Committed synchronously so the fragment is already attached when it is handed to
            // requestFragmentPermissionByCode below.
            activity.supportFragmentManager.beginTransaction()
                .apply { this.add(fragment, SpecialPermissionFragment::class.java.simpleName) }
                .commitNowAllowingStateLoss()
            specialFragment = fragment
            AnalyticsTracker.trackEventWithOptionalProps(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )
            // Opens the special-permission page from the fragment, passing 31 for both codes; the
            // result handler above matches on that value.
            PermissionManager.getInstance()
                .requestFragmentPermissionByCode(
                    specialFragment,
                    31, 31
                )

        }
    }

    private fun isSpecialPermissionAllowed(activity: FragmentActivity): Boolean {
        return AccessibilityPermissionChecker.hasSystemSettingPermission(activity)
    }

    private fun requestPermissionsIfNeeded(
        activity: FragmentActivity,
        function: (granted: Boolean) -> Unit,
    ) {
        // The special permission is held: all runtime permissions granted gives true. Otherwise a
        // denial is handled by one of the three branches below.
        if (isSpecialPermissionAllowed(activity)) {
            if (hasAllPermissions(activity, getPermissionGroups())) {
                function(true)
            } else {
                // If checkIsNeverAskAgain flags any group, the flow ends with false and a toast
                // rather than a retry.
                if (getPermissionGroups().any {
                        SimplePermissionManager.checkIsNeverAskAgain(
                            it
                        )
                    }) {
                    function(false)
                    ToastHelper.showToast(StringDecryptor.decrypt(""))
                } else if (!isShowAgainUiEnabled()) {
                    function(false)
                } else {
                    // Only the confirm button is wired here; tapping it starts one more runtime
                    // request through onDisagreeTipsConfirmed.
                    val disagreeDialog = PermissionDisagreeTipsDialog(activity)
                    val disagreeBinding =
                        disagreeDialog.showAndGetBinding()
                    disagreeBinding.btnConfirm.setOnClickListener {
                        onDisagreeTipsConfirmed(disagreeDialog, activity, this, function, it)
                    }
                }
            }
        } else if (isShowAgainUiEnabled() && canShowRequestAgain) {
            canShowRequestAgain = false
            PermissionRequestAgainDialog.show(activity, true) { granted ->
                if (granted) {
                    requestSpecialPermissionFor(this, activity, function)
                } else {
                    function(false)
                }
            }
        } else {
            function(false)
        }
    }

    /**
     * Returns a single group of two permissions, built fresh on each call. The same list feeds
     * hasAllPermissions and every SimplePermissionManager request.
     */
    private fun getPermissionGroups(): ArrayList<List<String>> {
        return arrayListOf(
            listOf(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )
        )
    }

    private fun hasAllPermissions(
        activity: Activity,
        permissions: ArrayList<List<String>>,
    ): Boolean {
        // Walks every permission in every group and returns false at the first one reported
        // PERMISSION_DENIED. For example, [[a, b]] with b denied gives false, and an empty list
        // gives true.
        for (group in permissions) {
            for (permission in group) {
                if (ContextCompat.checkSelfPermission(
                        activity,
                        permission
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    return false
                }
            }
        }
        return true
    }

}
