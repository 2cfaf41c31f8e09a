package unnamed

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.eltaria.callshow.StringDecryptor
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.test.rommatch.adapters.PermissionListAdapter
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.util.PermissionManager

/**
 * Walks the user through the permissions a dialog lists: opens the repair of the next one still off,
 * asks on return whether it was switched on, and runs [onAllOpen] once none is left off.
 */
class AutoPermissionGuide(
    private val adapter: PermissionListAdapter?,
    private val dialog: DialogFragment,
    private val onAllOpen: () -> Unit
) {

    /** The permission whose repair was opened last, until its state has been read on return. */
    private var pending: AutoPermission? = null

    /** Whether a repair has been opened from the dialog. */
    private var started = false

    private fun isGranted(permission: AutoPermission): Boolean {
        val context = dialog.context ?: PermissionManager.getInstance().context
        return AccessibilityPermissionChecker.getPermissionStatus(context, permission.type, 2) == 3
    }

    /**
     * Opens the repair of the first permission of [permissions] still off; false when all are on.
     */
    fun requestPermissions(permissions: List<AutoPermission>): Boolean {
        val activity = dialog.activity ?: return false
        val next = permissions.firstOrNull { !isGranted(it) } ?: return false
        pending = next
        started = true
        PermissionManager.getInstance().requestPermissionByCode(activity, next.type, REQUEST_CODE)
        return true
    }

    /**
     * Back from a repair that left its permission off: asks the user whether they switched it on;
     * [onConfirm] runs when they say so.
     */
    fun showConfirmDialog(permissions: List<AutoPermission>, onConfirm: () -> Unit) {
        val permission = pending ?: return
        pending = null
        if (isGranted(permission)) {
            return
        }
        val activity = dialog.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        AlertDialog.Builder(activity)
            .setMessage(StringDecryptor.decrypt(""))
            .setPositiveButton(StringDecryptor.decrypt("")) { confirmDialog, _ ->
                confirmDialog.dismiss()
                permission.status = 1
                val index = permissions.indexOf(permission)
                if (index >= 0) {
                    adapter?.notifyItemChanged(index)
                }
                onConfirm()
            }
            .setNegativeButton(StringDecryptor.decrypt("")) { confirmDialog, _ -> confirmDialog.dismiss() }
            .show()
    }

    /**
     * Reads the states of [permissions] again and returns how many are still off; once a repair has been
     * started and none is left off, [onAllOpen] runs.
     */
    fun countUngranted(permissions: List<AutoPermission>): Int {
        var count = 0
        for (permission in permissions) {
            if (permission.status != 1) {
                permission.status = if (isGranted(permission)) 1 else 0
            }
            if (permission.status != 1) {
                count++
            }
        }
        adapter?.notifyDataSetChanged()
        if (count == 0 && started) {
            onAllOpen()
        }
        return count
    }

    companion object {
        private const val REQUEST_CODE = 100
    }
}
