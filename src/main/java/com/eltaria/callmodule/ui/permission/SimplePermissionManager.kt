/*
 * Requests groups of Android runtime permissions one group at a time, behind a tips dialog
 * fragment, and reports one combined outcome to a caller-supplied listener. show stores the groups
 * and tips, then checks state saved in KvStore. It answers forceDenied at once when a permission
 * counts as permanently refused or a recent denial is still within a day. Otherwise it adds the
 * dialog and requests the first group. Each group's result passes through PermissionListenerProxy,
 * which shows the next tip and group until none remain, then dismisses the dialog and calls the
 * outer listener, so setListener must come before show.
 */
package com.eltaria.callmodule.ui.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import callshow.common.util.ext.withArgs
import com.telravik.tool.utils.KvStore
import com.eltaria.callshow.StringDecryptor
import com.permissionx.guolindev.PermissionMediator
import unnamed.AdConfig
import unnamed.AnalyticsTracker

class SimplePermissionManager {

    /**
     * Receives each group's result from requestPermission and decides whether to advance or
     * finish.
     */
    private val proxy: SimplePermissionManager.PermissionListener = PermissionListenerProxy()
    /**
     * Groups are requested in list order; currentIndex indexes both this list and tipList, so
     * tipList needs at least as many entries as there are groups.
     */
    private var permissionList: ArrayList<List<String>>? = null
    /**
     * Only increases, in showNext; show reads it rather than setting it.
     */
    private var currentIndex = 0
    private var dialog: PermissionTipsDialog? = null
    private var tipList: List<String>? = null
    /**
     * Set by any denied group and never cleared, so a fully granted last group still ends in
     * listener.denied(null).
     */
    private var hasDeniedPermission = false


    private var activity: FragmentActivity? = null
    private var isRingtone = false
    private var source = ""

