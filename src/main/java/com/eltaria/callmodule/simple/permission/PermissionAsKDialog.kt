/*
 * Shows a full-screen dialog that asks for the permissions listed in
 * PermissionRequester.deniedPermissions one group at a time, showing an HTML message for each
 * before its request. onActivityCreated sets up two callbacks and starts the first request. Each
 * PermissionX result goes through onRequestResult into requestCallback. requestCallback then
 * either requests the next permission or reports the outcome to fallbackCallback and dismisses.
 * permissionIndex and grantOnFinish hold the progress between these asynchronous results.
 */
package com.eltaria.callmodule.simple.permission

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.eltaria.callmodule.R
import com.eltaria.callshow.StringDecryptor
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import unnamed.AppUtils2
import unnamed.MmkvStore

class PermissionAsKDialog: DialogFragment() {

    private lateinit var permissions: List<String>
    /**
     * Index of the next permission to request. It is incremented as each request starts, so the
     * permission whose result is pending is at permissionIndex - 1.
     */
    private var permissionIndex = 0
    private lateinit var toastView: TextView
    /**
     * Cleared by any denial, so the final report is grated only when every permission in the run
     * was granted.
     */
    private var grantOnFinish = true
    /**
     * Receives each request result and moves the sequence forward; built in onActivityCreated.
     */
    private lateinit var requestCallback: PermissionRequester.PermissionCallback2
    /**
     * Gets the final outcome: PermissionRequester.listener when set, otherwise an object that only
     * dismisses the dialog.
     */
    private lateinit var fallbackCallback: PermissionRequester.PermissionCallback2

    /**
     * Maps a permission name to the HTML text shown while it is asked. A missing key gives empty
     * text.
     */
    private val messageMap: MutableMap<String, String> = mutableMapOf(
        StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
        StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
        StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
        StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
        StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
        StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
        StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
        StringDecryptor.decrypt("") to StringDecryptor.decrypt("")
    )

    /**
     * Two more messages are added only on API 26 and above.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            messageMap[StringDecryptor.decrypt("")] =
                StringDecryptor.decrypt("")
            messageMap[StringDecryptor.decrypt("")] =
                StringDecryptor.decrypt("")
        }
    }

    /**
     * Adds companion permissions to certain entries so they are asked in a single system request.
     * One is added only on API 26 and above.
     */
    private fun requestPermissionGroup(permission: String) {
        val permissionArray = arrayListOf(permission)
        if (permission == StringDecryptor.decrypt("")) {
            permissionArray.add(StringDecryptor.decrypt(""))
        }
        if (permission == StringDecryptor.decrypt("")) {
            permissionArray.add(StringDecryptor.decrypt(""))
            permissionArray.add(StringDecryptor.decrypt(""))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                permissionArray.add(StringDecryptor.decrypt(""))
            }
        }

        // The request result arrives in the lambda; its first argument is a Boolean for the whole
        // group.
        com.permissionx.guolindev.PermissionX.init(this)
            .permissions(permissionArray)
            .request { grantedList, deniedList, partialList -> onRequestResult(grantedList, deniedList, partialList) }
    }

    /**
     * Uses permissionIndex - 1 because the index was already advanced when this request started.
     */
    private fun onRequestResult(
        grantedList: Boolean,
        deniedList: MutableList<String>,
        partialList: MutableList<String>
    ) {
        if (grantedList) {
            requestCallback.grated()
        } else {
            // A denial that no longer needs a rationale is stored in MmkvStore under the
            // permission name. The check in onActivityCreated reads that flag in a later run.
            if (!shouldShowRequestPermissionRationale(permissions[permissionIndex - 1])) {
                MmkvStore.putBoolean(permissions[permissionIndex - 1], true)
            }
            requestCallback.denied()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        toastView = requireView().findViewById(R.id.tv_permission_toast)
        // Copies the list from PermissionRequester, so the run covers what that list holds when
        // the activity is created.
        permissions = PermissionRequester.deniedPermissions

        fallbackCallback = PermissionRequester.listener ?: object : PermissionRequester.PermissionCallback2 {
            override fun grated() {
                dismissAllowingStateLoss()
            }

            override fun denied() {
                dismissAllowingStateLoss()
            }

            override fun forceDenied() {
                AppUtils2.notifyPermissionDenied(this)
                dismissAllowingStateLoss()
            }
        }

        // Example with three permissions: the first request sets the index to 1. Each result then
        // requests index 1, then 2. After the third result the index is 3, so 3 > 3 is false and
        // the final outcome is reported.
        requestCallback = object : PermissionRequester.PermissionCallback2 {
            override fun grated() {
                if (permissions.size > permissionIndex) {
                    // 继续
                    toastView.text = HtmlCompat.fromHtml(
                        messageMap[permissions[permissionIndex]] ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    requestPermissionGroup(permissions[permissionIndex++])
                } else {
                    // 完成
                    if (grantOnFinish) {
                        fallbackCallback.grated()
                    } else {
                        fallbackCallback.denied()
                    }
                    dismissAllowingStateLoss()
                }
            }

            // Still continues with the remaining permissions. Only the final report changes to
            // denied.
            override fun denied() {
                grantOnFinish = false
                if (permissions.size > permissionIndex) {
                    toastView.text = HtmlCompat.fromHtml(
                        messageMap[permissions[permissionIndex]] ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    requestPermissionGroup(permissions[permissionIndex++])
                } else {
                    dismissAllowingStateLoss()
                    fallbackCallback.denied()
                }
            }

            override fun forceDenied() {
                AppUtils2.notifyPermissionDenied(this)
            }
        }

        // An empty list counts as fully granted; the dialog closes without making any request.
        if (permissionIndex >= permissions.size) {
            fallbackCallback.grated()
            dismissAllowingStateLoss()
            return
        }
        toastView.text = HtmlCompat.fromHtml(
            messageMap[permissions[permissionIndex]] ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // True only on API 23 and above when the permission is not held, no rationale is due, and
        // a previous run stored the MmkvStore flag. The check runs only for the first permission,
        // before any request.
        val deniedForver =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(
                    requireContext(), permissions[permissionIndex]
                ) != PackageManager.PERMISSION_GRANTED && !requireActivity().shouldShowRequestPermissionRationale(
                    permissions[permissionIndex]
                ) && MmkvStore.getBoolean(permissions[permissionIndex], false)
            ) {
                true
            } else {
                false
            }
        // Stops the whole run without sending a request and reports forceDenied.
        if (deniedForver) {
            // 只要有一个权限勾选不再询问，终止权限流程
            dismissAllowingStateLoss()
            fallbackCallback.forceDenied()
            return
        }
        // Starts the chain; every later request is made from requestCallback.
        requestPermissionGroup(permissions[permissionIndex++])
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the full-screen, title-less dialog style.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the layout is not attached to the container here.
        return inflater.inflate(R.layout.dialog_permission_request, null)
    }

    /**
     * The lifecycle overrides below call super first and then pass the same event to
     * FragmentTrackHelper for analytics.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
