/*
 * Shows a dialog that lists the permissions still to be granted and drives granting them through
 * an AutoPermissionGuide. init builds a vertical list from AutoPermissionManager's selected
 * permissions after AccessibilityPermissionChecker has checked them. onResume creates the guide
 * once, bound to the adapter, and on each resume re-shows its confirm dialog and recounts
 * ungranted entries. The repair button hands the list to the guide; when the guide reports nothing
 * left, or its callback fires, the caller's runnable runs and the dialog dismisses. Every dismiss
 * posts event 1 and logs a click.
 */
package com.eltaria.callmodule.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.eltaria.callshow.StringDecryptor
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.test.rommatch.R
import com.test.rommatch.adapters.PermissionListAdapter
import com.test.rommatch.dialog.PermissionRetainDialog
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.util.AutoPermissionManager
import com.test.rommatch.util.PermissionManager
import com.xm.ark.base.common.EventBusUtil
import org.json.JSONException
import org.json.JSONObject
import unnamed.AdConfig
import unnamed.AutoPermissionGuide
import unnamed.DeviceInfo2

/**
 * 权限向导弹框
 */
class PermissionTipsDialog : BaseDialog {
    private var dialog: AlertDialog? = null
    /**
     * This is only the starting list; init replaces it with the checked result, and the adapter
     * and the guide both use that replacement.
     */
    private var permissionList: ArrayList<AutoPermission> = AutoPermissionManager.getSelectedPermissions()
    private var mAdapter: PermissionListAdapter? = null
    private var runnable: Runnable? = null
    /**
     * This stays null until the first onResume, so a repair click before then does nothing.
     */
    private var mPermissionOperatingUtil: AutoPermissionGuide? = null
    private var mCurrentPermission: AutoPermission? = null

    companion object {
        init {
            TextUtils.equals(StringDecryptor.decrypt(""), DeviceInfo2.getInfo())
        }

        val RETAIN_CLOSE_COUNT = 0

        /**
         * This does not show this dialog. It shows PermissionRetainDialog with the runnable, then
         * logs an event whose data holds two fields, the second fixed at 15. A JSONException is
         * only printed, and the event is still sent.
         */
        fun show(activity: FragmentActivity?, runnable: Runnable?) {
            PermissionRetainDialog.show(activity, runnable)
            val value = StringDecryptor.decrypt("")
            val jsonObject = JSONObject()
            try {
                jsonObject.put(StringDecryptor.decrypt(""), value)
                jsonObject.put(StringDecryptor.decrypt(""), 15)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            AdConfig.logEventWithData(StringDecryptor.decrypt(""), jsonObject)
        }
    }

    constructor() : super()
    constructor(activity: FragmentActivity?) : super(activity)

    fun setRunnable(runnable: Runnable?) {
        this.runnable = runnable
    }

    /**
     * This is reached from a repair click when requestPermissions returns false, or from the
     * guide's completion callback. Either way the runnable runs before the dismiss tracking below.
     */
    private fun onAllPermissionsOpen() {
        runnable?.run()
        dismiss()
    }

    private fun trackCSAppDialogClick(module: String) {
        AdConfig.logEvent(StringDecryptor.decrypt(""), 2, module)
    }

    /**
     * Every close path goes through here, including the close button and the all-granted path, so
     * each one posts event 1 and logs the click.
     */
    override fun dismiss() {
        EventBusUtil.setEvent(1)
        trackCSAppDialogClick(StringDecryptor.decrypt(""))
        super.dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_permissiontps
    }

    override fun init(view: View?) {
        if (view == null) {
            return
        }
        //透明背景
        setBackgroundColor(Color.TRANSPARENT)
        setOnClickListener(R.id.dialog_permissiontps_close)
        val topList: RecyclerView = view.findViewById(R.id.dialog_permissiontps_top_list)
        val linearLayoutManager = LinearLayoutManager(
            activity
        )
        linearLayoutManager.setAutoMeasureEnabled(true)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        topList.layoutManager = linearLayoutManager
        topList.setHasFixedSize(true)
        // The list is checked before the adapter is built, so the rows and the later guide calls
        // work from the same entries.
        permissionList = AccessibilityPermissionChecker.checkPermissions(permissionList)
        mAdapter = PermissionListAdapter(permissionList, false)
        topList.adapter = mAdapter
        setOnClickListener(R.id.dialog_permissiontps_repair)
    }

    override fun onClick(id: Int) {
        if (id == R.id.dialog_permissiontps_close) {
            dismiss()
            // The close button therefore posts event 1 (from dismiss) and then event 20.
            EventBusUtil.setEvent(20)
        }
        if (id == R.id.dialog_permissiontps_repair) {
            trackCSAppDialogClick(StringDecryptor.decrypt(""))
            mPermissionOperatingUtil?.let {
                // A false result is treated as nothing left to request, so the dialog finishes at
                // once.
                if (!it.requestPermissions(permissionList)) {
                    onAllPermissionsOpen()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        PermissionManager.setEnabled(true)
        // The guide is created only once, so later resumes reuse it along with its completion
        // callback.
        if (mPermissionOperatingUtil == null) {
            mPermissionOperatingUtil =
                AutoPermissionGuide(mAdapter, this) { onAllPermissionsOpen() }
        }
        //设置弹框大小(宽/高)
        setSize(SizeUtils.dp2px(305f), WindowManager.LayoutParams.WRAP_CONTENT)
        if (mPermissionOperatingUtil != null) {
            // This runs on every resume, so coming back from a settings screen re-shows the
            // confirm step with a no-op callback and refreshes the ungranted count.
            mPermissionOperatingUtil?.showConfirmDialog(permissionList) {}
            mPermissionOperatingUtil?.countUngranted(permissionList)
        }
        super.onResume()
    }
}
