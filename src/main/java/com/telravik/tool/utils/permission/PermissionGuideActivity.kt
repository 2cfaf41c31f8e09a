/*
 * Runs a runtime permission request in a bare activity that opens and closes with no transition,
 * with the tip shown at the top when there is one. The caller's callback reaches the activity
 * through the static pendingCallback, which start sets before launching.
 * onRequestPermissionsResult splits the answers into granted and denied lists, and deliver passes
 * them on, clears the callback and finishes. A second start before the first result arrives
 * overwrites the first callback.
 */
package com.telravik.tool.utils.permission

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity

/**
 * Asks for a set of permissions while showing the tip that says what they are for, then tells
 * the caller which were granted and which were denied.
 */
class PermissionGuideActivity : AppCompatActivity() {

    interface PermissionCallback {
        fun onPermissionResult(granted: Boolean, succ: MutableList<*>, fail: MutableList<*>)
    }

    companion object {
        /**
         * Results carrying any other request code are ignored in onRequestPermissionsResult.
         */
        const val REQUEST_CODE = 0x3A01

        private const val EXTRA_TIP = "permission_guide_tip"
        private const val EXTRA_PERMISSIONS = "permission_guide_permissions"

        // The callback of the request in progress; an Intent cannot carry it.
        private var pendingCallback: PermissionCallback? = null

        @JvmStatic
        fun start(activity: FragmentActivity, tip: String, callback: PermissionCallback, permissions: ArrayList<String>) {
            pendingCallback = callback
            val intent = Intent(activity, PermissionGuideActivity::class.java)
                .putExtra(EXTRA_TIP, tip)
                .putStringArrayListExtra(EXTRA_PERMISSIONS, permissions)
            activity.startActivity(intent)
            // Zero animation resources, so the activity appears without a visible transition.
            activity.overridePendingTransition(0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tip = intent.getStringExtra(EXTRA_TIP)
        // With a null or empty tip no content view is set at all.
        if (!tip.isNullOrEmpty()) {
            // 16dp converted to pixels for this screen's density, e.g. 48 px at density 3.
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
            val tipView = TextView(this).apply {
                text = tip
                setPadding(padding, padding, padding, padding)
            }
            val root = FrameLayout(this)
            root.addView(tipView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP))
            setContentView(root)
        }
        // Asking only on a fresh start keeps a recreated activity, e.g. after rotation, from
        // sending a second request while the first is pending.
        if (savedInstanceState == null) {
            val permissions = intent.getStringArrayListExtra(EXTRA_PERMISSIONS) ?: arrayListOf()
            if (permissions.isEmpty()) {
                // Nothing to ask for: deliver reports at once with two empty lists, so granted is
                // true.
                deliver(arrayListOf(), arrayListOf())
            } else {
                ActivityCompat.requestPermissions(this, permissions.toTypedArray(), REQUEST_CODE)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CODE) return
        val granted = ArrayList<String>()
        val denied = ArrayList<String>()
        // A permission with no grant result at its index counts as denied.
        permissions.forEachIndexed { i, permission ->
            if (grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) granted.add(permission) else denied.add(permission)
        }
        deliver(granted, denied)
    }

    private fun deliver(granted: MutableList<String>, denied: MutableList<String>) {
        val callback = pendingCallback
        pendingCallback = null
        // granted is true exactly when the denied list is empty; the callback is cleared before it
        // runs, so each result is delivered once.
        callback?.onPermissionResult(denied.isEmpty(), granted, denied)
        finish()
        overridePendingTransition(0, 0)
    }
}