    /**
     * Does nothing until show has assigned dialog; the request is hosted by the dialog fragment,
     * and its callback goes to the proxy's grated or denied.
     */
    private fun requestPermission(permissionList: List<String>) {
        dialog?.let { tipsDialog ->
            trackPopShowEvent(permissionList)
            PermissionMediator(tipsDialog).permissions(permissionList).request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    trackPermissionGranted(grantedList)
                    proxy.grated()
                } else {
                    trackPermissionDenied(deniedList)
                    proxy.denied(deniedList.toMutableList())
                }
            }
        }
    }

    private fun hasNext(): Boolean {
        // With 3 groups and currentIndex 1, 2 < 3 so one group remains; at currentIndex 2, 3 < 3
        // is false and the run ends.
        return currentIndex + 1 < (permissionList?.size ?: 0)
    }

    private fun showNext() {
        var nextList = permissionList ?: return
        // Increments before indexing, so the tip and the request both use the new group.
        currentIndex++

        tipList?.let { tipsList->
            dialog?.handleShowTipsByHtml(tipsList[currentIndex])
        }

        requestPermission(nextList[currentIndex])
    }

    /**
     * The stored time is what isIntercept compares against, and it is written only when AdConfig
     * enables the interval.
     */
    private fun recordDeniedTime() {
        if (AdConfig.isDeniedIntervalEnabled()) {
            KvStore.putLong(KEY_LAST_DENIED_TIME, System.currentTimeMillis())
        }
    }


    /**
     * True as soon as a permission is still denied and its storage key was flagged by an earlier
     * denial, unless AdConfig says to skip this check; below M it is always false.
     */
    private fun checkIsNeverAskAgainByNature(
        context: Context,
        permissionList: List<String>
    ): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 检查是否系统拒绝申请权限
            for (permission in permissionList) {
                // getStorageKey can map several permissions to one key, so one stored denial
                // covers that whole set.
                val hasAsked =
                    KvStore.getBoolean(getStorageKey(permission), false)
                if (ContextCompat.checkSelfPermission(
                        context,
                        permission
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    if (hasAsked) {
                        if (!AdConfig.skipNativeDeniedCheck())
                            return true
                    }
                }
            }
        }
        return false
    }

    interface PermissionListener {
        fun grated()
        fun denied(deniedList: MutableList<String>?)
        fun forceDenied()
    }

    /**
     * Inner so it can read and update the manager's index, dialog, flags and outer listener.
     */
    inner class PermissionListenerProxy : PermissionListener {

        override fun grated() {
            // A grant on a middle group simply moves on; only the last group settles the final
            // outcome.
            if (hasNext()) {
                showNext()
            } else if (hasDeniedPermission) {
                // 最后一个权限存在拒绝操作
                recordDeniedTime()
                dialog?.dismissAllowingStateLoss()
                listener?.denied(null)
            } else {
                dialog?.dismissAllowingStateLoss()
                listener?.grated()
            }
        }

        /**
         * Flags the first denied permission's key (read by checkIsNeverAskAgainByNature) and, for
         * each denied permission with no rationale to show, a second key read by
         * checkIsNeverAskAgain.
         */
        override fun denied(deniedList: MutableList<String>?) {
            hasDeniedPermission = true
            deniedList?.let {
                if (it.isNotEmpty()) {
                    KvStore.putBoolean(getStorageKey(it[0]), true)
                    // activity!! relies on show having stored the activity before any request
                    // result arrives.
                    deniedList.forEach { permission ->
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                activity!!,
                                permission
                            )
                        ) {
                            KvStore.putBoolean(getStorageKey(permission) + StringDecryptor.decrypt(""), true)
                        }
                    }
                }
            }
            // A denial does not stop the run; remaining groups are still requested.
            if (hasNext()) {
                showNext()
            } else {
                recordDeniedTime()
                dialog?.dismissAllowingStateLoss()
                // Only the last group's denied list reaches the listener.
                listener?.denied(deniedList)
            }
        }

        override fun forceDenied() {
            dialog?.dismissAllowingStateLoss()
            listener?.forceDenied()
        }

    }

    /**
     * Read by show for early refusals and by the proxy for the final result.
     */
    private var listener: PermissionListener? = null

    fun setListener(listener: PermissionListener?) {
        this.listener = listener
    }


    /**
     * Sends at most one event, because the first matching branch wins.
     */
    private fun trackPermissionGranted(permissions: List<String>) {
        if (permissions.contains(StringDecryptor.decrypt(""))) {
            AnalyticsTracker.trackEvent(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                source,
            )
        } else if (permissions.contains(StringDecryptor.decrypt(""))) {
            AnalyticsTracker.trackEvent(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                source,
            )
        } else if (permissions.contains(StringDecryptor.decrypt(""))) {
            AnalyticsTracker.trackEvent(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                source,
            )
        }
    }

    /**
     * Same one-event rule as trackPermissionGranted, keyed on the denied list.
     */
    private fun trackPermissionDenied(deniedList: List<String>) {
        if (deniedList.contains(StringDecryptor.decrypt(""))) {
            AnalyticsTracker.trackEvent(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                source,
            )
        } else if (deniedList.contains(StringDecryptor.decrypt(""))) {
            AnalyticsTracker.trackEvent(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                source,
            )
        } else if (deniedList.contains(StringDecryptor.decrypt(""))) {
            AnalyticsTracker.trackEvent(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                source,
            )
        }
    }

    /**
     * Sent before each group's request, at most one event per group.
     */
    private fun trackPopShowEvent(permissions: List<String>) {
        if (permissions.contains(StringDecryptor.decrypt(""))) {
            AnalyticsTracker.trackEvent(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                source,
            )
        } else if (permissions.contains(StringDecryptor.decrypt(""))) {
            AnalyticsTracker.trackEvent(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                source,
            )
        } else if (permissions.contains(StringDecryptor.decrypt(""))) {
            AnalyticsTracker.trackEvent(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                source,
            )
        }
    }

    fun show(activity: FragmentActivity, permissionList: ArrayList<List<String>>, tipsList: List<String>, source: String = "") {
        this.source = source
        this.activity = activity
        this.permissionList = permissionList
        this.tipList = tipsList
        // Stops at the first group that fails either check, without showing the dialog.
        for (permission in permissionList) {
            // 检查是否永久拒绝
            if (checkIsNeverAskAgainByNature(activity, permission)) {
                listener?.forceDenied()
                return
            }
            if (checkIsNeverAskAgain(permission)) {
                listener?.forceDenied()
                return
            }
        }
        // A recent denial blocks the whole request, whatever groups are passed in.
        if (isIntercept()) {
            listener?.forceDenied()
            return
        }
        var fragment: Fragment? = null
        try {
            fragment = PermissionTipsDialog()
            // The dialog receives the tip of the group at currentIndex as its first text.
            fragment.withArgs(
                PARAMS_KEY_FIRST_TIP to tipsList[currentIndex]
            )
            val transaction: FragmentTransaction =
                activity.getSupportFragmentManager().beginTransaction()
            transaction.add(fragment, fragment.javaClass.simpleName)
            // Commits immediately, so the fragment is attached before PermissionMediator uses it
            // in the next lines.
            transaction.commitNowAllowingStateLoss()
            dialog = fragment as PermissionTipsDialog
            requestPermission(permissionList[currentIndex])
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        val KEY_LAST_DENIED_TIME = StringDecryptor.decrypt("")
        @JvmField
        val PARAMS_KEY_FIRST_TIP = StringDecryptor.decrypt("")

        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms, which fits in Int.
         */
        const val ONE_DAY: Int = 24 * 60 * 60 * 1000



        /**
         * A denial 10 hours ago gives an interval of 36,000,000 ≤ 86,400,000, so this returns
         * true; with no stored time the default 0 makes the interval the full current epoch time,
         * so it returns false.
         */
        fun isIntercept(): Boolean {
            if (AdConfig.isDeniedIntervalEnabled()) {
                val lastDeniedTime =
                    KvStore.getLong(KEY_LAST_DENIED_TIME, 0L)
                val currentTime = System.currentTimeMillis()
                val interval = currentTime - lastDeniedTime
                if (interval <= ONE_DAY) {
                    return true
                }
            }
            return false
        }

        /**
         * Returns true on the first permission whose suffixed key was stored by the proxy's denied
         * handler.
         */
        fun checkIsNeverAskAgain(permissionList: List<String>): Boolean {
            permissionList.forEach { permission ->
                val key =
                    getStorageKey(permission) + StringDecryptor.decrypt("")
                val alreadyNeverAskAgain = KvStore.getBoolean(key, false)
                if (alreadyNeverAskAgain) {
                    return true
                }
            }
            return false
        }

        /**
         * Several permissions share one key, and any permission not listed falls to the else key,
         * so flags are per key rather than per permission.
         */
        fun getStorageKey(permission: String): String = when (permission) {
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") -> StringDecryptor.decrypt("")
            StringDecryptor.decrypt("") -> StringDecryptor.decrypt("")
            StringDecryptor.decrypt("") -> StringDecryptor.decrypt("")
            StringDecryptor.decrypt("") -> StringDecryptor.decrypt("")
            else -> StringDecryptor.decrypt("")
        }
    }
}
